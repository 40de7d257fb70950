package com.renrorio.reputation.main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Api {
	public static FileManager file = new FileManager();
	//The priority of the PermissionMaxReputation that gave each player his max reputation
	public static HashMap<Player, Integer> priority = new HashMap<Player, Integer>();

	public static String getLang(String key) {
		return Prefix() + color(file.getLang().getString(key));
	}

	public static String Prefix() {
		return color(file.getLang().getString("Prefix"));
	}

	//Used before the files are set up
	public static String PluginPrefix() {
		return color("&8[&6Reputation&8] ");
	}

	public static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	//Today, as kept in DailyCheck
	public static String time() {
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	}

	//Date and time for the log keys (no '.', it splits the paths)
	public static String systemtime() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss,SSS").format(new Date());
	}

	public static boolean isPluginLoaded(String name) {
		return Bukkit.getPluginManager().getPlugin(name) != null;
	}
}
