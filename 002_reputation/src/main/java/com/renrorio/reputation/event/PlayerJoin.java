/*
 * On each join, a player with no record under their name gets one built from the configured
 * defaults. A player who already has a record is passed to MaxReputationUpdate instead. Then, when
 * the update checker setting is on, admins and operators get an asynchronous update check. Records
 * live in the shared Api.file player data, which PublicApi also reads and changes.
 */
package com.renrorio.reputation.event;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.Main;
import com.renrorio.reputation.main.Updater;
import com.renrorio.reputation.system.MaxReputationUpdate;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{

	@EventHandler
	public void onJoin (PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// Records are keyed by player name, so a renamed player starts over with a fresh default
		// record; DailyCheck is stamped with Api.time() when the record is created.
		if(!Api.file.getplayerdata().isSet("Players." + p.getName())) {
			Api.file.getplayerdata().set("Players." + p.getName() + ".Reputation", Api.file.getConfig().getInt("Default.Reputation"));
			Api.file.getplayerdata().set("Players." + p.getName() + ".MaxReputation", Api.file.getConfig().getInt("Default.MaxReputation"));
			Api.file.getplayerdata().set("Players." + p.getName() + ".DailyCheck", Api.time());
			Api.file.saveplayerdata();

		}
		else {
			MaxReputationUpdate.getInstance().setup(p);
		}

		// The setting is compared as the exact string "true", so any other value, such as "TRUE",
		// turns the check off.
		if(Api.file.getConfig().getString("UpdateChecker").equals("true")) {
			if(p.hasPermission("reputation.admin") || p.getPlayer().isOp()) {

				// Runs 20 ticks later on an asynchronous task, so the update check does not run on
				// the server thread handling the join.
				Main.plugin.getServer().getScheduler().runTaskLaterAsynchronously(Main.plugin, () -> {
					Updater updater= new Updater(Main.plugin, 66141);
					try {
						if (updater.checkForUpdates()) {
							p.sendMessage(Api.PluginPrefix() + Api.color("&aNew updates available. Download at https://www.spigotmc.org/resources/reputation.66141/"));
						}
					} catch (Exception e1) {
						p.sendMessage(Api.color("Could not check for update!"));
					}
				}, 20);


			}
		}



	}

}
