// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();

    void onEnable();
}
