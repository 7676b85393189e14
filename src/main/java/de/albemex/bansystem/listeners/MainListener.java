/*
 * Enforces stored bans and mutes when players log in, chat or send private-message commands,
 * reading and writing the configurations kept as static fields of BanCMD. Each ban or mute record
 * sits under the player's UUID with a Grund and a Laenge, where Laenge is either the word
 * Permanent or an end time in epoch milliseconds. While that end time has not passed, the login,
 * chat line or command is blocked. Once it has passed, the record is deleted, the name is taken
 * off the matching name list, permitted online players are told, and both files are saved. The
 * constructor registers the listener and stores the plugin in a static field that every handler
 * reads for the prefix and server texts.
 */
package de.albemex.bansystem.listeners;

import de.albemex.bansystem.cmds.BanCMD;
import de.albemex.bansystem.main.Main;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;

public class MainListener implements Listener {
	
	private static Main plugin;
	
	public MainListener(Main plugin) {
		MainListener.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onBann(PlayerLoginEvent e) {
		
		Player p = e.getPlayer();
		String UUID = String.valueOf(p.getUniqueId());
		
		// Replacing & with § turns colour codes written in the config into Minecraft formatting
		// codes.
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");
		
		// A non-null section under the UUID means a ban record exists; players without one pass
		// through untouched.
		if(BanCMD.Banned_cfg.get(UUID) != null) {
			
			if(BanCMD.Banned_cfg.getString(UUID+".Laenge").equalsIgnoreCase("Permanent")) {
				
				// The current name is written into the UUID-keyed record on each rejected login,
				// so the record shows the name the account last used.
				BanCMD.Banned_cfg.set(UUID+".Name", p.getName());
				
				e.disallow(Result.KICK_BANNED, "§7Du wurdest vom §3"+Servername+" Servernetzwerk §7gebannt." + "\n"
						+ "§7Grund: §a" + BanCMD.Banned_cfg.getString(UUID+".Grund") + "\n" + "\n" + "§7Entbannungsdatum:"+ "\n"
						+ "§4§l"+BanCMD.Banned_cfg.getString(UUID+".Laenge")+"\n" + "\n" + "             §7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" +
						"§3" + ServerForum + "\n" + "§7oder auf dem TeamSpeak:" + "\n" + "§3" + ServerTS);
				
				// The save persists the name just written; the kick message itself does not depend
				// on it.
				try {
					BanCMD.Banned_cfg.save(BanCMD.Banned);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}else {
				
				// With no Laenge value the login is left alone and nothing is saved.
				if(BanCMD.Banned_cfg.get(UUID+".Laenge") == null) {
					// Mach nichts
				}else {
					// The comparison uses >=, so a ban whose end time equals the current
					// millisecond still blocks the login; a Laenge of now plus 60000 keeps the
					// player out for one more minute.
					if(BanCMD.Banned_cfg.getLong(UUID+".Laenge") >= System.currentTimeMillis()) {

						// The end time is split into a date part and a clock part, both formatted
						// in the JVM's default time zone, so the player sees e.g. "dd.MM.yyyy" and
						// "HH:mm:ss" on separate pieces of the message.
						Date date = new Date(BanCMD.Banned_cfg.getLong(UUID+".Laenge"));
						SimpleDateFormat formatter_1 = new SimpleDateFormat("dd.MM.yyyy");
						String day_month_year = formatter_1.format(date);
						SimpleDateFormat formatter_2 = new SimpleDateFormat("HH:mm:ss");
						String hour_min_sec = formatter_2.format(date);
						
						BanCMD.Banned_cfg.set(UUID+".Name", p.getName());
						e.disallow(Result.KICK_BANNED, "§7Du wurdest vom §3"+Servername+" Servernetzwerk §7gebannt." + "\n"
								+ "§7Grund: §a" + BanCMD.Banned_cfg.getString(UUID+".Grund") + "\n" + "\n" + "§7Entbannungsdatum:"+ "\n"
								+ "§c"+day_month_year+" §7um §c"+hour_min_sec+ "\n" + "\n" + "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" +
								"§3" + ServerForum + "\n" + "§7oder auf dem TeamSpeak:" + "\n" + "§3" + ServerTS);
						
						try {
							BanCMD.Banned_cfg.save(BanCMD.Banned);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					
					}else {
						
						// Removing the whole UUID section ends the ban; since disallow is not
						// called on this path, the same login goes ahead.
						BanCMD.Banned_cfg.set(UUID, null);
						
						for(Player all : Bukkit.getOnlinePlayers()) {
							
							if(all.hasPermission("bansystem.unban.see")) {
							
								
								all.sendMessage(Prefix + "§7Der Spieler §a"+p.getName()+" §7wurde von der §b§lAutomatischen Cloud §7entbannt!");
								
								
							}
							
						}
						
						// The list key literally ends in a colon, and List.remove drops only the
						// first matching name, so a name listed twice stays once.
						List<String> words = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
						words.remove(p.getName());						
						BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words);
						
						// Each file is saved in its own try block, so a failure writing one still
						// lets the other be written.
						try {
							BanCMD.Banned_cfg.save(BanCMD.Banned);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						try {
							BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
					}
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onIpBann(PlayerLoginEvent e) {

		Player p = e.getPlayer();
		UUID UUID = p.getUniqueId();

		String ip = e.getAddress().getHostAddress().replace(".", "-");
		
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");

		// Only a Laenge of Permanent on the IP record leads to action here.
		if(BanCMD.BannedIP_cfg.get(ip) != null) {
			// Ip ist in der Config

			if(BanCMD.BannedIP_cfg.getString(ip+".Laenge").equalsIgnoreCase("Permanent")) {

				// The joining name is added to the banned-players list and a permanent ban is
				// written for this account's UUID with the IP record's reason and IpBan-Cloud as
				// the issuer, so the account stays banned by UUID from then on.
				BanCMD.SetBannedPlayers(p.getName());
				
				BanCMD.SetPermaBannedBot(UUID, p.getName(), BanCMD.BannedIP_cfg.getString(ip+".Grund"), "IpBan-Cloud");
				
				e.disallow(Result.KICK_BANNED, "§7Du wurdest vom §3"+Servername+" Servernetzwerk §7gebannt." + "\n"
						+ "§7Grund: §a" + BanCMD.BannedIP_cfg.getString(ip+".Grund") + "\n" + "\n" + "§7Entbannungsdatum:"+ "\n"
						+ "§4§l"+BanCMD.BannedIP_cfg.getString(ip+".Laenge")+"\n" + "\n" + "             §7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" +
						"§3" + ServerForum + "\n" + "§7oder auf dem TeamSpeak:" + "\n" + "§3" + ServerTS);

			}
		}
	}

	@EventHandler
	public void onMute (AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
		String UUID = String.valueOf(p.getUniqueId());
		
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		
		// A mute record is recognised by its Laenge value; a UUID without one is not treated as
		// muted.
		if(BanCMD.Mutet_cfg.get(UUID+".Laenge") != null) {

			if(BanCMD.Mutet_cfg.getLong(UUID+".Laenge") >= System.currentTimeMillis()) {
				
				// Cancelling the chat event stops the message from reaching anyone; the muted
				// player only receives the end time and reason.
				e.setCancelled(true);
				
				Date date = new Date(BanCMD.Mutet_cfg.getLong(UUID+".Laenge"));
				SimpleDateFormat formatter_1 = new SimpleDateFormat("dd.MM.yyyy");
				String day_month_year = formatter_1.format(date);
				SimpleDateFormat formatter_2 = new SimpleDateFormat("HH:mm:ss");
				String hour_min_sec = formatter_2.format(date);
				
				p.sendMessage(Prefix +"§7Du bist bis zum §e"+ day_month_year + " um " + hour_min_sec + " §7gemutet.");
				p.sendMessage(Prefix +"§7Grund: §e"+BanCMD.Mutet_cfg.getString(UUID+".Grund"));

			}else {

				// An expired mute is cleared lazily, on the first chat after its end time, and
				// that chat line is let through.
				BanCMD.Mutet_cfg.set(UUID, null);
				
				for(Player all : Bukkit.getOnlinePlayers()) {
					
					if(all.hasPermission("cb.unmute.see")) {
						
						
						all.sendMessage(Prefix + "§7Der Spieler §a"+p.getName()+" §7wurde von der §b§lAutomatischen Cloud §7entmutet!");
						
						
					}
					
				}
				
				List<String> words = BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:");
				words.remove(p.getName());						
				BanCMD.MutetPlayers_cfg.set("Gemutete Spieler:", words);
				
				try {
					BanCMD.Mutet_cfg.save(BanCMD.Mutet);
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				
				try {
					BanCMD.MutetPlayers_cfg.save(BanCMD.MutetPlayers);
				} catch (IOException e3) {
					e3.printStackTrace();
				}
				
			}
			
		}
		
	}
	
	@EventHandler
	public void onCMD (PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();
		String UUID = String.valueOf(p.getUniqueId());
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");

		// substring(1) drops the leading slash and the first token is the command label, so "/msg
		// Bob hi" gives cmd[0] = "msg"; namespaced labels such as essentials:msg are matched
		// separately because they arrive with the prefix.
		String[] cmd = e.getMessage().substring(1).split(" ");

		// Private messages are blocked for muted players as well
		if(cmd[0].equalsIgnoreCase("msg") || cmd[0].equalsIgnoreCase("r") || cmd[0].equalsIgnoreCase("essentials:msg") || cmd[0].equalsIgnoreCase("essentials:r")
				|| cmd[0].equalsIgnoreCase("tell") || cmd[0].equalsIgnoreCase("essentials:tell") || cmd[0].equalsIgnoreCase("reply") || cmd[0].equalsIgnoreCase("essentials:reply")) {
			
			// This block repeats the chat mute check so muted players cannot send private messages
			// through these commands either.
			if(BanCMD.Mutet_cfg.get(UUID+".Laenge") != null) {

				// As with chat, the check uses >=, so the mute holds up to and including its
				// stored millisecond.
				if(BanCMD.Mutet_cfg.getLong(UUID+".Laenge") >= System.currentTimeMillis()) {
					
					e.setCancelled(true);
					
					Date date = new Date(BanCMD.Mutet_cfg.getLong(UUID+".Laenge"));
					SimpleDateFormat formatter_1 = new SimpleDateFormat("dd.MM.yyyy");
					String day_month_year = formatter_1.format(date);
					SimpleDateFormat formatter_2 = new SimpleDateFormat("HH:mm:ss");
					String hour_min_sec = formatter_2.format(date);
					
					p.sendMessage(Prefix +"§7Du bist bis zum §e"+ day_month_year + " um " + hour_min_sec + " §7gemutet.");
					p.sendMessage(Prefix +"§7Grund: §e"+BanCMD.Mutet_cfg.getString(UUID+".Grund"));

				}else {

					// Clearing an expired mute here has the same effect as in onMute, and the
					// command then runs normally since it is not cancelled.
					BanCMD.Mutet_cfg.set(UUID, null);
					
					for(Player all : Bukkit.getOnlinePlayers()) {
						
						if(all.hasPermission("cb.unmute.see")) {
							
							
							all.sendMessage(Prefix + "§7Der Spieler §a"+p.getName()+" §7wurde von der §b§lAutomatischen Cloud §7entmutet!");
							
							
						}
						
					}
					
					List<String> words = BanCMD.MutetPlayers_cfg.getStringList("Gemutete Spieler:");
					words.remove(p.getName());						
					BanCMD.MutetPlayers_cfg.set("Gemutete Spieler:", words);
					
					try {
						BanCMD.Mutet_cfg.save(BanCMD.Mutet);
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					
					try {
						BanCMD.MutetPlayers_cfg.save(BanCMD.MutetPlayers);
					} catch (IOException e3) {
						e3.printStackTrace();
					}
					
				}
				
			}

		}
		
		// The info listing is matched against the label only, so any arguments after bansystem or
		// bs are ignored.
		if(cmd[0].equalsIgnoreCase("bansystem") || cmd[0].equalsIgnoreCase("bs")) {
			
			// Cancelling keeps the server from handling the label as a command of its own, so only
			// the listing below is shown.
			e.setCancelled(true);
			
			p.sendMessage("§8------------§4§lBanSystem§8------------");
			p.sendMessage(Prefix + "§7Plugin: §cBanSystem");
			p.sendMessage(Prefix + "§7Version: §c2.0");
			p.sendMessage(Prefix + "§7Coded by: §cMaxi77");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Neuerungen von v2.0");
			p.sendMessage(Prefix + "§2+ §7Viele neue Ban-Gründe");
			p.sendMessage(Prefix + "§2+ §7Für jeden Ban-Grund eine Permission");
			p.sendMessage(Prefix + "§2+ §7Ip-Bans [Nr. 19 und 21]");
			p.sendMessage(Prefix + "§2+ §7UUID-Ban statt Namen");
			p.sendMessage(Prefix + "§2+ §7Config: ServerForum & ServerTS");
			p.sendMessage(Prefix + "§c- §7/Warn - Hatte zu viele Bugs & unnötig");
			p.sendMessage(Prefix + "§c- §7/Warns - unnötig");
			p.sendMessage(Prefix + "§c- §7/WarnList - unnötig");
			p.sendMessage(Prefix + "§c- §7/DelWarn - Hatte zu viele Bugs & unnötig");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Permissions:");
			p.sendMessage(Prefix + "§2+ §7BanSystem.Ban.<Id> - Zum verwenden der einzelnen BanIds");
			p.sendMessage(Prefix + "§c- §7BanSystem.Ban.Ignore - Hatte Bugs");
			p.sendMessage(Prefix + "§c- §7BanSystem.Mute.Ignore - Hatte Bugs");
			p.sendMessage(Prefix + "§c- §7BanSystem.Warn");
			p.sendMessage(Prefix + "§c- §7BanSystem.Warn.Ignore");
			p.sendMessage(Prefix + "§c- §7BanSystem.Warn.See");
			p.sendMessage(Prefix + "§c- §7BanSystem.Warnlist");
			p.sendMessage(Prefix + "§c- §7BanSystem.Warns");
			p.sendMessage(Prefix + "§c- §7BanSystem.DelWarn");
			p.sendMessage(Prefix + "§c- §7BanSystem.DelWarn.See");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Bugfixes:");
			p.sendMessage(Prefix + "§2+ §7Bei der BanListe sind jetzt nicht mehr zwei mal die gleichen Namen vorhanden.");
			p.sendMessage(Prefix + "§2+ §7Groß und klein schreibung wird nicht mehr beachtet. (Außer bei Ip Bans)");
			p.sendMessage(Prefix + "§2+ §7Beim kicken steht nun die richtige Ip.");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§c+ §2§lWICHTIG: Zwei Fragen:" + "\n" + "§7https://forms.example/feedback");
			p.sendMessage("§8------------§4§lBanSystem§8------------");
			
		}
		
	}
	
}
