/*
 * Handles the reputation and rep commands, which show reputation values as text. With no arguments
 * a player sees their own current and maximum reputation. With one argument the sender sees a
 * named online player's values, and console may use only this form. Players need the
 * reputation.check permission or op status, while console skips that check. Each reply is an
 * Api.getLang template whose placeholders are filled from PublicApi's string getters.
 */
package com.renrorio.reputation.command;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor {
 @Override
 public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
  // Both aliases match without regard to case; any other label, or two or more arguments, falls
  // through to the final return false.
  if(label.equalsIgnoreCase("reputation") || label.equalsIgnoreCase("rep")) {
   if(args.length == 0) {
    // Console has no reputation of its own, so a bare command from it only gets the usage text.
    if(!(sender instanceof Player)) {
    	sender.sendMessage(Api.getLang("Usage-Reputation"));
    	return true;
    }
    Player player = (Player) sender;
    if(!player.hasPermission("reputation.check") && !(player.getPlayer().isOp())) {
	    player.sendMessage(Api.getLang("NoPermission"));
	    return true;
    }
    player.sendMessage(Api.getLang("SelfReputationCheck").replace("%reputation%", PublicApi.getReputationString(player)).replace("%maxreputation%", PublicApi.getMaxReputationString(player)));
    return true;
   } else if(args.length == 1) {
    if(!(sender instanceof Player)) {
    	// The target must be online and also have an entry under "Players.<name>" in the player
    	// data; otherwise the lookup stops with a message.
    	Player target = Bukkit.getPlayer(args[0]);
		if(target == null) {
			sender.sendMessage(Api.getLang("PlayerNotOnline"));
			return true;
		}
		// The data is keyed by the player's current name, so an online player with no saved entry
		// gets PlayerNoFound.
		if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
		}	else {
			sender.sendMessage(Api.getLang("PlayerNoFound"));
			return true;
		}
		sender.sendMessage(Api.getLang("OtherReputationCheck").replace("%player%", target.getName()).replace("%reputation%", PublicApi.getReputationString(target)).replace("%maxreputation%", PublicApi.getMaxReputationString(target)));
		return true;
    }
    Player player = (Player) sender;
    if(!player.hasPermission("reputation.check") && !(player.getPlayer().isOp())) {
    	player.sendMessage(Api.getLang("NoPermission"));
    	return true;
    }
    Player target = Bukkit.getPlayer(args[0]);
    if(target == null) {
    	player.sendMessage(Api.getLang("PlayerNotOnline"));
    	return true;
    }
    if(Api.file.getplayerdata().isSet("Players." + target.getName())) {
    	if(player.getName() == target.getName()) {
    		player.sendMessage(Api.getLang("SelfReputationCheck").replace("%reputation%", PublicApi.getReputationString(player)).replace("%maxreputation%", PublicApi.getMaxReputationString(player)));
    		return true;
    	}
    } else {
    	player.sendMessage(Api.getLang("PlayerNoFound"));
    	return true;
    }
    player.sendMessage(Api.getLang("OtherReputationCheck").replace("%player%", target.getName()).replace("%reputation%", PublicApi.getReputationString(target)).replace("%maxreputation%", PublicApi.getMaxReputationString(target)));
    return true;
  }
}
// Returning false makes Bukkit show the usage text registered for the command.
return false;
 }
}
