// Stand-in for the PlaceholderAPI plug-in (no registry here serves it): only what the Reputation plug-in calls,
// a hook that answers the placeholders of one identifier.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {
    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    /** Registers the hook with PlaceholderAPI; false when it is not loaded or the identifier is taken. */
    public boolean hook() {
        Plugin placeholderapi = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        return placeholderapi instanceof PlaceholderAPIPlugin
                && ((PlaceholderAPIPlugin) placeholderapi).hooks.putIfAbsent(identifier, this) == null;
    }

    public abstract String onPlaceholderRequest(Player player, String identifier);
}
