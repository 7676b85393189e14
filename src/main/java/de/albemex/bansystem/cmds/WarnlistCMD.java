/*
 * Prints the warned players listed under the key Verwarnte Spieler: in WarnCMD.WarnedPlayers_cfg,
 * one line per name with a /warns hint, followed by the total count. Players need
 * bansystem.warnlist, while the console gets the same output without a permission check.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class WarnlistCMD implements CommandExecutor {

    private Main plugin;

    public WarnlistCMD(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("warnlist").setExecutor(this);
    }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		 String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		 String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if (sender instanceof Player) {
			Player p = (Player)sender;
			
			if (p.hasPermission("bansystem.warnlist")) {
							
				List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
				
				// An empty or missing list yields a single message instead of an empty header.
				if (words.size() != 0) {
					
					p.sendMessage(Prefix + "§6Folgende Spieler sind verwarnt!");
					
					// The list is fetched again for the loop, while the count below uses the first
					// copy, words.
					for (String playerName : WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:")) {
						
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/warns " + playerName);
						
					}
					
					p.sendMessage(" ");
					// size counts every entry, so a name stored twice is counted twice.
					p.sendMessage(Prefix + "§6Verwarnte Spieler: §3"  + words.size());
					
				} else {
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler verwarnt.");
				}
				
				
			} else {
				p.sendMessage(NoPerms);
			}
		} else {
			
			// Console output mirrors the player branch; no permission is checked here.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
			
List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
				
				if (words.size() != 0) {
					
					p.sendMessage(Prefix + "§6Folgende Spieler sind verwarnt!");
					
					for (String playerName : WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:")) {
						
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/warns " + playerName);
						
					}
					
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§6Verwarnte Spieler: §3"  + words.size());
					
				} else {
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler verwarnt.");
				}
		}
		
		// Returning true on every path keeps Bukkit from printing the usage text.
		return true;
	}

}
