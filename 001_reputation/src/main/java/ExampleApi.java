import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class ExampleApi implements Listener {
	//Make sure to register this class as a listener in your plugin instance
	
	//A way to get the reputation of the player
	public void getReputation(Player player){
	
	}
	
	@EventHandler
	public void OnLeave(PlayerQuitEvent event){
		
	}
}
