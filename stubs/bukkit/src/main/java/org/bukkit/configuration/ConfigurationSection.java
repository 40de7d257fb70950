// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Values under "."-separated paths, sections nested in sections. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    ConfigurationSection getConfigurationSection(String path);

    boolean isSet(String path);

    void set(String path, Object value);

    String getString(String path);

    int getInt(String path);

    List<String> getStringList(String path);
}
