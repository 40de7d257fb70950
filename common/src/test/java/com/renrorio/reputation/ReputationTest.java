/*
 * Checks the behaviour the two plug-in lines share, each test starting a fresh server on an empty
 * folder: the files written at start, the defaults stored on first join, the rep and repadmin
 * commands with their permissions and messages, reloading edited files, the cap at the max,
 * punishments as reputation drops, maximums given by permissions, and the log of changes.
 */
package com.renrorio.reputation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** What both plug-ins do alike. */
public class ReputationTest extends ServerTest {

    @Test
    public void startWritesConfigAndLang() {
        // The first run with no lines returns all the start-up output.
        String said = run();
        assertTrue(said.contains("[Reputation] Enabled"));
        assertTrue(said.contains("[Reputation] MainAuthor: "));
        assertTrue(file("config.yml").isFile());
        assertEquals(50, yml("config.yml").getInt("Default.Reputation"));
        assertTrue(yml("lang.yml").isSet("NoPermission"));
    }

    @Test
    public void firstJoinStoresTheDefaults() {
        run("join Alice");
        YamlConfiguration data = yml("playerdata.yml");
        assertEquals(50, data.getInt("Players.Alice.Reputation"));
        assertEquals(100, data.getInt("Players.Alice.MaxReputation"));
        // DailyCheck holds today's day in dd/MM/yyyy, the pattern that Api.time formats.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), data.getString("Players.Alice.DailyCheck"));
    }

    @Test
    public void repShowsOwnReputation() {
        run("join Alice reputation.check", "join Bob");
        assertTrue(run("Alice: /reputation").contains("[Alice] [Reputation] Your reputation: 50/100"));
        // The console has no reputation of its own, so rep without a name answers it with the
        // usage.
        assertTrue(run("rep").contains("[Reputation] Usage: /reputation <player>"));
        assertTrue(run("Bob: rep").contains("[Bob] [Reputation] You do not have permission to do that."));
    }

    @Test
    public void repShowsAnotherPlayer() throws Exception {
        run("join Alice op", "join Bob reputation.check", "repadmin Alice add 7");
        // The lowercase alice still finds Alice, and the reply names her as Alice.
        assertTrue(run("Bob: rep alice").contains("[Bob] [Reputation] Alice's reputation: 57/100"));
        assertTrue(run("rep Alice").contains("Alice's reputation: 57/100"));
        // Naming yourself gives the own-reputation wording, not the other-player wording.
        assertTrue(run("Alice: rep Alice").contains("[Alice] [Reputation] Your reputation: 57/100"));
        assertTrue(run("Bob: rep Carol").contains("[Bob] [Reputation] That player is not online."));
        assertTrue(run("rep Carol").contains("That player is not online."));
        // Bob stays online but his stored data is removed and reloaded, which gives the separate
        // not-found answer instead of not-online.
        edit("playerdata.yml", "Players.Bob", null);
        run("repadmin reload");
        assertTrue(run("Alice: rep Bob").contains("[Alice] [Reputation] That player was not found."));
        assertTrue(run("rep Bob").contains("That player was not found."));
    }

    @Test
    public void repadminHelpAndPermissions() {
        run("join Alice reputation.admin.help", "join Bob", "join Carol reputation.admin");
        String help = run("Alice: repadmin");
        assertTrue(help.contains("[Alice] [Reputation] /reputationadmin reload"));
        // repadmin with no argument and repadmin help print the same help.
        assertEquals(help, run("Alice: repadmin help"));
        assertTrue(run("repadmin").contains("/reputationadmin reload"));
        // reputation.admin.help lets Alice see the help and usage lines but not add, which Carol
        // can do with reputation.admin.
        assertTrue(run("Alice: repadmin Bob").contains("[Alice] [Reputation] /reputationadmin <player> default"));
        assertTrue(run("Alice: repadmin Bob nonsense").contains("/reputationadmin <player> default"));
        // An unknown subcommand, even when followed by a number, gives the usage list.
        assertTrue(run("repadmin Bob nonsense 3").contains("/reputationadmin <player> default"));
        assertTrue(run("Bob: repadmin").contains("[Bob] [Reputation] You do not have permission"));
        assertTrue(run("Bob: repadmin Alice").contains("You do not have permission"));
        assertTrue(run("Alice: repadmin Bob add 5").contains("You do not have permission"));
        assertTrue(run("Carol: repadmin Bob add 5").contains("[Carol] [Reputation] Added 5 reputation to Bob."));
        assertTrue(run("Carol: repadmin Dave add 5").contains("That player is not online."));
        // Reload is refused without permission too.
        assertTrue(run("Bob: repadmin reload").contains("You do not have permission"));
    }

    @Test
    public void reloadRereadsTheFiles() throws Exception {
        run("join Alice");
        // All three files are edited on disk before the reload, and each edit shows after it: the
        // lang text with %integer% and %player% filled in, 7 plus 1 giving 8, and default now
        // meaning 20.
        edit("config.yml", "Default.Reputation", 20);
        edit("lang.yml", "PlayerReputationAdd", "Gave %integer% to %player%");
        edit("playerdata.yml", "Players.Alice.Reputation", 7);
        assertTrue(run("repadmin reload").contains("[Reputation] Reputation reloaded."));
        assertTrue(run("repadmin Alice add 1").contains("Gave 1 to Alice"));
        assertEquals(8, rep("Alice"));
        run("repadmin Alice default");
        assertEquals(20, rep("Alice"));
    }

