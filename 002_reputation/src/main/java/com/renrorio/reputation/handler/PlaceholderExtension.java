/*
 * Hooks into PlaceholderAPI under the "reputation" prefix and answers two identifiers. One gives
 * the player's current reputation and the other the maximum, both read through PublicApi.
 */
package com.renrorio.reputation.handler;

import com.renrorio.reputation.main.Main;
import com.renrorio.reputation.main.PublicApi;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

public class PlaceholderExtension extends EZPlaceholderHook { 
    
    private Main myPlugin;
 
    public PlaceholderExtension(Main myPlugin) {
        super(myPlugin, "reputation");
        this.myPlugin = myPlugin;
    }
 
    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
    	
    	// With no player there is no record to look up, so an empty string is returned.
    	if(player == null) {
    		return "";
    	}
    	
        // Identifiers are matched exactly, and a player with no stored record reads as 0.
        if(identifier.equals("reputation_rep")){
            return String.valueOf(PublicApi.getReputation(player));
        }
        
        if(identifier.equals("reputation_max")){
            return String.valueOf(PublicApi.getMaxReputation(player));
        }
        
        return null; // Placeholder is invalid
    }
}
