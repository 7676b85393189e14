/*
 * Lifts a mute: with bansystem.unmute and one argument, it deletes the mute record kept under the
 * player's UUID and drops the name from the muted-players list. It then saves both files held as
 * static fields of BanCMD and tells the sender and the holders of bansystem.unmute.see.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnmuteCMD implements CommandExecutor {

	private Main plugin;

	public UnmuteCMD(Main plugin){
		this.plugin = plugin;
		plugin.getCommand("unmute").setExecutor(this);
	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Configvalues
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");

		if(!sender.hasPermission("bansystem.unmute")){
			sender.sendMessage(NoPerms);
		}else if(args.length != 1){
			sender.sendMessage(Prefix + "§cBenutze: §a/Unmute <Spieler>");
		}else{
			String target = Bukkit.getOfflinePlayer(args[0]).getName();
			String uuid = String.valueOf(Bukkit.getOfflinePlayer(args[0]).getUniqueId());
			// Without a record under the UUID, the reply is that the player is not muted and no
			// file is touched.
			if(BanCMD.Mutet_cfg.get(uuid) != null){
				BanCMD.Mutet_cfg.set(uuid, null);
				List<String> words = BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:");
				words.remove(target);
				BanCMD.MutetPlayers_cfg.set("Gemutete Spieler:", words);
				// If a save throws, the sender only gets the error line and nobody is told of the
				// unmute.
				try {
					BanCMD.Mutet_cfg.save(BanCMD.Mutet);
					BanCMD.MutetPlayers_cfg.save(BanCMD.MutetPlayers);
				} catch (IOException e) {
					e.printStackTrace();
					sender.sendMessage(Prefix + "§cDie Daten konnten nicht gespeichert werden!");
					return true;
				}
				sender.sendMessage(Prefix + "§7Du hast §a" + target + " §7erfolgreich entmutet!");
				// The console is not an online player, so it never gets this notice; a player who
				// unmutes gets it as well if they hold unmute.see.
				for(Player all : Bukkit.getOnlinePlayers()){
					if(all.hasPermission("bansystem.unmute.see")){
						all.sendMessage(Prefix + "§7Der Spieler §a" + target + " §7wurde von §a" + sender.getName() + " §7entmutet!");
					}
				}
			}else{
				sender.sendMessage(Prefix + "§cDer Spieler ist nicht gemutet!");
			}
		}
		return true;
	}

}
