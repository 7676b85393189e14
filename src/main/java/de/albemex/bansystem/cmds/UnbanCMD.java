/*
 * Lifts a ban: with bansystem.unban and exactly one argument, it looks the player up by name and
 * deletes the ban record kept under that player's UUID. It also drops the name from the
 * banned-players list and, when an IP was logged for the name, deletes the IP ban. It then saves
 * the three files held as static fields of BanCMD and tells the sender and every online holder of
 * bansystem.unban.see.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.listeners.IpLogger;
import de.albemex.bansystem.main.Main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnbanCMD implements CommandExecutor {

	private Main plugin;

	public UnbanCMD(Main plugin){
		this.plugin = plugin;
		// getCommand finds only commands declared in the plugin's plugin.yml, so unban must be
		// listed there.
		plugin.getCommand("unban").setExecutor(this);
	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Configvalues
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");

		if(!sender.hasPermission("bansystem.unban")){
			sender.sendMessage(NoPerms);
		}else if(args.length != 1){
			sender.sendMessage(Prefix + "§cBenutze: §a/Unban <Spieler>");
		}else{
			// The record is keyed by UUID but the list holds names, so both are taken from the
			// same offline-player lookup of args[0].
			String target = Bukkit.getOfflinePlayer(args[0]).getName();
			String uuid = String.valueOf(Bukkit.getOfflinePlayer(args[0]).getUniqueId());
			if(BanCMD.Banned_cfg.get(uuid) != null){
				BanCMD.Banned_cfg.set(uuid, null);
				List<String> words = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
				words.remove(target);
				BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words);
				if(IpLogger.yIpLogger.getString(target) != null){
					BanCMD.BannedIP_cfg.set(IpLogger.yIpLogger.getString(target).replace(".", "-"), null);
				}
				try {
					BanCMD.Banned_cfg.save(BanCMD.Banned);
					BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
					BanCMD.BannedIP_cfg.save(BanCMD.BannedIP);
				} catch (IOException e) {
					e.printStackTrace();
					sender.sendMessage(Prefix + "§cDie Daten konnten nicht gespeichert werden!");
					return true;
				}
				sender.sendMessage(Prefix + "§7Du hast §a" + target + " §7erfolgreich entbannt!");
				for(Player all : Bukkit.getOnlinePlayers()){
					if(all.hasPermission("bansystem.unban.see")){
						all.sendMessage(Prefix + "§7Der Spieler §a" + target + " §7wurde von §a" + sender.getName() + " §7entbannt!");
					}
				}
			}else{
				sender.sendMessage(Prefix + "§cDer Spieler ist nicht gebannt!");
			}
		}
		// Returning true on every path keeps Bukkit from sending the command's plugin.yml usage
		// text.
		return true;
	}

}
