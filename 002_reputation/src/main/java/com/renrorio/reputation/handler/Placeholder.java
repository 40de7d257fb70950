/*
 * Checks whether the PlaceholderAPI plugin is installed and logs to the console whether the hook
 * is on. It returns true only when the plugin is found.
 */
package com.renrorio.reputation.handler;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.Main;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Placeholder {

	static Placeholder instance = new Placeholder();
	public static Placeholder getInstance() {
		return instance;
	}

	public static PlaceholderAPIPlugin placeholderapi = null;

	public boolean setup() {
		// With no plugin registered under that name, only the disabled message is logged and false
		// is returned.
		if(Main.plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") == null) {
			Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + ChatColor.RED +"Plugin PlaceholderAPI Hook Disabled");
			return false;
		}

		PlaceholderAPIPlugin placeholderapi =  (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + ChatColor.GREEN +"Plugin PlaceholderAPI Hook Enabled");

		if(placeholderapi != null) {
			return true;
		}
		return false;
	}


}
