/*
 * Plugin entry point. On enable it publishes the instance, loads files through Api.file and clears
 * the permission priority map. It then starts the repeating maximum-reputation task and registers
 * the two commands and the join listener.
 */
package com.renrorio.reputation.main;

import com.renrorio.reputation.command.Cmd;
import com.renrorio.reputation.command.Cmd1;
import com.renrorio.reputation.event.PlayerJoin;
import com.renrorio.reputation.system.ReputationUpdate;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public static Main plugin;
	
	@Override
	public void onEnable() {
		// This must be set first, because ReputationUpdate.setup reads it through getInstance when
		// it schedules its task.
		plugin = this;
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabling"));
        Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabled"));
        Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eServer Version: " + Bukkit.getBukkitVersion()));
        Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eMainAuthor: ExampleAuthor"));
        
        // Configuration and player data are loaded here, before any step below reads them.
        Api.file.setup(plugin);
        
		Api.priority.clear();
		
        ReputationUpdate.getInstance().setup();
        
        
        registerCommands();
		
        registerEvents();
	}
			
	
	
	
	
	private void registerEvents() {
		PluginManager pm = getServer().getPluginManager();

		pm.registerEvents(new PlayerJoin(), this);

	}
	
	private void registerCommands() {
		// Bukkit's getCommand returns null for a name the plugin descriptor does not declare, so
		// both names must be declared there.
		this.getCommand("reputation").setExecutor(new Cmd());
		this.getCommand("reputationadmin").setExecutor(new Cmd1());
	}



	public static Main getInstance() {
		return plugin;
	}



	
}
