/*
 * Sets a player's MaxReputation from the PermissionMaxReputation entries whose permission the
 * player holds. The shared Api.priority map makes the entry with the lowest Priority value win.
 */
package com.renrorio.reputation.system;

import com.renrorio.reputation.main.Api;

import org.bukkit.entity.Player;

public class MaxReputationUpdate {
	static MaxReputationUpdate instance = new MaxReputationUpdate();
	public static MaxReputationUpdate getInstance() {
		return instance;
	}
	
	 public void setup(Player player) {
		 
		 //Check all permission						
					for (String key :Api.file.getConfig().getConfigurationSection("PermissionMaxReputation").getKeys(false)){
		
						if(player.hasPermission(Api.file.getConfig().getString("PermissionMaxReputation." + key + ".Permission"))) {
						
							// Once a player has an entry, only a strictly lower priority replaces
							// it, so losing a permission never reverts the stored maximum here.
							// Example: held entries with priority 2 (max 150) and priority 1 (max
							// 200) end at priority 1 and max 200 in either order.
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
