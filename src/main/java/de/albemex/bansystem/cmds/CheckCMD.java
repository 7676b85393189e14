/*
 * Handles the check command: it resolves the given name to a UUID with Bukkit.getOfflinePlayer and
 * reads that UUID's ban and mute entries from BanCMD's shared configs. The output is a framed
 * block with a ban section and a mute section. A section is filled when its ".Laenge" key exists
 * and otherwise says the player is not banned or not muted. Players need bansystem.check; the
 * console path shows the same block without a permission check.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CheckCMD implements CommandExecutor{

	private Main plugin;
	
	public CheckCMD(Main plugin){
		this.plugin = plugin;
		// Fails with a null pointer unless check is declared in the plugin description.
		plugin.getCommand("check").setExecutor(this);
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Configvalues
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("bansystem.check")){
				// Exactly one argument is accepted; "/check" alone or "/check a b" prints the
				// usage line.
				if(args.length == 1){
					String target = args[0];
					// The ban and mute entries are keyed by the UUID's string form, so a name that
					// was never seen still yields some UUID and just finds no entry.
					String uuid = String.valueOf(Bukkit.getOfflinePlayer(target).getUniqueId());
					p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p.sendMessage(" ");
					// A present ".Laenge" value is the marker for an active ban; ".Von" and
					// ".Grund" are read from the same UUID section.
					if(BanCMD.Banned_cfg.getString(uuid + ".Laenge") != null){
						p.sendMessage(Prefix + "§eSpieler: §a" + target);
						p.sendMessage(Prefix + "§eGebannt von: §3" + BanCMD.Banned_cfg.getString(uuid + ".Von"));
						p.sendMessage(Prefix + "§eGrund: §3" + BanCMD.Banned_cfg.getString(uuid + ".Grund"));
						// The value is either the word Permanent, matched case-insensitively, or
						// an end time read as a long.
						if(BanCMD.Banned_cfg.getString(uuid + ".Laenge").equalsIgnoreCase("Permanent")){
							p.sendMessage(Prefix + "§eEntbannungsdatum: §4§lPERMANENT");
						}else{
							// The stored long is epoch milliseconds formatted in the JVM default
							// time zone; for example 86400000 prints as 02.01.1970 um 00:00:00
							// when that zone is UTC.
							Date date = new Date(BanCMD.Banned_cfg.getLong(uuid + ".Laenge"));
					        String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
					        String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
							p.sendMessage(Prefix + "§eEntbannungsdatum: §b" + day_month_year + " §7um §b" + hour_min_sec + "");
						}
					}else{
						p.sendMessage(Prefix + "§cDer Spieler ist nicht gebannt!");
					}
					p.sendMessage(" ");
					p.sendMessage("§b§l---------------------------------");
					p.sendMessage(" ");
					if(BanCMD.Mutet_cfg.getString(uuid + ".Laenge") != null){
						p.sendMessage(Prefix + "§eSpieler: §a" + target);
						p.sendMessage(Prefix + "§eGemutet von: §3" + BanCMD.Mutet_cfg.getString(uuid + ".Von"));
						p.sendMessage(Prefix + "§eGrund: §3" + BanCMD.Mutet_cfg.getString(uuid + ".Grund"));
						// The mute entry has no Permanent branch here: ".Laenge" is always read as
						// epoch milliseconds.
						Date date = new Date(BanCMD.Mutet_cfg.getLong(uuid + ".Laenge"));
				        String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
				        String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
						p.sendMessage(Prefix + "§eEntmutedatum: §b" + day_month_year + " §7um §b" + hour_min_sec + "");	
					}else{
						p.sendMessage(Prefix + "§cDer Spieler ist nicht gemutet!");
					}
					p.sendMessage(" ");
					p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}else{
					// Reached only when the argument count is not one; the permission check has
					// already passed.
					p.sendMessage(Prefix + "§cBenutze: §a/Check <Spieler>");
				}
			}else{
				p.sendMessage(NoPerms);
			}
		}else{
			// The console branch repeats the player branch line for line, minus the permission
			// check, and sends to the console sender.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
			if(args.length == 1){
				String target = args[0];
				String uuid = String.valueOf(Bukkit.getOfflinePlayer(target).getUniqueId());
				p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				p.sendMessage(" ");
				if(BanCMD.Banned_cfg.getString(uuid + ".Laenge") != null){
					p.sendMessage(Prefix + "§eSpieler: §a" + target);
					p.sendMessage(Prefix + "§eGebannt von: §3" + BanCMD.Banned_cfg.getString(uuid + ".Von"));
					p.sendMessage(Prefix + "§eGrund: §3" + BanCMD.Banned_cfg.getString(uuid + ".Grund"));
					if(BanCMD.Banned_cfg.getString(uuid + ".Laenge").equalsIgnoreCase("Permanent")){
						p.sendMessage(Prefix + "§eEntbannungsdatum: §4§lPERMANENT");
					}else{
						Date date = new Date(BanCMD.Banned_cfg.getLong(uuid + ".Laenge"));
				        String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
				        String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
						p.sendMessage(Prefix + "§eEntbannungsdatum: §b" + day_month_year + " §7um §b" + hour_min_sec + "");
					}
				}else{
					p.sendMessage(Prefix + "§cDer Spieler ist nicht gebannt!");
				}
				p.sendMessage(" ");
				p.sendMessage("§b§l---------------------------------");
				p.sendMessage(" ");
				if(BanCMD.Mutet_cfg.getString(uuid + ".Laenge") != null){
					p.sendMessage(Prefix + "§eSpieler: §a" + target);
					p.sendMessage(Prefix + "§eGemutet von: §3" + BanCMD.Mutet_cfg.getString(uuid + ".Von"));
					p.sendMessage(Prefix + "§eGrund: §3" + BanCMD.Mutet_cfg.getString(uuid + ".Grund"));
					Date date = new Date(BanCMD.Mutet_cfg.getLong(uuid + ".Laenge"));
			        String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			        String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
					p.sendMessage(Prefix + "§eEntmutedatum: §b" + day_month_year + " §7um §b" + hour_min_sec + "");	
				}else{
					p.sendMessage(Prefix + "§cDer Spieler ist nicht gemutet!");
				}
				p.sendMessage(" ");
				p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}else{
				p.sendMessage(Prefix + "§cBenutze: §a/Check <Spieler>");
				}
		}
		// Always true, so Bukkit never prints the command's usage text.
		return true;
	}

}