    @Test
    public void addIsCappedAtTheMax() {
        run("join Alice", "join Bob");
        assertTrue(run("repadmin Alice add 30").contains("[Reputation] Added 30 reputation to Alice."));
        assertEquals(80, rep("Alice"));
        // 80 plus 100 is capped at 100, while Bob's 50 plus 10 gives 60 on its own.
        run("repadmin Alice add 100", "repadmin Bob add 10");
        assertEquals(100, rep("Alice"));
        assertEquals(60, rep("Bob"));
        assertTrue(run("repadmin Alice add").contains("Usage: /reputationadmin <player> add <integer>"));
        // A word in place of the number is rejected, and Alice stays at 100.
        assertTrue(run("repadmin Alice add x").contains("x is not an integer."));
        assertEquals(100, rep("Alice"));
    }

    @Test
    public void subtractRunsThePunishmentCrossed() {
        run("join Alice");
        // 50 minus 30 is 20: a kick runs but no ban.
        String said = run("repadmin Alice subtract 30");
        assertTrue(said.contains("Subtracted 30 reputation from Alice."));
        assertTrue(said.contains("Unknown command: kick Alice"));
        assertFalse(said.contains("ban"));
        assertEquals(20, rep("Alice"));
        // 20 minus 30 stops at 0 and runs a ban without a second kick, so each punishment runs
        // when its level is passed, not on every drop below it.
        said = run("repadmin Alice subtract 30");
        assertTrue(said.contains("Unknown command: ban Alice"));
        assertFalse(said.contains("kick"));
        assertEquals(0, rep("Alice"));
        assertTrue(run("repadmin Alice subtract").contains("Usage: /reputationadmin <player> subtract <integer>"));
        run("join Bob");
        // A single drop of 60 from 50 passes both levels, so both commands run.
        said = run("repadmin Bob subtract 60");
        assertTrue(said.contains("Unknown command: kick Bob") && said.contains("Unknown command: ban Bob"));
    }

    @Test
    public void defaultRestoresThenAppliesThePermissionMax() {
        // Alice needs a second join to get the vip max of 150, because her first join stores the
        // plain 100.
        run("join Alice reputation.max.vip", "quit Alice", "join Alice reputation.max.vip", "join Bob");
        assertEquals(150, max("Alice"));
        run("repadmin Alice add 100", "repadmin Bob add 30");
        // Default puts the reputation back to 50 and then reapplies the permission max, so Alice
        // keeps 150 while Bob returns to 100.
        assertTrue(run("repadmin Alice default").contains("[Reputation] Alice's reputation is back to the default."));
        assertEquals(50, rep("Alice"));
        assertEquals(150, max("Alice"));
        run("repadmin Bob default");
        assertEquals(50, rep("Bob"));
        assertEquals(100, max("Bob"));
    }

    @Test
    public void permissionMaxOnReturningJoinAndEvery1200Ticks() {
        server.tick(1);
        // Alice holds vip and admin, Bob holds vip and Carol holds neither, and since all three
        // are joining for the first time each starts with a max of 100.
        run("join Alice reputation.max.vip reputation.max.admin", "join Bob reputation.max.vip", "join Carol");
        assertEquals(100, max("Alice"));
        // The max stays 100 until 1200 ticks have passed since the joins; the 1200th tick applies
        // the permissions, giving 200 to Alice, 150 to Bob and leaving Carol at 100.
        server.tick(1199);
        assertEquals(100, max("Alice"));
        server.tick(1);
        assertEquals(200, max("Alice"));
        assertEquals(150, max("Bob"));
        assertEquals(100, max("Carol"));
        // A returning join applies the permission max at once, without waiting for the ticks.
        run("join Dave reputation.max.vip", "quit Dave", "join Dave reputation.max.vip");
        assertEquals(150, max("Dave"));
    }

    @Test
    public void logKeepsEachChange() throws Exception {
        run("join Alice", "repadmin Alice add 5", "repadmin Alice subtract 10", "repadmin Alice default");
        YamlConfiguration log = yml("log.yml");
        List<String> entries = new ArrayList<>();
        for (String key : log.getKeys(false)) {
            // The test keeps only the part of each key before '[', a tag and the player name, and
            // appends the stored value.
            entries.add(key.substring(0, key.indexOf('[')) + log.getString(key));
        }
        // The entries follow the order of the changes: 50 plus 5 is 55, 55 minus 10 is 45, and
        // default brings back 50.
        assertEquals(Arrays.asList("<ADD>Alice--> New Reputation: 55/100", "<Subtract>Alice--> New Reputation:45/100",
                "<Default>Alice--> New Reputation: 50/100"), entries);
        edit("config.yml", "Log", "false");
        // With Log set to false, the reload and another add write no new entry, so the file keeps
        // three keys.
        run("repadmin reload", "repadmin Alice add 5");
        assertEquals(3, yml("log.yml").getKeys(false).size());
    }
}
