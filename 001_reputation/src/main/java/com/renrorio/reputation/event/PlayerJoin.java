/*
 * Sets up a record under Players.<name> the first time a player joins. On later joins it refreshes
 * the player's maximum from permissions, then applies the daily bonus.
 */
package com.renrorio.reputation.event;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.system.DailyReputationAdd;
import com.renrorio.reputation.system.MaxReputationUpdate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();

		if (!Api.file.getplayerdata().isSet("Players." + player.getName())) {
			Api.file.getplayerdata().set("Players." + player.getName() + ".Reputation",
					Api.file.getConfig().getInt("Default.Reputation"));
			Api.file.getplayerdata().set("Players." + player.getName() + ".MaxReputation",
					Api.file.getConfig().getInt("Default.MaxReputation"));
			// Storing the current Api.time() value here stops the daily bonus from firing on the
			// first join.
			Api.file.getplayerdata().set("Players." + player.getName() + ".DailyCheck", Api.time());

			Api.file.saveplayerdata();

		} else {
			// This runs before the daily bonus so that the bonus is capped against the refreshed
			// maximum.
			MaxReputationUpdate.getInstance().setup(player);
			DailyReputationAdd.getInstance().setup(player);
		}

	}

}
