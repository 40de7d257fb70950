/*
 * Handles the reputationadmin and repadmin commands. The first argument picks reload, help, or the
 * name of an online target player. With a target, the second argument is default, add or subtract,
 * and add and subtract also take a whole-number amount as the third argument. Every branch is
 * written twice: console runs it with no permission check, and a player needs the action's own
 * reputation.admin.<action> node, the broad reputation.admin node, or op status. Because "reload"
 * and "help" are tested before any name lookup, those two words always mean the subcommand and
 * never a player.
 */
package com.renrorio.reputation.command;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd1 implements CommandExecutor {
	 @Override
	 public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	  if(label.equalsIgnoreCase("reputationadmin") || label.equalsIgnoreCase("repadmin")) {
	   if(args.length == 0) {
	    if(!(sender instanceof Player)) {
	    	// Each line of the Help-ReputationAdmin list is sent as its own message with
	    	// Api.Prefix() in front and passed through Api.color.
	    	for(String color : Api.file.getLang().getStringList("Help-ReputationAdmin")) {
	    		sender.sendMessage(Api.Prefix() + Api.color(color));
	    	}
	    	return true;
	    }
	    Player player = (Player) sender;
	    if(!player.hasPermission("reputation.admin.help") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    	player.sendMessage(Api.getLang("NoPermission"));
	    	return true;
	    }
	    	for(String color : Api.file.getLang().getStringList("Help-ReputationAdmin")) {
	    		sender.sendMessage(Api.Prefix() + Api.color(color));
	    }
	    	return true;
	   } else if(args.length >= 1) {
	    if(args[0].equalsIgnoreCase("reload")) {
	     if(!(sender instanceof Player)) {
	    	// Reloads the config, the player data and the language file, in that order, so the
	    	// PluginReload text below comes from the freshly loaded language file.
	    	Api.file.reloadConfig();
	    	Api.file.reloadplayerdata();
	    	Api.file.reloadLang();
	      	sender.sendMessage(Api.getLang("PluginReload"));
	      	return true;
	     }
	     Player player = (Player) sender;
	     if(!player.hasPermission("reputation.admin.reload") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    	player.sendMessage(Api.getLang("NoPermission"));
		   	return true;
	     }
	     	Api.file.reloadConfig();
	     	Api.file.reloadplayerdata();
	     	Api.file.reloadLang();
	     	player.sendMessage(Api.getLang("PluginReload"));
	     	return true;
	    } else if(args[0].equalsIgnoreCase("help")) {
	     if(!(sender instanceof Player)) {
	    	for(String color : Api.file.getLang().getStringList("Help-ReputationAdmin")) {
	    		sender.sendMessage(Api.Prefix() + Api.color(color));
	    	}
	    	return true;
	     }
	     Player player = (Player) sender;
	     if(!player.hasPermission("reputation.admin.help") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    	player.sendMessage(Api.getLang("NoPermission"));
	    	return true;
	     }
	    	for(String color : Api.file.getLang().getStringList("Help-ReputationAdmin")) {
	    		sender.sendMessage(Api.Prefix() + Api.color(color));
	    	}
	     return true;
	    } else if(args.length == 1) {
	    	if(!(sender instanceof Player)) {
	        	for(String color : Api.file.getLang().getStringList("Help-Player")) {
	    			sender.sendMessage(Api.Prefix() + Api.color(color));
	        	}
	        	return true;
	        }
	        Player player = (Player) sender;
	    	if(!player.hasPermission("reputation.admin.help") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    	   	player.sendMessage(Api.getLang("NoPermission"));
	    	   	return true;
	    	}
	    	for(String color : Api.file.getLang().getStringList("Help-Player")) {
				sender.sendMessage(Api.Prefix() + Api.color(color));
	        }
	      	return true;
	    } else if(args.length >= 2) {
	    	// The online lookup comes before any permission check, so a sender without permission
	    	// who names an offline player sees PlayerNotOnline instead of NoPermission.
	    	Player target = Bukkit.getPlayer(args[0]);
    		if(target == null) {
           		sender.sendMessage(Api.getLang("PlayerNotOnline"));
           		return true;
           	}
    		// Console "default" is handled here, and any arguments after "default" are ignored.
    		// PublicApi.DefaultReputation runs only for a player who already has a data entry.
    		if(!(sender instanceof Player) && (args[1].equalsIgnoreCase("default"))) {
    			if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
    				PublicApi.DefaultReputation(target);
    				sender.sendMessage(Api.getLang("PlayerDefaultReputation").replace("%player%", target.getName()));
    				return true;
	    		} else {
	    			sender.sendMessage(Api.getLang("PlayerNoFound"));
	    			return true;
	    		}
	    	} else if(args[1].equalsIgnoreCase("default")) {
	    		Player player = (Player) sender;
	    		if(!player.hasPermission("reputation.admin.default") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    			player.sendMessage(Api.getLang("NoPermission"));
	    			return true;
	    		}
	    		if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
	    			PublicApi.DefaultReputation(target);
	    			sender.sendMessage(Api.getLang("PlayerDefaultReputation").replace("%player%", target.getName()));
	    			return true;
	    		} else {
	    			sender.sendMessage(Api.getLang("PlayerNoFound"));
	    			return true;
	    		}
	    	} else if(args.length == 2) {
	    		if(!(sender instanceof Player)) {
	    			if(args[1].equalsIgnoreCase("add")) {
	    				sender.sendMessage(Api.getLang("Usage-ReputationAdd"));
	    				return true;
	    			}
	    			else if(args[1].equalsIgnoreCase("subtract")) {
	    				sender.sendMessage(Api.getLang("Usage-ReputationSubtract"));
	    				return true;
	    			} else {
	    	        	for(String color : Api.file.getLang().getStringList("Help-Player")) {
	    	        		sender.sendMessage(Api.Prefix() + Api.color(color));
	    	        	}
	    	        	return true;
	    			}
	    		}
	    		// The permission is checked per action even for usage text. For example, "repadmin
	    		// <name> add" needs reputation.admin.add, reputation.admin or op just to see
	    		// Usage-ReputationAdd.
	    		Player player = (Player) sender;
	    		if(args[1].equalsIgnoreCase("add")) {
	    			if(!player.hasPermission("reputation.admin.add") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
		    			player.sendMessage(Api.getLang("NoPermission"));
		    			return true;
	    			}
	    			sender.sendMessage(Api.getLang("Usage-ReputationAdd"));
	    			return true;
	    		} else if(args[1].equalsIgnoreCase("subtract")) {
	    			if(!player.hasPermission("reputation.admin.subtract") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
                  		player.sendMessage(Api.getLang("NoPermission"));
                  		return true;
	    			}
	    			sender.sendMessage(Api.getLang("Usage-ReputationSubtract"));
	    			return true;
	    		} else {
	    			if(!player.hasPermission("reputation.admin.help") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
	    				player.sendMessage(Api.getLang("NoPermission"));
	    				return true;
	    			}
	    	    	for(String color : Api.file.getLang().getStringList("Help-Player")) {
	    				sender.sendMessage(Api.Prefix() + Api.color(color));
	    	        }
	    	      	return true;
	    		}
	    	} else if(args[2].matches("\\d+")) {
	    			int number = Integer.parseInt(args[2]);
	    			if(!(sender instanceof Player)) {
		    			if(args[1].equalsIgnoreCase("add")) {
		    				if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
		    					PublicApi.PlusReputation(target, number);
		    					// The message echoes args[2] exactly as typed, so an amount of
		    					// "007" is shown as 007 while the number 7 is added.
		    					sender.sendMessage(Api.getLang("PlayerReputationAdd").replace("%player%", target.getName()).replace("%integer%", args[2]));
		    					return true;
		    				}
		    				sender.sendMessage(Api.getLang("PlayerNoFound"));
		    				return true;
		    			}
		    			else if(args[1].equalsIgnoreCase("subtract")) {
		    				if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
		    					// The amount is passed unchanged to PublicApi.MinusReputation;
		    					// what happens below zero or above the maximum is decided there.
		    					PublicApi.MinusReputation(target, number);
		    					sender.sendMessage(Api.getLang("PlayerReputationSubtract").replace("%player%", target.getName()).replace("%integer%", args[2]));
		    					return true;
		    				}
		    				sender.sendMessage(Api.getLang("PlayerNoFound"));
		    				return true;
		    			} else {
		    	        	for(String color : Api.file.getLang().getStringList("Help-Player")) {
		    	        		sender.sendMessage(Api.Prefix() + Api.color(color));
		    	        	}
		    	        	return true;
		    			}
		    		}
		    		// The player path repeats the console logic but first checks the action's
		    		// permission. The data entry is checked only after the permission passes.
		    		Player player = (Player) sender;
		    		if(args[1].equalsIgnoreCase("add")) {
		    			if(!player.hasPermission("reputation.admin.add") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
		    				player.sendMessage(Api.getLang("NoPermission"));
		    				return true;
		    			}
		    			if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
		    				PublicApi.PlusReputation(target, number);
		    				sender.sendMessage(Api.getLang("PlayerReputationAdd").replace("%player%", target.getName()).replace("%integer%", args[2]));
		    				return true;
		    			} 
		    			sender.sendMessage(Api.getLang("PlayerNoFound"));
		    			return true;
		    		} else if(args[1].equalsIgnoreCase("subtract")) {
		    			if(!player.hasPermission("reputation.admin.subtract") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
		    				player.sendMessage(Api.getLang("NoPermission"));
		    				return true;
		    			}
		    			if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
		    				PublicApi.MinusReputation(target, number);
		    				sender.sendMessage(Api.getLang("PlayerReputationSubtract").replace("%player%", target.getName()).replace("%integer%", args[2]));
		    				return true;
		    			} 
		    			sender.sendMessage(Api.getLang("PlayerNoFound"));
		    			return true;
		    		} else {
		    			// A valid number with an unknown action such as "set" shows the per-player
		    			// help, and that path is gated by the help permission.
		    			if(!player.hasPermission("reputation.admin.help") && !(player.getPlayer().isOp()) && !(player.hasPermission("reputation.admin"))) {
		    				player.sendMessage(Api.getLang("NoPermission"));
		    				return true;
		    			}
		    	    	for(String color : Api.file.getLang().getStringList("Help-Player")) {
		    				sender.sendMessage(Api.Prefix() + Api.color(color));
		    	        }
		    	      	return true;
		    		}
		    	}
	    			// This line is reached when the third argument is not all digits, for example
	    			// "abc" or "-3"; %arg% shows the rejected text.
	    			sender.sendMessage(Api.getLang("NotInteger").replace("%arg%", args[2]));
	    			return true;
	    		}
	    	}
	  }
	  // Only a label other than the two aliases gets here, since every branch above returns true,
	  // and Bukkit then shows the registered usage.
	  return false;
	 }
	}
