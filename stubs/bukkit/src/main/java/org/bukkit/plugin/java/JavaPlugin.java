// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URL descriptionUrl;

    /** Called by the stand-in host once it has made the plug-in, as the real plug-in loader does. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL descriptionUrl) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.descriptionUrl = descriptionUrl;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Copies a file packed beside the plug-in's plugin.yml into its data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            return;
        }
        try (InputStream in = new URL(descriptionUrl, resourcePath).openStream()) {
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found", e);
        }
    }
}
