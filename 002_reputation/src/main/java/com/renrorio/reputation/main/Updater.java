package com.renrorio.reputation.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.java.JavaPlugin;

public class Updater {

	private JavaPlugin plugin;
	private int resourceId;

	public Updater(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	//Asks the update address (config.yml) for the latest version of the resource: true when it is not this one
	public boolean checkForUpdates() throws Exception {
		URLConnection connection = new URL(Api.file.getConfig().getString("UpdateAddress") + resourceId).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
			String latest = reader.readLine();
			return latest != null && !latest.trim().equals(plugin.getDescription().getVersion());
		}
	}
}
