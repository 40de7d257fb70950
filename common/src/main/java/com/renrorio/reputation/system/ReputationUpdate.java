/*
 * Starts a repeating synchronous task that reapplies the PermissionMaxReputation rules to every
 * online player. It uses the same priority logic as MaxReputationUpdate, so permission gains reach
 * MaxReputation while players stay online.
 */
package com.renrorio.reputation.system;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReputationUpdate {
	static ReputationUpdate instance = new ReputationUpdate();
	
	public static ReputationUpdate getInstance() {
		return instance;
	}
	
	 public void setup() {
		 // This needs Main.plugin set and the config loaded first, and Main.onEnable keeps that
		 // order. Delay 0 runs the first pass at once, and a period of 1200 ticks is one minute at
		 // the nominal 20 ticks per second.
		 Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(),new Runnable() {
				@Override
				public void run() {
					// The player data file is saved once per accepted entry, so each pass costs
					// about the number of online players times the number of matching entries.
					for(Player player:Bukkit.getOnlinePlayers()) {
					//Check all permission						
					for (String key :Api.file.getConfig().getConfigurationSection("PermissionMaxReputation").getKeys(false)){
		
						if(player.hasPermission(Api.file.getConfig().getString("PermissionMaxReputation." + key + ".Permission"))) {
						
							if(Api.priority.containsKey(player)) {				//The player already has a priority
								int priority = Api.file.getConfig().getInt("PermissionMaxReputation." + key + ".Priority");
								int hpriority = Api.priority.get(player);
								//A lower priority value takes precedence
								if(priority < hpriority) {
									
									Api.priority.put(player, priority);

								    Api.file.getplayerdata().set("Players." + player.getName()+".MaxReputation",Api.file.getConfig().getInt("PermissionMaxReputation." + key + ".MaxReputation"));
								    Api.file.saveplayerdata();
							
								}
							}else {
								
								int priority = Api.file.getConfig().getInt("PermissionMaxReputation." + key + ".Priority");

								Api.priority.put(player, priority);

							    Api.file.getplayerdata().set("Players." + player.getName()+".MaxReputation",Api.file.getConfig().getInt("PermissionMaxReputation." + key + ".MaxReputation"));
							    Api.file.saveplayerdata();
						
							}
							
						}
					}
					}
				}
		 },0L, 1200L);
	  	 
	    	 
	
	}
}
