// Stand-in for the Bukkit API (no registry here serves it): only the members the plug-ins call.
package org.bukkit.command;

public abstract class Command {
    private final String name;
    /**
     * Usage starts empty here, unlike Bukkit, where it starts as "/" plus the name.
     */
    private String usage = "";

    protected Command(String name) {
        this.name = name;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }

    public Command setUsage(String usage) {
        this.usage = usage;
        return this;
    }
}
