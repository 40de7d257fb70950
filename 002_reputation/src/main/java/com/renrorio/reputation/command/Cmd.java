/*
 * Handles the reputation check command. With no argument, a player sees their own reputation and
 * its maximum; with a name, the sender sees that online player's values. Message texts come from
 * Api.getLang with placeholders filled from PublicApi, and the player data file decides whether a
 * target has a record. Console senders skip the permission check but must name a target.
 */
package com.renrorio.reputation.command;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender2, Command command, String label, String[] args) {
        // For any other label this returns false, so Bukkit prints the command's usage text; only
        // the labels reputation and rep are handled here.
        if (!label.equalsIgnoreCase("reputation")
                && !label.equalsIgnoreCase("rep"))
            return false;

        if (args.length == 0) {
            // The console has no reputation of its own, so with no argument it only gets the usage
            // message.
            if (!(sender2 instanceof Player)) {
                sender2.sendMessage(Api.getLang("Usage-Reputation"));
                return true;
            }
            Player sender = (Player) sender2;
            // Access needs the reputation.check node or operator status.
            if (!sender.hasPermission("reputation.check")
                    && !sender.getPlayer().isOp()) {
                sender.sendMessage(Api.getLang("NoPermission"));
                return true;
            }
            sender.sendMessage(Api.getLang("SelfReputationCheck")
                    .replace("%reputation%", PublicApi.getReputationString(sender))
                    .replace("%maxreputation%", PublicApi.getMaxReputationString(sender)));

            return true;
        }

        // This is always true here because the empty case returned above; arguments after the
        // first are ignored.
        if (args.length >= 1) {
            if (!(sender2 instanceof Player)) {
                // Bukkit.getPlayer matches only online players, so an offline name ends at
                // PlayerNotOnline even if stored data exists for it.
                Player target = Bukkit.getPlayer(args[0]);

                if (target == null) {
                    sender2.sendMessage(Api.getLang("PlayerNotOnline"));
                    return true;
                }

                // Records live under "Players.<name>". The target's full name is used here, not
                // args[0] as typed.
                if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                    sender2.sendMessage(Api.getLang("OtherReputationCheck")
                            .replace("%player%", target.getName())
                            .replace("%reputation%", PublicApi.getReputationString(target))
                            .replace("%maxreputation%", PublicApi.getMaxReputationString(target)));
                } else {
                    sender2.sendMessage(Api.getLang("PlayerNoFound"));
                }
                return true;

            }

            Player sender = (Player) sender2;
            if (!sender.hasPermission("reputation.check")
                    && !sender.getPlayer().isOp()) {
                sender.sendMessage(Api.getLang("NoPermission"));
                return true;
            }

            Player target = Bukkit.getPlayer(args[0]);

            if (target == null) {
                sender.sendMessage(Api.getLang("PlayerNotOnline"));
                return true;
            }
            if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                // Naming yourself gives the self message, so "/rep Steve" typed by Steve shows
                // SelfReputationCheck rather than OtherReputationCheck.
                if (sender.getName().equals(target.getName())) {
                    sender.sendMessage(Api.getLang("SelfReputationCheck")
                            .replace("%reputation%", PublicApi.getReputationString(sender))
                            .replace("%maxreputation%", PublicApi.getMaxReputationString(sender)));
                    return true;
                } else {
                    sender.sendMessage(Api.getLang("OtherReputationCheck")
                            .replace("%player%", target.getName())
                            .replace("%reputation%", PublicApi.getReputationString(target))
                            .replace("%maxreputation%", PublicApi.getMaxReputationString(target)));

                    return true;
                }
            } else {
                sender.sendMessage(Api.getLang("PlayerNoFound"));
                return true;
            }

        }
        return false;
    }

}
