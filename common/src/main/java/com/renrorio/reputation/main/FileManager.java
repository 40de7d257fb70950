/*
 * Keeps the plug-in's five YAML files (config, lang, playerdata, log and data) as in-memory
 * configurations read from the data folder, and writes three of them back on demand. setup must
 * run before any getter, since every field stays null until then. Config, lang and playerdata can
 * be re-read from disk, while log and data are read only in setup. This class offers no save for
 * config and lang.
 */
package com.renrorio.reputation.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileManager {
	private File configfile, langfile, playerdatafile, logfile, datafile;
	private FileConfiguration config, lang, playerdata, log, data;

	public void setup(JavaPlugin plugin) {
		//Write config.yml and lang.yml from the jar when absent
		plugin.saveResource("config.yml", false);
		plugin.saveResource("lang.yml", false);

		configfile = new File(plugin.getDataFolder(), "config.yml");
		langfile = new File(plugin.getDataFolder(), "lang.yml");
		playerdatafile = new File(plugin.getDataFolder(), "playerdata.yml");
		logfile = new File(plugin.getDataFolder(), "log.yml");
		datafile = new File(plugin.getDataFolder(), "data.yml");

		// Each reload builds a new configuration object, so a reference taken from a getter before
		// a reload keeps showing the old contents.
		reloadConfig();
		reloadLang();
		reloadplayerdata();
		// Log and data have no reload method, so this is the only place they are read from disk.
		log = YamlConfiguration.loadConfiguration(logfile);
		data = YamlConfiguration.loadConfiguration(datafile);
	}

	private void save(FileConfiguration file, File to) {
		try {
			file.save(to);
		} catch (IOException e) {
			// A failed write is only reported on the console. The caller is not told, and the
			// in-memory configuration keeps its changes.
			Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&cCould not save " + to.getName()));
		}
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configfile);
	}

	public FileConfiguration getLang() {
		return lang;
	}

	public void reloadLang() {
		lang = YamlConfiguration.loadConfiguration(langfile);
	}

	public FileConfiguration getplayerdata() {
		return playerdata;
	}

	public void saveplayerdata() {
		save(playerdata, playerdatafile);
	}

	public void reloadplayerdata() {
		playerdata = YamlConfiguration.loadConfiguration(playerdatafile);
	}

	public FileConfiguration getlog() {
		return log;
	}

	public void savelog() {
		save(log, logfile);
	}

	public FileConfiguration getdata() {
		return data;
	}

	public void savedata() {
		save(data, datafile);
	}
}
