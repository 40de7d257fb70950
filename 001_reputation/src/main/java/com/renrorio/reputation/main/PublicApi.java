/*
 * Static entry points for reading and changing a player's reputation, stored under Players.<name>
 * in the player data file. Changes are capped at 0 below and at the player's MaxReputation above,
 * and are saved at once. Lowering also triggers Punishment with the old value and the uncapped new
 * value. Resetting hands the maximum back to MaxReputationUpdate.
 */
package com.renrorio.reputation.main;

import com.renrorio.reputation.system.MaxReputationUpdate;
import com.renrorio.reputation.system.Punishment;

import org.bukkit.entity.Player;

public class PublicApi {

	
	/**
	 * Bukkit's getInt yields 0 when the path is absent, so a player with no record reads as 0.
	 */
	public static int getReputation(Player player) {
		return Api.file.getplayerdata().getInt("Players." + player.getName() + ".Reputation");
	}
	
	public static int getMaxReputation(Player player) {
		return Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation");
	}
	
    public static String getReputationString(Player player) {
    	 return Integer.toString(Api.file.getplayerdata().getInt("Players." + player.getName() + ".Reputation"));
    }
    
    public static String getMaxReputationString(Player player) {
   	 return Integer.toString(Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation"));
   }
	/**
	 * Does nothing for a player without a record. Example: reputation 5 minus 10 gives newrep -5,
	 * stores 0, and Punishment sees the range -5 to 5.
	 */
	public static void MinusReputation(Player player,int minus) { 
		if(Api.file.getplayerdata().isSet("Players." + player.getName())) {
			int oldrep = Api.file.getplayerdata().getInt("Players." + player.getName() + ".Reputation");

			int newrep = oldrep - minus;//SetNewReputation

			if( newrep < 0) {
				Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation",0);
			}else {
				 
				Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation", newrep);

			}
			
			// The option is compared as a string, so logging is on only when its text is exactly
			// true.
			if(Api.file.getConfig().getString("Log").equals("true")) {
				Api.file.getlog().set("<Subtract>" + "[" + Api.systemtime() +"]", player.getName() + "--> " + "New Reputation:" + newrep + "/" + Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation"));
			    Api.file.savelog();	
			}
			
			Api.file.saveplayerdata();	
			// This runs after the save, so %reputation% in punishment commands expands to the
			// stored, capped value.
			Punishment.getInstance().setup(player, oldrep, newrep);

		}
		
	}
	
	/**
	 * Never calls Punishment. Example: reputation 90 with maximum 100, plus 20, gives newrep 110
	 * and stores 100.
	 */
	public static void PlusReputation(Player player,int plus) {
		if(Api.file.getplayerdata().isSet("Players." + player.getName())) {
			int oldrep = Api.file.getplayerdata().getInt("Players." + player.getName() + ".Reputation");

			int newrep = oldrep + plus;//SetNewReputation

			if(newrep > Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation")) {
				//If the newrep is bigger than the max reputation 
				Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation", Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation"));

			}else {
				//If the newrep is not bigger than the max reputation 
				Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation", newrep);

			}
			
			if(Api.file.getConfig().getString("Log").equals("true")) {
				Api.file.getlog().set("<ADD>" + "["+ Api.systemtime()+ "]" ,player.getName() + "--> " + "New Reputation: " + newrep + "/" + Api.file.getplayerdata().getInt("Players." + player.getName() + ".MaxReputation"));
			    Api.file.savelog();	
			}
			
			Api.file.saveplayerdata();	
			
		}
		
	}
	//Set Player to default reputation//Used to restore players reputation
	public static void DefaultReputation(Player player) {
		if(Api.file.getplayerdata().isSet("Players." + player.getName())) {
			//Update Infos
			Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation",Api.file.getConfig().getInt("Default.Reputation"));
			Api.file.getplayerdata().set("Players." + player.getName() + ".MaxReputation", Api.file.getConfig().getInt("Default.MaxReputation"));

		   Api.file.saveplayerdata();	
		   
		   if(Api.file.getConfig().getString("Log").equals("true")) {
			   Api.file.getlog().set("<Default>" + "["+ Api.systemtime()+ "]", player.getName() + "--> " + "New Reputation: " + Api.file.getConfig().getInt("Default.Reputation") + "/" + Api.file.getConfig().getInt("Default.MaxReputation") );
			   Api.file.savelog();	    
		   }
		   //Update player's max reputation from permissions
		   Api.priority.remove(player);
		   // The cached priority was removed just above, so this rescan lets any held permission
		   // maximum, whatever its priority, replace the default that was just written.
		   MaxReputationUpdate.getInstance().setup(player);
		}
	 }

}
