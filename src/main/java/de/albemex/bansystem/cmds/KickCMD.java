/*
 * Handles the kick command: the first argument names an online player and the remaining arguments
 * form the reason. Every online player with bansystem.kick.see first gets a framed notice naming
 * the target, reason and issuer, and then the target is disconnected with a two-line message.
 * Players need bansystem.kick and cannot kick targets holding bansystem.kick.ignore. The console
 * needs no permission, skips that ignore check and also receives the notice itself.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class KickCMD implements CommandExecutor {

	private Main plugin;

	public KickCMD(Main plugin) {
		this.plugin = plugin;
		// Fails with a null pointer unless kick is declared in the plugin description.
		plugin.getCommand("kick").setExecutor(this);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Configvalues
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(p.hasPermission("bansystem.kick")){
				// At least two arguments are required, so a kick always carries a reason.
				if(args.length >= 2){
					String target = args[0];
					// The lookup only finds players who are online; an offline name gives null and
					// the "not online" reply.
					Player tar = Bukkit.getPlayer(target);
					String Message = "";
					// Each reason word is followed by a space: "/kick Steve spam chat" gives "spam
					// chat " with a trailing blank.
					for(int i = 1;i < args.length;i++){
						Message = Message + args[i] + " ";
					}
					if(tar != null){
						// Targets holding bansystem.kick.ignore are protected only from
						// player-issued kicks.
						if(!tar.hasPermission("bansystem.kick.ignore")){
							// The issuer and the target also get the notice if they hold
							// bansystem.kick.see, because it goes out before the kick.
							for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
								if(onlinePlayer.hasPermission("bansystem.kick.see")){
									onlinePlayer.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									onlinePlayer.sendMessage(Prefix + "§c" + tar.getName() + " §7wurde vom §cNetzwerk §7gekickt.");
									onlinePlayer.sendMessage(Prefix + "§7Grund: §c" + Message);
									onlinePlayer.sendMessage(Prefix + "§7Von: §c" + p.getName());
									onlinePlayer.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");	
								}
							}
							// The "\n" splits the disconnect text into the server line and the
							// reason line.
							tar.kickPlayer("§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gekickt." + "\n" + "§7Grund: §a" + Message);
						}else{
							p.sendMessage(Prefix + "§cDu kannst diesen Spieler nicht kicken!");
						}
					}else{
						p.sendMessage(Prefix + "§cDer Spieler ist nicht online!");
					}
				}else{
					p.sendMessage(Prefix + "§cBenutze: §a/Kick <Spieler> <Grund>");
				}
			}else{
				p.sendMessage(NoPerms);
			}
		}else{
			ConsoleCommandSender p = Bukkit.getConsoleSender();
				// The console branch skips the ignore-permission check, so any online target can
				// be kicked from here.
				if(args.length >= 2){
					String target = args[0];
					Player tar = Bukkit.getPlayer(target);
					String Message = "";
					for(int i = 1;i < args.length;i++){
						Message = Message + args[i] + " ";
					}
					if(tar != null){
						for(Player onlinePlayer : Bukkit.getOnlinePlayers()){
							if(onlinePlayer.hasPermission("bansystem.kick.see")){
								onlinePlayer.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								onlinePlayer.sendMessage(Prefix + "§c" + tar.getName() + " §7wurde vom §cNetzwerk §7gekickt.");
								onlinePlayer.sendMessage(Prefix + "§7Grund: §c" + Message);
								onlinePlayer.sendMessage(Prefix + "§7Von: §c" + p.getName());
								onlinePlayer.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");	
							}
						}
						// The console does not need kick.see, so the notice is echoed to it
						// directly; "Von" shows the console sender's own name.
						p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
						p.sendMessage(Prefix + "§c" + tar.getName() + " §7wurde vom §cNetzwerk §7gekickt.");
						p.sendMessage(Prefix + "§7Grund: §c" + Message);
						p.sendMessage(Prefix + "§7Von: §c" + p.getName());
						p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
						tar.kickPlayer("§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gekickt." + "\n" + "§7Grund: §a" + Message);
					}else{
						p.sendMessage(Prefix + "§cDer Spieler ist nicht online!");
					}
			}else{
				p.sendMessage(Prefix + "§cBenutze: §a/Kick <Spieler> <Grund>");
			}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}
