// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
