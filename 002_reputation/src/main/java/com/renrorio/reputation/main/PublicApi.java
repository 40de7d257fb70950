/*
 * Static reads and writes of a player's reputation in the shared player data, keyed by
 * "Players.<name>". Changes apply only when a record exists, and the data file is saved after each
 * one. When the Log setting is "true", each change also writes a log entry keyed by a tag and the
 * system time. Lowering reputation passes the old and new values to Punishment, and resetting runs
 * MaxReputationUpdate again.
 */
package com.renrorio.reputation.main;

import com.renrorio.reputation.system.MaxReputationUpdate;
import com.renrorio.reputation.system.Punishment;

import org.bukkit.entity.Player;

public class PublicApi {  

	/**
	 * A player with no record reads as 0.
	 */
	public static int getReputation(Player p) {
		return Api.file.getplayerdata().getInt("Players." + p.getName() + ".Reputation");
	}


	public static int getMaxReputation(Player p) {
		return Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation");
	}

	public static String getReputationString(Player p) {
		return Integer.toString(Api.file.getplayerdata().getInt("Players." + p.getName() + ".Reputation"));
	}


	public static String getMaxReputationString(Player p) {
		return Integer.toString(Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation"));
	}


	/**
	 * The stored value never drops below 0. For example, with 5 stored and minus 8, newrep is -3
	 * and 0 is saved. Nothing happens for a player with no record.
	 */
	public static void RemoveReputation(Player p, int minus) {
		if(Api.file.getplayerdata().isSet("Players." + p.getName())) {

			int oldrep = Api.file.getplayerdata().getInt("Players." + p.getName() + ".Reputation");
			int newrep = oldrep - minus;

			if(newrep < 0) {
				Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", 0);
			}
			else {
				Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", newrep);
			}

			if(Api.file.getConfig().getString("Log").equals("true")) {
				// The log entry and Punishment both receive the unclamped newrep, so in the
				// example above they see -3.
				Api.file.getlog().set("<Subtract>[" + Api.systemtime() + "]", p.getName() + "--> " + "New Reputation:" +
						newrep + "/" + Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation"));
				Api.file.savelog();
			}
			Api.file.saveplayerdata();

			Punishment.getInstance().setup(p, oldrep, newrep);
		}

	}

	/**
	 * The stored value is capped at the stored maximum. For example, with 8 of 10 and plus 5,
	 * newrep is 13, so 10 is saved while the log shows 13/10. Punishment is not called on an
	 * increase.
	 */
	public static void AddReputation(Player p, int plus) {
		if(Api.file.getplayerdata().isSet("Players." + p.getName())) {

			int oldrep = Api.file.getplayerdata().getInt("Players." + p.getName() + ".Reputation");
			int newrep = oldrep + plus;

			if(newrep > Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation")) {
				Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation"));
			}
			else {
				Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", newrep);
			}
			if(Api.file.getConfig().getString("Log").equals("true")) {
				Api.file.getlog().set("<ADD>[" + Api.systemtime() + "]", p.getName() + "--> " + "New Reputation: " +
						newrep + "/" + Api.file.getplayerdata().getInt("Players." + p.getName() + ".MaxReputation"));
				Api.file.savelog();
			}
			Api.file.saveplayerdata();
		}
	}

	/**
	 * Resets both values to the config defaults and removes the player from Api.priority. It then
	 * runs MaxReputationUpdate setup for the player, and DailyCheck is left unchanged.
	 */
	public static void DefaultReputation(Player p) {
		if(Api.file.getplayerdata().isSet("Players." + p.getName())) {

			Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", Api.file.getConfig().getInt("Default.Reputation"));
			Api.file.getplayerdata().set("Players." + p.getName() + ".MaxReputation", Api.file.getConfig().getInt("Default.MaxReputation"));
			Api.file.saveplayerdata();
			if(Api.file.getConfig().getString("Log").equals("true")) {
				Api.file.getlog().set("<Default>[" + Api.systemtime() + "]", p.getName() + "--> " + "New Reputation: " +
						Api.file.getConfig().getInt("Default.Reputation") + "/" + Api.file.getConfig().getInt("Default.MaxReputation"));
				Api.file.savelog();
			}
			Api.priority.remove(p);
			MaxReputationUpdate.getInstance().setup(p);
		}
	}
}
