/*
 * Runs the admin command, which reloads the plugin's files, shows help, resets a player's
 * reputation to default, or adds and subtracts reputation. Arguments are read in order: a first
 * word of reload or help wins; otherwise the first word is a player name and the second is an
 * action, with a third numeric argument for add and subtract. Console senders pass every check.
 * Players need the action's own node, operator status, or the catch-all reputation.admin node.
 * Each branch sends a language message and returns true, so Bukkit's usage text only appears for a
 * label this class does not handle.
 */
package com.renrorio.reputation.command;

import com.renrorio.reputation.main.Api;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd1 implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender2, Command command, String label, String[] args) {
        // Only reputationadmin and repadmin are handled; any other label returns false.
        if (!label.equalsIgnoreCase("reputationadmin")
                && !label.equalsIgnoreCase("repadmin"))
            return false;

        if (args.length == 0) {
            if (!(sender2 instanceof Player)) {
                // Help-ReputationAdmin is a list of lines in the language file. Each line is
                // colored, prefixed and sent as its own message.
                for (String line : Api.file.getLang().getStringList("Help-ReputationAdmin"))
                    sender2.sendMessage(Api.Prefix() + Api.color(line));
                return true;
            }
            Player sender = (Player) sender2;
            // The same three-way test guards every player branch: the specific node (here
            // reputation.admin.help), operator status, or reputation.admin. Failing all three
            // gives NoPermission.
            if (!sender.hasPermission("reputation.admin.help")
                    && !sender.getPlayer().isOp()
                    && !sender.hasPermission("reputation.admin")) {
                sender.sendMessage(Api.getLang("NoPermission"));
                return true;
            }
            for (String line : Api.file.getLang().getStringList("Help-ReputationAdmin"))
                sender2.sendMessage(Api.Prefix() + Api.color(line));

            return true;
        }

        if (args.length >= 1) {
            // Because reload and help are matched first, these two words are never read as player
            // names.
            if (args[0].equalsIgnoreCase("reload")) {
                if (!(sender2 instanceof Player)) {
                    // Config, player data and language are reloaded in that order. The
                    // PluginReload message is read after reloadLang, so it comes from the freshly
                    // loaded language file.
                    Api.file.reloadConfig();
                    Api.file.reloadplayerdata();
                    Api.file.reloadLang();
                    sender2.sendMessage(Api.getLang("PluginReload"));
                    return true;
                }
                Player sender = (Player) sender2;
                if (!sender.hasPermission("reputation.admin.reload")
                        && !sender.getPlayer().isOp()
                        && !sender.hasPermission("reputation.admin")) {
                    sender.sendMessage(Api.getLang("NoPermission"));
                    return true;
                }

                Api.file.reloadConfig();
                Api.file.reloadplayerdata();
                Api.file.reloadLang();
                sender.sendMessage(Api.getLang("PluginReload"));
                return true;

            }

            if (args[0].equalsIgnoreCase("help")) {
                if (!(sender2 instanceof Player)) {
                    for (String line : Api.file.getLang().getStringList("Help-ReputationAdmin"))
                        sender2.sendMessage(Api.Prefix() + Api.color(line));
                    return true;
                }

                Player sender = (Player) sender2;

                if (!sender.hasPermission("reputation.admin.help")
                        && !sender.getPlayer().isOp()
                        && !sender.hasPermission("reputation.admin")) {
                    sender.sendMessage(Api.getLang("NoPermission"));
                    return true;
                }

                for (String line : Api.file.getLang().getStringList("Help-ReputationAdmin"))
                    sender.sendMessage(Api.Prefix() + Api.color(line));
                return true;
            }

            // A lone argument that is not reload or help is taken as a player name without an
            // action, so the sender gets the Help-Player lines. The name is not looked up.
            if (args.length == 1) {
                if (!(sender2 instanceof Player)) {
                    for (String line : Api.file.getLang().getStringList("Help-Player"))
                        sender2.sendMessage(Api.Prefix() + Api.color(line));
                    return true;
                }

                Player sender = (Player) sender2;

                if (!sender.hasPermission("reputation.admin.help")
                        && !sender.getPlayer().isOp()
                        && !sender.hasPermission("reputation.admin")) {
                    sender.sendMessage(Api.getLang("NoPermission"));
                    return true;
                }

                for (String line : Api.file.getLang().getStringList("Help-Player"))
                    sender.sendMessage(Api.Prefix() + Api.color(line));
                return true; // <player>

            }

            if (args.length >= 2) { // <player> <action> <integer>
                // The target is resolved before the console check, so both console and players get
                // PlayerNotOnline for an offline name, whatever the action is.
                Player target = Bukkit.getPlayer(args[0]);

                if (target == null) {
                    sender2.sendMessage(Api.getLang("PlayerNotOnline"));
                    return true;
                }
                if (!(sender2 instanceof Player)) {
                    // Here the console handles only default. Other actions fall through to the
                    // shared code below, where each console branch returns before any cast to
                    // Player.
                    if (args[1].equalsIgnoreCase("default")) {

                        if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                            // DefaultReputation is called only for players with a record under
                            // Players.<name>; others get PlayerNoFound.
                            PublicApi.DefaultReputation(target);
                            sender2.sendMessage(Api.getLang("PlayerDefaultReputation").replace("%player%", target.getName()));
                            return true;
                        }

                        sender2.sendMessage(Api.getLang("PlayerNoFound"));
                        return true;
                    }

                }

                //CONSOLE END
                if (args[1].equalsIgnoreCase("default")) {
                    // SENDER START
                    Player sender = (Player) sender2;
                    // Reaching this point means the sender is a player, because the console
                    // already returned inside its own default branch above.
                    if (!sender.hasPermission("reputation.admin.default")
                            && !sender.getPlayer().isOp()
                            && !sender.hasPermission("reputation.admin")) {
                        sender.sendMessage(Api.getLang("NoPermission"));
                        return true;
                    }
                    // SENDER END

                    if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                        PublicApi.DefaultReputation(target);
                        sender2.sendMessage(Api.getLang("PlayerDefaultReputation").replace("%player%", target.getName()));
                        return true;
                    }

                    sender2.sendMessage(Api.getLang("PlayerNoFound"));
                    return true;
                }
                // With exactly two arguments there is no amount. Add and subtract only print their
                // usage text, and any other action prints Help-Player.
                if (args.length == 2) { // <player> <action>
                    if (!(sender2 instanceof Player)) {
                        if (args[1].equalsIgnoreCase("add")) {
                            // ADD REPUTATION COMMAND USAGE CONSOLE
                            sender2.sendMessage(Api.getLang("Usage-ReputationAdd"));
                            return true;
                        }

                        if (args[1].equalsIgnoreCase("subtract")) {
                            // SUBTRACT REPUTATION COMMAND USAGE CONSOLE
                            sender2.sendMessage(Api.getLang("Usage-ReputationSubtract"));
                            return true;
                        }

                        for (String line : Api.file.getLang().getStringList("Help-Player"))
                            sender2.sendMessage(Api.Prefix() + Api.color(line));
                        return true;
                    }
                    // END CONSOLE COMMANDS
                    Player sender = (Player) sender2;
                    if (args[1].equalsIgnoreCase("add")) {
                        // ADD REPUTATION COMMAND USAGE
                        if (!sender.hasPermission("reputation.admin.add")
                                && !sender.getPlayer().isOp()
                                && !sender.hasPermission("reputation.admin")) {
                            sender.sendMessage(Api.getLang("NoPermission"));
                            return true;
                        }
                        sender.sendMessage(Api.getLang("Usage-ReputationAdd"));
                        return true;
                    }

                    if (args[1].equalsIgnoreCase("subtract")) {
                        // SUBTRACT REPUTATION COMMAND USAGE
                        if (!sender.hasPermission("reputation.admin.subtract")
                                && !sender.getPlayer().isOp()
                                && !sender.hasPermission("reputation.admin")) {
                            sender.sendMessage(Api.getLang("NoPermission"));
                            return true;
                        }
                        sender.sendMessage(Api.getLang("Usage-ReputationSubtract"));
                        return true;
                    }

                    // HELP PLAYER COMMAND
                    if (!sender.hasPermission("reputation.admin.help")
                            && !sender.getPlayer().isOp()
                            && !sender.hasPermission("reputation.admin")) {
                        sender.sendMessage(Api.getLang("NoPermission"));
                        return true;
                    }
                    for (String line : Api.file.getLang().getStringList("Help-Player"))
                        sender2.sendMessage(Api.Prefix() + Api.color(line));

                    return true; // NOT EXISTENT COMMAND

                }

                // Only plain digit strings pass, so "5" is accepted while "-5", "+5" or "2.5" fall
                // through to the NotInteger message at the end. Anything after the third argument
                // is ignored.
                if (args[2].matches("\\d+")) {
                    // number holds the parsed amount, but the messages below show args[2] as
                    // typed, so "/repadmin Steve add 007" adds 7 and reports 007.
                    int number = Integer.parseInt(args[2]);

                    if (!(sender2 instanceof Player)) {
                        // For the console the action decides the outcome: add and subtract change
                        // reputation if the target has a record, and anything else prints
                        // Help-Player.
                        if (args[1].equalsIgnoreCase("add")) {

                            if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                                // AddReputation gets the parsed amount only after the record check
                                // above confirms the target exists in player data.
                                PublicApi.AddReputation(target, number);
                                sender2.sendMessage(Api.getLang("PlayerReputationAdd")
                                        .replace("%player%", target.getName())
                                        .replace("%integer%", args[2]));
                                return true;
                            }

                            sender2.sendMessage(Api.getLang("PlayerNoFound"));
                            return true;
                        }

                        if (args[1].equalsIgnoreCase("subtract")) {

                            if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                                PublicApi.RemoveReputation(target, number);
                                sender2.sendMessage(Api.getLang("PlayerReputationSubtract")
                                        .replace("%player%", target.getName())
                                        .replace("%integer%", args[2]));
                                return true;
                            }

                            sender2.sendMessage(Api.getLang("PlayerNoFound"));
                            return true;
                        }
                        // PLAYER HELP CONSOLE NOTEXISTENT COMMANDS
                        for (String line : Api.file.getLang().getStringList("Help-Player"))
                            sender2.sendMessage(Api.Prefix() + Api.color(line));

                        return true;
                    }
                    // END OF CONSOLE COMMANDS
                    Player sender = (Player) sender2;

                    // The player branch mirrors the console one but checks reputation.admin.add
                    // before touching data, so a denied sender changes nothing.
                    if (args[1].equalsIgnoreCase("add")) {
                        // ADD REPUTATION COMMAND START
                        if (!sender.hasPermission("reputation.admin.add")
                                && !sender.getPlayer().isOp()
                                && !sender.hasPermission("reputation.admin")) {
                            sender.sendMessage(Api.getLang("NoPermission"));
                            return true;
                        }

                        if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                            PublicApi.AddReputation(target, number);
                            sender.sendMessage(Api.getLang("PlayerReputationAdd")
                                    .replace("%player%", target.getName())
                                    .replace("%integer%", args[2]));
                            return true;
                        }
                        sender.sendMessage(Api.getLang("PlayerNoFound"));
                        return true;
                    }

                    // Subtract uses its own node, reputation.admin.subtract, separate from add, so
                    // the two rights can be granted independently.
                    if (args[1].equalsIgnoreCase("subtract")) {
                        // SUBTRACT REPUTATION COMMAND START
                        if (!sender.hasPermission("reputation.admin.subtract")
                                && !sender.getPlayer().isOp()
                                && !sender.hasPermission("reputation.admin")) {
                            sender.sendMessage(Api.getLang("NoPermission"));
                            return true;
                        }

                        if (Api.file.getplayerdata().isSet("Players." + target.getName())) {
                            // The amount is passed on unchanged; this method applies no lower
                            // bound of its own.
                            PublicApi.RemoveReputation(target, number);
                            sender.sendMessage(Api.getLang("PlayerReputationSubtract")
                                    .replace("%player%", target.getName())
                                    .replace("%integer%", args[2]));
                            return true;

                        }

                        sender.sendMessage(Api.getLang("PlayerNoFound"));
                        return true;
                    }
                    // HELP COMMAND
                    if (!sender.hasPermission("reputation.admin.help")
                            && !sender.getPlayer().isOp()
                            && !sender.hasPermission("reputation.admin")) {
                        sender.sendMessage(Api.getLang("NoPermission"));
                        return true;
                    }

                    for (String line : Api.file.getLang().getStringList("Help-Player"))
                        sender.sendMessage(Api.Prefix() + Api.color(line));

                    return true; // NOT EXISTENT COMMAND

                } // NOT INTEGER
                // This is reached only when args[2] is not all digits. The raw argument replaces
                // %arg% so the sender sees what was rejected, and no permission is checked before
                // this message.
                sender2.sendMessage(Api.getLang("NotInteger")
                        .replace("%arg%", args[2]));
                return true;

            }

        }

        return false;

    }

}
