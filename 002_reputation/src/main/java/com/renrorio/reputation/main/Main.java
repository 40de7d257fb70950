/*
 * Plugin entry point. On enable it stores itself in the static plugin field and loads its files
 * through Api.file. It clears Api.priority, runs ReputationUpdate setup, registers three commands
 * and the join listener, and hooks PlaceholderAPI when it is present. When the update checker
 * setting is "true", an asynchronous task 20 ticks later reports any available update to the
 * console. Other classes reach the plugin through Main.plugin or getInstance, which return null
 * until onEnable has run.
 */
package com.renrorio.reputation.main;

import com.renrorio.reputation.command.Cmd;
import com.renrorio.reputation.command.Cmd1;
import com.renrorio.reputation.command.Cmd2;
import com.renrorio.reputation.event.PlayerJoin;
import com.renrorio.reputation.handler.Placeholder;
import com.renrorio.reputation.handler.PlaceholderExtension;
import com.renrorio.reputation.system.ReputationUpdate;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static Main plugin;
	
	public void onEnable() {
		// Set first so that the code called below, including the scheduled task, can reach the
		// plugin through Main.plugin.
		plugin = this;

		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabling"));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabled"));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eServer Version: " + Bukkit.getBukkitVersion()));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eMainAuthor: SampleDev"));

		// Loaded before anything reads the config, since the update checker flag and the
		// reputation defaults come from it.
		Api.file.setup(this);
		Api.priority.clear();
		
		ReputationUpdate.getInstance().setup();
		
		registerCommands();
		registerEvents();

		// This call only logs and reports whether the plugin is there; whether to hook is decided
		// separately by Api.isPluginLoaded.
		Placeholder.getInstance().setup();
		
		if (Api.isPluginLoaded("PlaceholderAPI")) {
			new PlaceholderExtension(this).hook();
		}
		
		if(Api.file.getConfig().getString("UpdateChecker").equals("true")) {
			
			Main.plugin.getServer().getScheduler().runTaskLaterAsynchronously(Main.plugin, () -> {
				
				Updater updater= new Updater(Main.plugin, 66141);
				
				try {
					if (updater.checkForUpdates()) {
						Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + "§aNew update available. Download at https://www.spigotmc.org/resources/reputation.66141/");
					}
				} catch (Exception e) {
					Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + "§cCould not check for update!");
					e.printStackTrace();
				}
			}, 20);

		}
	}


	private void registerEvents() {
		PluginManager pm= getServer().getPluginManager();
		pm.registerEvents(new PlayerJoin(), this);
	}

	private void registerCommands() {
		// Each command name must be declared in the plugin description for getCommand to find it.
		getCommand("reputation").setExecutor(new Cmd());
		getCommand("reputationadmin").setExecutor(new Cmd1());
		getCommand("rate").setExecutor(new Cmd2());
	}
	

	public static Main getInstance() {
		return plugin;
	}
}
