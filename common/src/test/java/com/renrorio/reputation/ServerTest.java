package com.renrorio.reputation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Starts the plug-in in the stand-in server, in a folder of its own, as the server does. */
public abstract class ServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected StandInServer server;

    @Before
    public void start() throws Exception {
        restart();
    }

    /** Starts the server anew on the same folder, with Reputation and the other plug-ins named. */
    protected void restart(String... others) throws Exception {
        List<String> names = new ArrayList<>(Arrays.asList(others));
        // Reputation always goes last, after the other plug-ins named.
        names.add("Reputation");
        // The same stream is kept across restarts, so output not yet read carries over.
        server = StandInServer.start(folder.getRoot(), new PrintStream(out, true, "UTF-8"), names.toArray(new String[0]));
    }

    /** Runs console lines; answers all that the console and the players were told since the last call, uncoloured. */
    protected String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        // Drops each "§" together with the one character after it, which removes the colour codes.
        String said = out.toString(StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
        // Clears the stream so the next call sees only new output.
        out.reset();
        return said;
    }

    protected File file(String name) {
        return new File(folder.getRoot(), "plugins/Reputation/" + name);
    }

    protected YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }

    /**
     * Writes the file on disk only; a reload or restart makes the plug-in read it. A null value
     * removes the path.
     */
    protected void edit(String name, String path, Object value) throws IOException {
        YamlConfiguration config = yml(name);
        config.set(path, value);
        config.save(file(name));
    }

    /**
     * A player with no record gives 0.
     */
    protected int rep(String player) {
        return yml("playerdata.yml").getInt("Players." + player + ".Reputation");
    }

    protected int max(String player) {
        return yml("playerdata.yml").getInt("Players." + player + ".MaxReputation");
    }
}
