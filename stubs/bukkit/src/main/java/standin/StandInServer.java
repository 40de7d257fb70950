// Stand-in for the Minecraft server that loads a plug-in (no host can be had here): it loads the plug-ins,
// fires join and quit events, dispatches commands, and ticks 20 times a second running the scheduler's tasks.
// Asynchronous tasks run on the tick like the others. Players and the console only print what they are told.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final PrintStream out;
    private final ConsoleCommandSender console = new Console();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastTaskId;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Run in a folder with plugins/: loads every plugins/*.jar, then takes console lines from standard input. */
    public static void main(String[] args) throws Exception {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            urls.add(jar.toURI().toURL());
        }
        URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(new File("."), System.out);
        server.enable(loader, Collections.list(loader.findResources("plugin.yml")), null);

        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    input.add(line);
                }
            } catch (Exception ignored) {
            }
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = input.poll()) != null; ) {
                if (!server.line(line)) {
                    System.exit(0);
                }
            }
            server.tick(1);
            Thread.sleep(50);
        }
    }

    /** For tests: starts the plug-ins whose plugin.yml on the class path bears one of the names. */
    public static StandInServer start(File folder, PrintStream out, String... names) throws Exception {
        StandInServer server = new StandInServer(folder, out);
        ClassLoader loader = StandInServer.class.getClassLoader();
        server.enable(loader, Collections.list(loader.getResources("plugin.yml")), Arrays.asList(names));
        return server;
    }

    /** Makes each plug-in described (all when names is null), registers its commands, then enables them all. */
    public void enable(ClassLoader loader, List<URL> descriptions, Collection<String> names) throws Exception {
        Bukkit.setServer(this);
        for (URL url : descriptions) {
            PluginDescriptionFile description;
            try (InputStream in = url.openStream()) {
                description = new PluginDescriptionFile(in);
            }
            if (names != null && !names.contains(description.getName())) {
                continue;
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                    .getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(folder, "plugins/" + description.getName()), url);
            plugins.put(description.getName(), plugin);
            for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
                Map<String, Object> details = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
                PluginCommand command = new PluginCommand(entry.getKey());
                command.setUsage(String.valueOf(details.getOrDefault("usage", "/<command>")));
                commands.put(entry.getKey().toLowerCase(), command);
                Object aliases = details.get("aliases");
                for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null
                        ? Collections.emptyList() : Collections.singletonList(aliases)) {
                    commands.putIfAbsent(String.valueOf(alias).toLowerCase(), command);
                }
            }
        }
        // Plug-ins are enabled in the order their plugin.yml files were found, with no regard to
        // depend or softdepend, unlike the real server, which orders loading by them.
        for (JavaPlugin plugin : plugins.values()) {
            out.println("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            plugin.onEnable();
        }
    }

    /**
     * One console line: "join name [op] [permission ...]", "quit name", "name: command line" (that player types it),
     * "stop" (answers false), or else a command the console runs.
     */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                return false;
            } else if (words[0].equals("join") && words.length > 1) {
                boolean op = words.length > 2 && words[2].equals("op");
                Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(op ? 3 : 2, words.length));
                Player player = new OnlinePlayer(words[1], op, permissions);
                players.put(words[1].toLowerCase(), player);
                out.println(words[1] + " joined the game");
                fire(new PlayerJoinEvent(player));
            } else if (words[0].equals("quit") && words.length > 1) {
                Player player = getPlayer(words[1]);
                if (player != null) {
                    fire(new PlayerQuitEvent(player));
                    players.remove(words[1].toLowerCase());
                    out.println(player.getName() + " left the game");
                }
            } else if (words[0].endsWith(":") && words.length > 1) {
                String name = words[0].substring(0, words[0].length() - 1);
                Player player = getPlayer(name);
                if (player == null) {
                    out.println(name + " is not online");
                } else {
                    dispatchCommand(player, line.trim().substring(words[0].length()).trim());
                }
            } else if (!line.isBlank()) {
                dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
        return true;
    }

    /** Passes ticks, running each task that falls due. */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due > currentTick) {
                    continue;
                }
                if (task.period > 0) {
                    task.due += task.period;
                } else {
                    tasks.remove(task);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    e.printStackTrace(out);
                }
            }
        }
    }

    private void fire(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    out.println("Could not pass event " + event.getClass().getSimpleName());
                    e.printStackTrace(out);
                }
            }
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] words = line.split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + line);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods that carry the annotation are taken, and they are called in the
        // order reflection lists them, with EventPriority and ignoreCancelled never read. Bukkit
        // also registers non-public handlers declared in the listener class and calls handlers by
        // priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 gives a task that runs once here, whereas the server treats a repeating
        // task with period 0 as one that repeats every tick.
        return schedule(task, delay, period).getTaskId();
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    private Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(++lastTaskId, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public String getBukkitVersion() {
        // A fixed text, where Bukkit gives the server's API version string.
        return "stand-in";
    }

    @Override
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    private static final class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long due;

        Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private final class Console implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }
    }

    /** A connected player: an op has every permission. */
    private final class OnlinePlayer implements Player {
        private final String name;
        private final boolean op;
        private final Set<String> permissions;

        OnlinePlayer(String name, boolean op, Set<String> permissions) {
            this.name = name;
            this.op = op;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean hasPermission(String permission) {
            // An op holds every permission and anyone else holds only the listed ones. In Bukkit
            // an op lacks a permission whose default is false, and every player holds a permission
            // whose default is true.
            return op || permissions.contains(permission);
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public Player getPlayer() {
            return this;
        }
    }
}
