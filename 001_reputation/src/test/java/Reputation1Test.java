/*
 * Checks, on a running server, what the first plug-in line offers by itself: the static PublicApi
 * calls that read and change a player's reputation, the once-a-day reputation bonus on join, and a
 * listener class, registered from the test, that messages a player when they quit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import com.renrorio.reputation.ServerTest;
import com.renrorio.reputation.main.Main;
import com.renrorio.reputation.main.PublicApi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

/** What Reputation 1.x does alone; ExampleApi stands in the unnamed package. */
public class Reputation1Test extends ServerTest {

    @Test
    public void publicApiReadsAndChangesTheReputation() {
        run("join Alice");
        Player alice = Bukkit.getPlayer("Alice");
        // Alice starts at the default 50, so adding 10 gives 60 of the 100 max.
        PublicApi.PlusReputation(alice, 10);
        assertEquals(60, PublicApi.getReputation(alice));
        assertEquals(100, PublicApi.getMaxReputation(alice));
        assertEquals("60", PublicApi.getReputationString(alice));
        assertEquals("100", PublicApi.getMaxReputationString(alice));
        assertTrue(run("rep Alice").contains("Alice's reputation: 60/100"));
        // 60 minus 40 is 20, and at that level the output must show a kick command run for Alice.
        PublicApi.MinusReputation(alice, 40);
        assertTrue(run("rep Alice").contains("Unknown command: kick Alice"));
        assertEquals(20, rep("Alice"));
        PublicApi.DefaultReputation(alice);
        assertTrue(run("rep Alice").contains("Alice's reputation: 50/100"));
    }

    @Test
    public void dailyReputationOnceADay() throws Exception {
        run("join Alice", "quit Alice", "join Bob", "repadmin Bob add 50", "quit Bob");
        // Setting DailyCheck to a past day makes the next join count as a new day, and the reload
        // makes the plug-in read the edited file.
        edit("playerdata.yml", "Players.Alice.DailyCheck", "01/01/2000");
        edit("playerdata.yml", "Players.Bob.DailyCheck", "01/01/2000");
        run("repadmin reload", "join Alice", "join Bob");
        // Alice gains 5 (50 to 55), while Bob, already at 100 after adding 50, stays at 100, so
        // the daily bonus stops at the max.
        assertEquals(55, rep("Alice"));
        assertEquals(100, rep("Bob"));
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), yml("playerdata.yml").getString("Players.Alice.DailyCheck"));
        // A second join on the same day adds nothing.
        run("quit Alice", "join Alice");
        assertEquals(55, rep("Alice"));
    }

    @Test
    public void exampleApiTellsTheLeavingPlayer() {
        server.registerEvents(new ExampleApi(), Main.getInstance());
        run("join Alice", "repadmin Alice add 4");
        // 50 plus 4 is 54, which the listener reports to Alice as she quits.
        assertTrue(run("quit Alice").contains("[Alice] Your reputation: 54/100"));
    }
}
