/*
 * Grants the configured Default.DailyReputationAdd amount through PlusReputation at most once per
 * distinct Api.time() value, recording that value as DailyCheck.
 */
package com.renrorio.reputation.system;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import java.util.Objects;

import org.bukkit.entity.Player;

public class DailyReputationAdd {
   static DailyReputationAdd instance = new DailyReputationAdd();
	
	public static DailyReputationAdd getInstance() {
		return instance;
	}
	public void setup(Player player) {
		// Objects.equals copes with a missing DailyCheck, which then counts as different and
		// grants the bonus.
		if(Objects.equals(Api.file.getplayerdata().getString("Players." + player.getName()+".DailyCheck"), Api.time())) {
			//Reputation Already Update;
			//Do nothing;
			return;
		}
		
		//Update with new date;
		Api.file.getplayerdata().set("Players." + player.getName() + ".DailyCheck",Api.time());
		Api.file.saveplayerdata();
		
		PublicApi.PlusReputation(player, Api.file.getConfig().getInt("Default.DailyReputationAdd"));
		 
	 }

	

}
