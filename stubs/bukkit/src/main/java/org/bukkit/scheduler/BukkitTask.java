// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
