/*
 * Answers the banlist command by printing every name in the "Gebannte Spieler:" list of BanCMD's
 * shared banned-players config, each with a ready-made /check hint, then the total count. Players
 * need bansystem.banlist; any other sender gets the same output on the server console without a
 * permission check.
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

public class BanlistCMD implements CommandExecutor {
	
	private Main plugin;
	
	public BanlistCMD(Main plugin){
		this.plugin = plugin;
		// Registers this object as the executor; getCommand returns null unless banlist is
		// declared in the plugin description.
		plugin.getCommand("banlist").setExecutor(this);
	}
	
	
	/**
	 * Prefix and NoPerms are reread from the config on every call, and each & becomes the §
	 * formatting code; both keys must be set, since replace is called on the result.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Configvalues
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("bansystem.banlist")){
				List<String> players = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
				// An empty or absent list prints the "none banned" line instead of a header and a
				// count of 0.
				if(players.size() != 0){
					p.sendMessage(Prefix + "§6Folgende Spieler sind gebannt!");
					for(String playerName : BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:")){
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/check " + playerName);
					}
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§6Gebannte Spieler: §3" + players.size());
				}else{
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler gebannt.");
				}
			}else{
				p.sendMessage(NoPerms);
			}
		}else{
			// A non-player sender is answered on the console sender, not on the sender object
			// passed in.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
				List<String> players = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
				if(players.size() != 0){
					p.sendMessage(Prefix + "§6Folgende Spieler sind gebannt!");
					for(String playerName : BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:")){
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/check " + playerName);
					}
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§6Gebannte Spieler: §3" + players.size());
				}else{
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler gebannt.");
				}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}
