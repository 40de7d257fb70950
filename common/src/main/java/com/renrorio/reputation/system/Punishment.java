/*
 * Runs the configured console commands for each reputation threshold that a decrease passes
 * through.
 */
package com.renrorio.reputation.system;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Punishment {
	static Punishment instance = new Punishment();
	
	public static Punishment getInstance() {
		return instance;
	}
	public void setup(Player player,int oldrep,int newrep) {
		for (String key :Api.file.getConfig().getConfigurationSection("ReputationPunishment").getKeys(false)){
			// Keys must be integers, and a non-numeric key throws NumberFormatException. Example:
			// old 50 and new 20 fire keys 30 and 50, but not 10 or 60.
			int punish =  Integer.parseInt(key);
			// Both bounds are inclusive, so a key equal to either value fires.
			if(punish >= newrep && punish <= oldrep) {
				//Command
				for(String line : Api.file.getConfig().getStringList("ReputationPunishment." + key + ".Command")) {
				    line = line.replace("%player%", player.getName()).replace("%reputation%", PublicApi.getReputationString(player));
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
				}
			}
	     }
	
	}

}
