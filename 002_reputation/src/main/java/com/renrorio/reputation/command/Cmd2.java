/*
 * Lets a player give another online player one point of reputation, once per target. Each rater's
 * record of whom they have already rated is kept in the data file under Data.<lowercase
 * name>.Rated as a list of lowercase target names, and PublicApi applies the point. A rating is
 * refused when the target has no record in player data or already sits exactly at its maximum.
 */
package com.renrorio.reputation.command;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd2 implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender2, Command command, String label, String[] args) {
        if (!label.equalsIgnoreCase("rate"))
            return false;

        if (args.length == 0) {
            // The console cannot rate, so with no arguments it gets InGamePlayerOnly rather than
            // the usage text.
            if (!(sender2 instanceof Player)) {
                sender2.sendMessage(Api.getLang("InGamePlayerOnly"));
            } else {
                Player sender = (Player) sender2;
                if (!sender.hasPermission("reputation.rate")
                        && !sender.getPlayer().isOp()) {
                    sender.sendMessage(Api.getLang("NoPermission"));
                    return true;
                }
                sender2.sendMessage(Api.getLang("Usage-Rate"));
            }
            return true;
        }

        if (!(sender2 instanceof Player)) {
            sender2.sendMessage(Api.getLang("InGamePlayerOnly"));
            return true;
        }

        Player sender = (Player) sender2;
        // The target is looked up before the permission test but used only after it, so a sender
        // without reputation.rate gets NoPermission even for an offline name.
        Player target = Bukkit.getPlayer(args[0]);

        if (!sender.hasPermission("reputation.rate")
                && !sender.getPlayer().isOp()) {
            sender.sendMessage(Api.getLang("NoPermission"));
            return true;
        }

        if (target == null) {
            sender2.sendMessage(Api.getLang("PlayerNotOnline"));
            return true;
        }

        if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
            // The cap check compares for equality, so a target at its maximum is refused with
            // ErrorMax before any rating is recorded.
            if (PublicApi.getReputation(target) == PublicApi.getMaxReputation(target)) {
                sender.sendMessage(Api.getLang("ErrorMax"));
                return true;
            }

            // Names are lowercased both in the key and in the list entries, so Alice rating Bob
            // writes "bob" under Data.alice.Rated, and a second attempt by Alice is caught as
            // AlreadyRated.
            if (Api.file.getdata().isSet("Data." + sender.getName().toLowerCase() + ".Rated")) {

                if (Api.file.getdata().getStringList("Data." + sender.getName().toLowerCase() + ".Rated")
                        .contains(target.getName().toLowerCase())) {
                    sender2.sendMessage(Api.getLang("AlreadyRated"));
                    return true;
                } else {
                    // The point is added first. Then the target is appended to the rater's list,
                    // which is written back with set and persisted through savedata.
                    PublicApi.AddReputation(target, 1);
                    List<String> rep = Api.file.getdata()
                            .getStringList("Data." + sender.getName().toLowerCase() + ".Rated");
                    rep.add(target.getName().toLowerCase());
                    Api.file.getdata().set("Data." + sender.getName().toLowerCase() + ".Rated", rep);
                    Api.file.savedata();

                    target.sendMessage(
                            Api.getLang("RatedBy")
                                    .replace("%player%", sender.getName()));
                    sender.sendMessage(Api.getLang("SuccesfulRated")
                            .replace("%player%", target.getName()));
                    return true;
                }
            } else {
                // A sender's first rating starts a new list holding only the target's lowercase
                // name.
                PublicApi.AddReputation(target, 1);
                ArrayList<String> rep = new ArrayList<>();
                rep.add(target.getName().toLowerCase());
                Api.file.getdata().set("Data." + sender.getName().toLowerCase() + ".Rated", rep);
                Api.file.savedata();

                target.sendMessage(Api.getLang("RatedBy")
                        .replace("%player%", sender.getName()));
                sender.sendMessage(Api.getLang("SuccesfulRated")
                        .replace("%player%", target.getName()));
                return true;
            }

        }
        sender.sendMessage(Api.getLang("PlayerNoFound"));
        return true;

    }

}
