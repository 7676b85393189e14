/*
 * Answers the mutelist command by printing every name in the "Gemutete Spieler:" list of BanCMD's
 * shared muted-players config, each with a /check hint, then the total count. Players need
 * bansystem.mutelist; any other sender gets the same output on the server console without a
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

public class MutelistCMD implements CommandExecutor {
	
	private Main plugin;
	
	public MutelistCMD(Main plugin){
		this.plugin = plugin;
		// Registers this object as the executor; getCommand returns null unless mutelist is
		// declared in the plugin description.
		plugin.getCommand("mutelist").setExecutor(this);
	}
	
	
	/**
	 * Prefix and NoPerms are reread from the config on every call with & mapped to §, so both keys
	 * must be present.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Configvalues
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("bansystem.mutelist")){
				List<String> players = BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:");
				// An empty or absent list prints the "none muted" line instead of a header and a
				// count of 0.
				if(players.size() != 0){
					p.sendMessage(Prefix + "§6Folgende Spieler sind gemutet!");
					for(String playerName : BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:")){
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/check " + playerName);
					}
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§6Gemutete Spieler: §3" + players.size());
				}else{
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler gemutet.");
				}
			}else{
				p.sendMessage(NoPerms);
			}
		}else{
			// A non-player sender is answered on the console sender, with no permission check.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
				List<String> players = BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:");
				if(players.size() != 0){
					p.sendMessage(Prefix + "§6Folgende Spieler sind gemutet!");
					for(String playerName : BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:")){
						p.sendMessage(Prefix + "§c" + playerName + " §8: §7/check " + playerName);
					}
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§6Gemutete Spieler: §3" + players.size());
				}else{
					p.sendMessage(Prefix + "§cDerzeit sind keine Spieler gemutet.");
				}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}
