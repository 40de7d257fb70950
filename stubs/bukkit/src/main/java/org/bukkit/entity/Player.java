// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    Player getPlayer();
}
