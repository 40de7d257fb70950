/*
 * Checks what the second plug-in line does alone: the renamed PublicApi calls, the rate command,
 * which lets each rater raise each target only once even across restarts, the placeholder hook,
 * which exists only when PlaceholderAPI is loaded, and the update check, which asks a local HTTP
 * server for the latest version and tells the console and admins.
 */
package com.renrorio.reputation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.renrorio.reputation.main.PublicApi;
import com.sun.net.httpserver.HttpServer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

/** What Reputation 2.x does alone. */
public class Reputation2Test extends ServerTest {

    @Test
    public void publicApiReadsAndChangesTheReputation() {
        run("join Alice");
        Player alice = Bukkit.getPlayer("Alice");
        PublicApi.AddReputation(alice, 10);
        assertEquals(60, PublicApi.getReputation(alice));
        assertEquals(100, PublicApi.getMaxReputation(alice));
        assertEquals("60", PublicApi.getReputationString(alice));
        assertEquals("100", PublicApi.getMaxReputationString(alice));
        assertTrue(run("rep Alice").contains("Alice's reputation: 60/100"));
        // The figures match the first line: 60 minus 40 leaves 20, which triggers the kick
        // command.
        PublicApi.RemoveReputation(alice, 40);
        assertTrue(run("rep Alice").contains("Unknown command: kick Alice"));
        assertEquals(20, rep("Alice"));
        PublicApi.DefaultReputation(alice);
        assertTrue(run("rep Alice").contains("Alice's reputation: 50/100"));
    }

    @Test
    public void rateOncePerRaterAndTarget() throws Exception {
        // Alice is op, Carol holds reputation.rate and Bob holds neither, so Bob is the one
        // refused permission further down.
        run("join Alice op", "join Bob", "join Carol reputation.rate");
        String said = run("Alice: rate Bob");
        assertTrue(said.contains("[Bob] [Reputation] Alice rated you: +1 reputation."));
        assertTrue(said.contains("[Alice] [Reputation] You rated Bob."));
        assertEquals(51, rep("Bob"));
        // A second rating of the same target by the same rater is refused, and Bob stays at 51.
        assertTrue(run("Alice: rate Bob").contains("[Alice] [Reputation] You have already rated that player."));
        restart();
        run("join Alice op", "join Bob", "join Carol reputation.rate");
        // The refusal survives the restart, and the name match ignores case, so bob finds Bob.
        assertTrue(run("Alice: rate bob").contains("You have already rated that player."));
        run("Alice: rate Carol");
        assertEquals(51, rep("Carol"));
        restart();
        run("join Alice op", "join Bob", "join Carol reputation.rate");
        assertTrue(run("Alice: rate Carol").contains("You have already rated that player."));
        // 51 plus 49 brings Bob to the max of 100, so Carol's rating is refused instead of being
        // capped.
        run("repadmin Bob add 49");
        assertTrue(run("Carol: rate Bob").contains("[Carol] [Reputation] That player already has the max reputation."));
        assertEquals(100, rep("Bob"));
        assertTrue(run("rate Bob").contains("[Reputation] Only a player in game can do that."));
        assertTrue(run("Alice: rate").contains("[Alice] [Reputation] Usage: /rate <player>"));
        assertTrue(run("Bob: rate Alice").contains("[Bob] [Reputation] You do not have permission to do that."));
        assertTrue(run("Alice: rate Dave").contains("That player is not online."));
        // Carol is still at 51 because Alice's second rating of her was refused after the restart.
        assertEquals(51, rep("Carol"));
    }

    @Test
    public void placeholdersWithPlaceholderApiOnly() throws Exception {
        // With no argument, run returns only the start-up output.
        assertTrue(run().contains("[Reputation] Plugin PlaceholderAPI Hook Disabled"));
        // Without PlaceholderAPI loaded, the papi command does not exist.
        assertTrue(run("papi parse Alice x").contains("Unknown command: papi parse Alice x"));
        restart("PlaceholderAPI");
        assertTrue(run().contains("[Reputation] Plugin PlaceholderAPI Hook Enabled"));
        run("join Alice", "repadmin Alice add 3");
        // Alice at 50 plus 3 gives 53, and the max placeholder gives 100.
        assertTrue(run("papi parse Alice %reputation_reputation_rep%/%reputation_reputation_max%").contains("53/100"));
    }

    @Test
    public void updateCheckTellsConsoleAndAdmins() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] latest = {"2.1"};
        http.createContext("/", exchange -> {
            // Only the query resource=66141 gets the version and anything else gets an empty body;
            // Updater appends its resource id to UpdateAddress, so the address below ends in
            // ?resource=.
            byte[] body = (exchange.getRequestURI().getQuery().equals("resource=66141") ? latest[0] : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            String address = "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=";
            edit("config.yml", "UpdateChecker", "true");
            edit("config.yml", "UpdateAddress", address);
            restart();
            run();
            // Nothing is said after 19 ticks and the message comes on the 20th, so the check waits
            // 20 ticks after start.
            server.tick(19);
            assertFalse(run().contains("New update"));
            server.tick(1);
            assertTrue(run().contains("[Reputation] New update available."));
            // Only the op and the holder of reputation.admin are told after the next 20 ticks;
            // Carol gets no message at all.
            run("join Alice op", "join Bob reputation.admin", "join Carol");
            server.tick(20);
            String said = run();
            assertTrue(said.contains("[Alice] [Reputation] New updates available."));
            assertTrue(said.contains("[Bob] [Reputation] New updates available."));
            assertFalse(said.contains("[Carol]"));
            // With 2.0 as the latest, the test expects no message, so 2.0 must equal the plug-in's
            // own version; Updater reports an update only when the trimmed first line differs from
            // that version.
            latest[0] = "2.0";
            restart();
            run("join Alice op");
            server.tick(20);
            assertFalse(run().contains("New update"));
        } finally {
            http.stop(0);
        }
        // With the HTTP server stopped the connection fails, and both the console and the op are
        // told the check could not be made.
        restart();
        run("join Alice op");
        server.tick(20);
        String said = run();
        assertTrue(said.contains("[Reputation] Could not check for update!"));
        assertTrue(said.contains("[Alice] Could not check for update!"));
    }
}
