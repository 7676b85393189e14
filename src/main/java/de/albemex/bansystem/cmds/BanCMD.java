/*
 * Handles the /ban command: a sender with bansystem.ban names a target and a numeric id from 1 to
 * 21, and each id maps to a fixed reason, a duration in seconds, and either a ban or a mute.
 * Player senders go through SetBanned, SetMutet and SetPermaBanned, and all other senders through
 * their Console twins, which differ only in the sender type. Records live in static
 * YamlConfiguration objects that are loaded once from files under plugins/BanSystem/Data and saved
 * after each write. Timed entries store an expiry in epoch milliseconds, and permanent ones store
 * the string PERMANENT. After each punishment the target's name goes into a name list, and ids 19
 * and 21 can also record the target's logged IP.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.listeners.IpLogger;
import de.albemex.bansystem.main.Main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Serves two roles: it is the executor instance registered for "ban", and it holds static helpers
 * and static config state. Those helpers can also be reached through the class name, but they
 * depend on the constructor having set plugin first.
 */
public class BanCMD implements CommandExecutor {
	/**
	 * IP ban records, keyed by the IP with dots replaced by dashes. Each key holds Name, Laenge,
	 * Grund and Von, as written by SetPermaBannedIP.
	 */
	public static File BannedIP = new File("plugins/BanSystem/Data/Banned/BannedIP.yml");                                                    
	/**
	 * Each configuration is loaded once, when the class is initialised, from a path relative to
	 * the server's working directory. After that the in-memory object is the source of truth, and
	 * each save writes it back over the file.
	 */
	public static YamlConfiguration BannedIP_cfg = YamlConfiguration.loadConfiguration(BannedIP);
	/**
	 * Ban records keyed by player UUID, with the fields Name, Laenge (expiry in epoch millis, or
	 * the string PERMANENT), Grund (reason) and Von (issuer name). A non-null Laenge under a UUID
	 * is what every check here treats as "already banned".
	 */
	public static File Banned = new File("plugins/BanSystem/Data/Banned/Banned.yml");                                                    
	public static YamlConfiguration Banned_cfg = YamlConfiguration.loadConfiguration(Banned);
	/**
	 * Holds one string list of banned player names, which SetBannedPlayers appends to without
	 * duplicates.
	 */
	public static File BannedPlayers = new File("plugins/BanSystem/Data/Banned/BannedPlayers.yml");               
	public static YamlConfiguration BannedPlayers_cfg = YamlConfiguration.loadConfiguration(BannedPlayers);
	/**
	 * Mute records, with the same UUID-keyed layout as Banned.yml. SetMutet and SetMutetConsole
	 * treat a non-null Laenge as "already muted".
	 */
	public static File Mutet = new File("plugins/BanSystem/Data/Mutet/Mutet.yml");
	public static YamlConfiguration Mutet_cfg = YamlConfiguration.loadConfiguration(Mutet);
	/**
	 * Holds one string list of muted player names, maintained by SetMutetPlayers.
	 */
	public static File MutetPlayers = new File("plugins/BanSystem/Data/Mutet/MutetPlayers.yml");
	public static YamlConfiguration MutetPlayers_cfg = YamlConfiguration.loadConfiguration(MutetPlayers);
	
	
	/**
	 * Static so the static helpers can read the plugin config. It stays null until the constructor
	 * runs, so any helper that reads config before then fails with a NullPointerException.
	 */
	private static Main plugin;
	/**
	 * Storing the plugin and registering the executor happen together, so creating one instance is
	 * all the setup this class needs.
	 */
	public BanCMD(final Main plugin) {
		BanCMD.plugin = plugin;
		// getCommand returns null if "ban" is not declared for the plugin, and setExecutor would
		// then throw here.
		plugin.getCommand("ban").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		
		// getString returns null for a missing key, so a config without Config.Prefix or
		// Config.NoPerms makes replace throw before any branch runs. The replace turns '&' colour
		// codes into the '§' form that chat uses.
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		// Only real players take this branch. The helpers it calls accept a Player as the issuer
		// and show that player's name as "Von".
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// This is the base permission. Each id then needs its own BanSystem.ban.N node on top
			// of it, checked inside the branch.
			if(p.hasPermission("bansystem.ban")) {
				// Any other argument count, such as a bare "/ban Name", shows the help list
				// instead of doing anything.
				if(args.length == 2) {
					// Returns null when the target is offline. The helpers use that null to decide
					// between kicking the player and only writing a record.
					Player tar = Bukkit.getPlayer(args[0]);
					// When the target is online, its exact name is used, so "notch" becomes the
					// stored spelling of an online player. Otherwise the argument is taken exactly
					// as typed.
					final String target = tar != null ? tar.getName() : args[0];
					// The UUID is resolved from the name. The helpers below resolve it again from
					// the same name, and that result is used for the existence checks and the
					// messages.
					UUID UUIDP = Bukkit.getOfflinePlayer(target).getUniqueId();
					// Ids are matched as exact strings. "1" selects id 1, but "01" or " 1" fall
					// through to the help list.
					if(args[1].equalsIgnoreCase("1")) {
						if(p.hasPermission("BanSystem.ban.1")) {
							// 1382400 seconds is 16 × 86400, which matches the "16 Tage" in the
							// help text. The record is written first, and the name list is updated
							// afterwards, whether or not a new record was actually created.
							SetBanned(tar, UUIDP, target, 1382400, "Hacking | Anti-Knockback", p.getName(), p);
							// The name is looked up again through the UUID. If the server knows no
							// name for that UUID, the value passed may be null.
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("2")) {
						if(p.hasPermission("BanSystem.ban.2")) {
							// 1728000 seconds = 20 × 86400, the 20 days listed for KillAura and
							// Sonstiges.
							SetBanned(tar, UUIDP, target, 1728000, "Hacking | KillAura", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("3")) {
						if(p.hasPermission("BanSystem.ban.3")) {
							// 1814400 seconds = 21 × 86400, the "3 Wochen" used by ids 3, 4 and
							// 11. It is also the largest timed value, so it sets the upper bound
							// for the int multiplication in the helpers.
							SetBanned(tar, UUIDP, target, 1814400, "Hacking | Fly", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("4")) {
						if(p.hasPermission("BanSystem.ban.4")) {
							SetBanned(tar, UUIDP, target, 1814400, "Hacking | Speed", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("5")) {
						if(p.hasPermission("BanSystem.ban.5")) {
							SetBanned(tar, UUIDP, target, 1728000, "Hacking | Sonstiges", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("6")) {
						if(p.hasPermission("BanSystem.ban.6")) {
							// Ids 6, 7, 8, 14, 15, 17 and 18 mute instead of ban. They write to
							// Mutet.yml and the muted-name list, and they never kick. 259200
							// seconds = 3 days.
							SetMutet(tar, UUIDP, target, 259200, "Beleidigungen | Team", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("7")) {
						if(p.hasPermission("BanSystem.ban.7")) {
							// 172800 seconds = 2 × 86400, the two days listed for this mute.
							SetMutet(tar, UUIDP, target, 172800, "Beleidigungen | Spieler", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("8")) {
						if(p.hasPermission("BanSystem.ban.8")) {
							// 86400 seconds is exactly one day.
							SetMutet(tar, UUIDP, target, 86400, "Beleidigungen | Netzwerk", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("9")) {
						if(p.hasPermission("BanSystem.ban.9")) {
							// 43200 seconds = 12 × 3600, the shortest ban that is counted in hours
							// rather than days apart from ids 13 to 15.
							SetBanned(tar, UUIDP, target, 43200, "Bugusing", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("10")) {
						if(p.hasPermission("BanSystem.ban.10")) {
							SetBanned(tar, UUIDP, target, 259200, "Drohung", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("11")) {
						if(p.hasPermission("BanSystem.ban.11")) {
							SetBanned(tar, UUIDP, target, 1814400, "Radikalismus", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("12")) {
						if(p.hasPermission("BanSystem.ban.12")) {
							// 604800 seconds = 7 × 86400, the same one-week value that id 20 uses.
							SetBanned(tar, UUIDP, target, 604800, "Werbung", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("13")) {
						if(p.hasPermission("BanSystem.ban.13")) {
							// 10800 seconds = 3 × 3600, the three hours shared with the mute ids
							// 14 and 15.
							SetBanned(tar, UUIDP, target, 10800, "Combat-Log", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("14")) {
						if(p.hasPermission("BanSystem.ban.14")) {
							SetMutet(tar, UUIDP, target, 10800, "Leichte Beleidigung", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("15")) {
						if(p.hasPermission("BanSystem.ban.15")) {
							SetMutet(tar, UUIDP, target, 10800, "Respektloses Verhalten", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("16")) {
						if(p.hasPermission("BanSystem.ban.16")) {
							SetBanned(tar, UUIDP, target, 172800, "Report-Abuse", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("17")) {
						if(p.hasPermission("BanSystem.ban.17")) {
							// 21600 seconds = 6 × 3600, used by the two provocation mutes, 17 and
							// 18.
							SetMutet(tar, UUIDP, target, 21600, "Provokation-Beleidigung", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("18")) {
						if(p.hasPermission("BanSystem.ban.18")) {
							SetMutet(tar, UUIDP, target, 21600, "Provokation-Allgemein", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("19")) {
						if(p.hasPermission("BanSystem.ban.19")) {
							// Records whether a ban record already existed before SetPermaBanned
							// can write one. Checking after the call would always find a record
							// and never add the IP entry.
							boolean gebannt = Banned_cfg.getString(UUIDP + ".Laenge") != null;
							// SetPermaBanned stores PERMANENT only when no record exists. A target
							// that already has a timed ban keeps it and gets the "already banned"
							// reply.
							SetPermaBanned(tar, UUIDP, target, "Ban-Umgehung", p.getName(), p);
							// The IP entry is added only when this call created a new ban, so a
							// target who was already banned gets neither a permanent record nor an
							// IP ban. If IpLogger has no IP for the name, nothing is written.
							if(!gebannt) SetPermaBannedIP(target, "PERMANENT", "Ban-Umgehung", p.getName(), p);
							// The name list is updated even in the already-banned case.
							// SetBannedPlayers skips names that are already present, so repeats
							// add nothing.
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("20")) {
						if(p.hasPermission("BanSystem.ban.20")) {
							SetBanned(tar, UUIDP, target, 604800, "Scamming", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("21")) {
						if(p.hasPermission("BanSystem.ban.21")) {
							// Same sequence as id 19, with the reason "Extreme". The pre-check,
							// the permanent ban, the conditional IP ban and the name-list update
							// run in that order, for the same reasons.
							boolean gebannt = Banned_cfg.getString(UUIDP + ".Laenge") != null;
							SetPermaBanned(tar, UUIDP, target, "Extreme", p.getName(), p);
							if(!gebannt) SetPermaBannedIP(target, "PERMANENT", "Extreme", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}
					else {
						// Reached for any second argument that matches no id, for example "0",
						// "22" or text. These messages go to the sender, and nothing is written.
						p.sendMessage("§cBitte gib eine Bann Id an");
						p.sendMessage("§6Mögliche Bann Ids sind:");
						p.sendMessage(Prefix + "§4§lHack Strafen");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cAntiKnockback : §216 Tage §c: §b1");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cKillAura : §220 Tage §c: §b2");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cFly : §23 Wochen §c: §b3");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cSpeed : §23 Wochen §c: §b4");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cSonstiges : §220 Tage §c: §b5");
						p.sendMessage(Prefix + "§a§lBeleidigungen Strafen");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cTeam : §23 Tage §c: §b6");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cSpieler : §22 Tage §c: §b7");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cNetzwerk : §21 Tag §c: §b8");
						p.sendMessage(Prefix + "§e§lSonstige Strafen");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cBugusing : §212 Stunden §c: §b9");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cDrohung : §23 Tage §c: §b10");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cRadikalismus : §23 Wochen §c: §b11");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cWerbung : §27 Tage §c: §b12");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cCombat-Log : §23 Stunden §c: §b13");
						p.sendMessage(Prefix + "§3§lWeitere Strafen");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cLeichte Beleidigung : §23 Stunden §c: §b14");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cRespektloses Verhalten : §23 Stunden §c: §b15");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cReport-Abuse : §22 Tage §c: §b16");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Beleidigung : §26 Stunden §c: §b17");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Allgemein : §26 Stunden §c: §b18");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cBan-Umgehung : §4Permanent §c: §b19");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cScamming : §21 Woche §c: §b20");
						p.sendMessage(Prefix + "§4§lExtreme Strafen");
						p.sendMessage(Prefix + "§7» §8Extreme §7| §cExtreme : §4Permanent §c: §b21");
						p.sendMessage(" ");
						p.sendMessage(Prefix + "§cBenutze: §a/Ban <Spieler> <Id>");
					}
				}else {
					// Reached when the argument count is not exactly two. The help list is the
					// same one shown for an unknown id.
					p.sendMessage("§cBitte gib eine Bann Id an");
					p.sendMessage("§6Mögliche Bann Ids sind:");
					p.sendMessage(Prefix + "§4§lHack Strafen");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cAntiKnockback : §216 Tage §c: §b1");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cKillAura : §220 Tage §c: §b2");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cFly : §23 Wochen §c: §b3");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cSpeed : §23 Wochen §c: §b4");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cSonstiges : §220 Tage §c: §b5");
					p.sendMessage(Prefix + "§a§lBeleidigungen Strafen");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cTeam : §23 Tage §c: §b6");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cSpieler : §22 Tage §c: §b7");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cNetzwerk : §21 Tag §c: §b8");
					p.sendMessage(Prefix + "§e§lSonstige Strafen");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cBugusing : §212 Stunden §c: §b9");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cDrohung : §23 Tage §c: §b10");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cRadikalismus : §23 Wochen §c: §b11");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cWerbung : §27 Tage §c: §b12");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cCombat-Log : §23 Stunden §c: §b13");
					p.sendMessage(Prefix + "§3§lWeitere Strafen");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cLeichte Beleidigung : §23 Stunden §c: §b14");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cRespektloses Verhalten : §23 Stunden §c: §b15");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cReport-Abuse : §22 Tage §c: §b16");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Beleidigung : §26 Stunden §c: §b17");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Allgemein : §26 Stunden §c: §b18");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cBan-Umgehung : §4Permanent §c: §b19");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cScamming : §21 Woche §c: §b20");
					p.sendMessage(Prefix + "§4§lExtreme Strafen");
					p.sendMessage(Prefix + "§7» §8Extreme §7| §cExtreme : §4Permanent §c: §b21");
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§cBenutze: §a/Ban <Spieler> <Id>");
				}
			}else {
				// The NoPerms text already includes the prefix, so nothing is prepended here.
				p.sendMessage(NoPerms);
			}
		}else{
			// Every non-Player sender lands here, including command blocks and remote consoles.
			// Because p is the server console rather than the original sender, all replies and the
			// "Von" name go to and come from the console.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
			// The permission checks in this branch are asked of the console sender, not of whoever
			// ran the command.
			if(p.hasPermission("bansystem.ban")) {
				// From here on the id table repeats the player branch id for id. Only the called
				// helpers differ: the Console variants take a ConsoleCommandSender as the issuer.
				if(args.length == 2) {
					Player tar = Bukkit.getPlayer(args[0]);
					final String target = tar != null ? tar.getName() : args[0];
					UUID UUIDP = Bukkit.getOfflinePlayer(target).getUniqueId();
					if(args[1].equalsIgnoreCase("1")) {
						if(p.hasPermission("BanSystem.ban.1")) {
							// Same duration and reason as player id 1. SetBannedConsole differs
							// from SetBanned only in the issuer type.
							SetBannedConsole(tar, UUIDP, target, 1382400, "Hacking | Anti-Knockback", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("2")) {
						if(p.hasPermission("BanSystem.ban.2")) {
							SetBannedConsole(tar, UUIDP, target, 1728000, "Hacking | KillAura", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("3")) {
						if(p.hasPermission("BanSystem.ban.3")) {
							SetBannedConsole(tar, UUIDP, target, 1814400, "Hacking | Fly", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("4")) {
						if(p.hasPermission("BanSystem.ban.4")) {
							SetBannedConsole(tar, UUIDP, target, 1814400, "Hacking | Speed", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("5")) {
						if(p.hasPermission("BanSystem.ban.5")) {
							SetBannedConsole(tar, UUIDP, target, 1728000, "Hacking | Sonstiges", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("6")) {
						if(p.hasPermission("BanSystem.ban.6")) {
							// Mute through the console variant. It is otherwise identical to
							// player id 6.
							SetMutetConsole(tar, UUIDP, target, 259200, "Beleidigungen | Team", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("7")) {
						if(p.hasPermission("BanSystem.ban.7")) {
							SetMutetConsole(tar, UUIDP, target, 172800, "Beleidigungen | Spieler", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("8")) {
						if(p.hasPermission("BanSystem.ban.8")) {
							SetMutetConsole(tar, UUIDP, target, 86400, "Beleidigungen | Netzwerk", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("9")) {
						if(p.hasPermission("BanSystem.ban.9")) {
							SetBannedConsole(tar, UUIDP, target, 43200, "Bugusing", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("10")) {
						if(p.hasPermission("BanSystem.ban.10")) {
							SetBannedConsole(tar, UUIDP, target, 259200, "Drohung", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("11")) {
						if(p.hasPermission("BanSystem.ban.11")) {
							SetBannedConsole(tar, UUIDP, target, 1814400, "Radikalismus", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("12")) {
						if(p.hasPermission("BanSystem.ban.12")) {
							SetBannedConsole(tar, UUIDP, target, 604800, "Werbung", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("13")) {
						if(p.hasPermission("BanSystem.ban.13")) {
							SetBannedConsole(tar, UUIDP, target, 10800, "Combat-Log", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("14")) {
						if(p.hasPermission("BanSystem.ban.14")) {
							SetMutetConsole(tar, UUIDP, target, 10800, "Leichte Beleidigung", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("15")) {
						if(p.hasPermission("BanSystem.ban.15")) {
							SetMutetConsole(tar, UUIDP, target, 10800, "Respektloses Verhalten", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("16")) {
						if(p.hasPermission("BanSystem.ban.16")) {
							SetBannedConsole(tar, UUIDP, target, 172800, "Report-Abuse", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("17")) {
						if(p.hasPermission("BanSystem.ban.17")) {
							SetMutetConsole(tar, UUIDP, target, 21600, "Provokation-Beleidigung", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("18")) {
						if(p.hasPermission("BanSystem.ban.18")) {
							SetMutetConsole(tar, UUIDP, target, 21600, "Provokation-Allgemein", p.getName(), p);
							SetMutetPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("19")) {
						if(p.hasPermission("BanSystem.ban.19")) {
							// The same before-the-write check as in the player branch. It decides
							// whether SetPermaBannedIPConsole runs.
							boolean gebannt = Banned_cfg.getString(UUIDP + ".Laenge") != null;
							SetPermaBannedConsole(tar, UUIDP, target, "Ban-Umgehung", p.getName(), p);
							// The IP variant for the console writes the same keys as
							// SetPermaBannedIP. The issuer parameter is not read.
							if(!gebannt) SetPermaBannedIPConsole(target, "PERMANENT", "Ban-Umgehung", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("20")) {
						if(p.hasPermission("BanSystem.ban.20")) {
							SetBannedConsole(tar, UUIDP, target, 604800, "Scamming", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}else if(args[1].equalsIgnoreCase("21")) {
						if(p.hasPermission("BanSystem.ban.21")) {
							boolean gebannt = Banned_cfg.getString(UUIDP + ".Laenge") != null;
							SetPermaBannedConsole(tar, UUIDP, target, "Extreme", p.getName(), p);
							if(!gebannt) SetPermaBannedIPConsole(target, "PERMANENT", "Extreme", p.getName(), p);
							SetBannedPlayers(Bukkit.getOfflinePlayer(UUIDP).getName());
						}else {
							p.sendMessage(Prefix + "§cDu darfst diese BanId nicht nutzen!");
						}
					}
					else {
						p.sendMessage("§cBitte gib eine Bann Id an");
						p.sendMessage("§6Mögliche Bann Ids sind:");
						p.sendMessage(Prefix + "§4§lHack Strafen");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cAntiKnockback : §216 Tage §c: §b1");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cKillAura : §220 Tage §c: §b2");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cFly : §23 Wochen §c: §b3");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cSpeed : §23 Wochen §c: §b4");
						p.sendMessage(Prefix + "§7» §8Hacks §7| §cSonstiges : §220 Tage §c: §b5");
						p.sendMessage(Prefix + "§a§lBeleidigungen Strafen");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cTeam : §23 Tage §c: §b6");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cSpieler : §22 Tage §c: §b7");
						p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cNetzwerk : §21 Tag §c: §b8");
						p.sendMessage(Prefix + "§e§lSonstige Strafen");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cBugusing : §212 Stunden §c: §b9");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cDrohung : §23 Tage §c: §b10");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cRadikalismus : §23 Wochen §c: §b11");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cWerbung : §27 Tage §c: §b12");
						p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cCombat-Log : §23 Stunden §c: §b13");
						p.sendMessage(Prefix + "§3§lWeitere Strafen");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cLeichte Beleidigung : §23 Stunden §c: §b14");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cRespektloses Verhalten : §23 Stunden §c: §b15");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cReport-Abuse : §22 Tage §c: §b16");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Beleidigung : §26 Stunden §c: §b17");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Allgemein : §26 Stunden §c: §b18");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cBan-Umgehung : §4Permanent §c: §b19");
						p.sendMessage(Prefix + "§7» §8Weiteres §7| §cScamming : §21 Woche §c: §b20");
						p.sendMessage(Prefix + "§4§lExtreme Strafen");
						p.sendMessage(Prefix + "§7» §8Extreme §7| §cExtreme : §4Permanent §c: §b21");
						p.sendMessage(" ");
						p.sendMessage(Prefix + "§cBenutze: §a/Ban <Spieler> <Id>");
					}
				}else {
					p.sendMessage("§cBitte gib eine Bann Id an");
					p.sendMessage("§6Mögliche Bann Ids sind:");
					p.sendMessage(Prefix + "§4§lHack Strafen");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cAntiKnockback : §216 Tage §c: §b1");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cKillAura : §220 Tage §c: §b2");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cFly : §23 Wochen §c: §b3");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cSpeed : §23 Wochen §c: §b4");
					p.sendMessage(Prefix + "§7» §8Hacks §7| §cSonstiges : §220 Tage §c: §b5");
					p.sendMessage(Prefix + "§a§lBeleidigungen Strafen");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cTeam : §23 Tage §c: §b6");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cSpieler : §22 Tage §c: §b7");
					p.sendMessage(Prefix + "§7» §8Beleidigungen §7| §cNetzwerk : §21 Tag §c: §b8");
					p.sendMessage(Prefix + "§e§lSonstige Strafen");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cBugusing : §212 Stunden §c: §b9");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cDrohung : §23 Tage §c: §b10");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cRadikalismus : §23 Wochen §c: §b11");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cWerbung : §27 Tage §c: §b12");
					p.sendMessage(Prefix + "§7» §8Sonstiges §7| §cCombat-Log : §23 Stunden §c: §b13");
					p.sendMessage(Prefix + "§3§lWeitere Strafen");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cLeichte Beleidigung : §23 Stunden §c: §b14");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cRespektloses Verhalten : §23 Stunden §c: §b15");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cReport-Abuse : §22 Tage §c: §b16");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Beleidigung : §26 Stunden §c: §b17");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cProvokation-Allgemein : §26 Stunden §c: §b18");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cBan-Umgehung : §4Permanent §c: §b19");
					p.sendMessage(Prefix + "§7» §8Weiteres §7| §cScamming : §21 Woche §c: §b20");
					p.sendMessage(Prefix + "§4§lExtreme Strafen");
					p.sendMessage(Prefix + "§7» §8Extreme §7| §cExtreme : §4Permanent §c: §b21");
					p.sendMessage(" ");
					p.sendMessage(Prefix + "§cBenutze: §a/Ban <Spieler> <Id>");
				}
			}else {
				p.sendMessage(NoPerms);
			}
		}
		// Returning true on every path means the server never prints the command's usage text, so
		// all help output comes from the messages above.
		return true;
	}
	/**
	 * Creates a timed ban, notifies online staff and the issuer, and kicks the target if it is
	 * online. Laenge is in seconds, and the stored expiry is now plus Laenge converted to
	 * milliseconds.
	 */
	@SuppressWarnings("deprecation")
	public static void SetBanned(Player BannedPlayer, UUID uuid, String Name, int Laenge, String Grund, String Von, Player von) 
	{

		// All four config strings must exist, because a missing key returns null and replace would
		// throw before anything is stored.
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");
		// Resolved from Name, while the records are written under the uuid parameter. The callers
		// in this class pass the UUID resolved from the same name, so the existence check and the
		// written key line up.
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		// A non-null BannedPlayer means the target is online. That path ends with a kick, and the
		// other path only records and notifies.
		if(BannedPlayer != null) {
			// An existing Laenge, timed or PERMANENT, blocks a new ban. An existing record is
			// never extended or replaced here.
			if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				// Laenge * 1000 is computed in int before the long is added, so Laenge must stay
				// at or below 2147483 seconds (about 24.8 days). The largest id, 1814400, gives
				// 1,814,400,000 ms, which fits. At now = 1,000,000,000,000 ms, 10800 s is stored
				// as 1,000,010,800,000.
				Banned_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
							
			// The expiry is read back from the config rather than recomputed. It is formatted in
			// the JVM's default time zone, as a date like 05.03.2024 and a time like 14:30:00.
			Date date = new Date(Banned_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			// Only online players holding bansystem.ban.see get the staff notice. The issuer gets
			// its own confirmation separately, whether or not it has that permission.
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.ban.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			// The kick text reads the reason back under the online player's own UUID. It shows the
			// stored reason when that UUID equals the key written above.
			BannedPlayer.kickPlayer(
			"§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gebannt.\n" + 
			"§7Grund: §a" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Grund") + "\n" + 
			"\n§7Entbannungsdatum:\n" + "§c" + day_month_year + " §7um §c" + hour_min_sec + "\n" + 
			"\n" + "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:\n" + 
			"§3" + ServerForum + "\n" + 
			"§7oder auf dem TeamSpeak:\n" + 
			"§3" + ServerTS);
			
			} else {
				// Nothing is written in this case, but the save below still rewrites Banned.yml
				// with the unchanged data.
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
			} 
			} else if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
			Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
			Banned_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
			Banned_cfg.set(uuid + ".Grund", Grund);
			Banned_cfg.set(uuid + ".Von", Von);
			
			Date date = new Date(Banned_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
		for (Player p2 : Bukkit.getOnlinePlayers()) {
			if (p2.hasPermission("bansystem.ban.see")) {
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
				p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
				p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
				p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
			}
		}
		von.sendMessage(Prefix + "§7Du hast §a" + 
		Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			} else {
			von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
		} 
		// The save runs on every path through this method. An IOException is only printed, so the
		// in-memory record stays even if the file write fails.
		try {
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same steps as SetBanned, including the int range on Laenge and the existence rule. The only
	 * difference is that the issuer is the console sender, so "Von" shows the console's name.
	 */
	@SuppressWarnings("deprecation")
	public static void SetBannedConsole(Player BannedPlayer, UUID uuid, String Name, int Laenge, String Grund, String Von, ConsoleCommandSender von) 
	{

		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		if(BannedPlayer != null) {
			// An existing record blocks the new ban, exactly as in SetBanned.
			if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Banned_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
							
			Date date = new Date(Banned_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.ban.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			// The online target is kicked with the same text as in SetBanned, including the forum
			// and TeamSpeak lines from config.
			BannedPlayer.kickPlayer(
			"§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gebannt.\n" + 
			"§7Grund: §a" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Grund") + "\n" + 
			"\n§7Entbannungsdatum:\n" + "§c" + day_month_year + " §7um §c" + hour_min_sec + "\n" + 
			"\n" + "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:\n" + 
			"§3" + ServerForum + "\n" + 
			"§7oder auf dem TeamSpeak:\n" + 
			"§3" + ServerTS);
			
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
			} 
			} else if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
			Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
			Banned_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
			Banned_cfg.set(uuid + ".Grund", Grund);
			Banned_cfg.set(uuid + ".Von", Von);
			
			Date date = new Date(Banned_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
		for (Player p2 : Bukkit.getOnlinePlayers()) {
			if (p2.hasPermission("bansystem.ban.see")) {
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
				p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
				p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
				p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
			}
		}
		von.sendMessage(Prefix + "§7Du hast §a" + 
		Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			} else {
			von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
		} 
		try {
			// The file is saved even when the ban was refused, and a failed save only prints the
			// stack trace.
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Timed mute: the same record layout and existence rule as SetBanned, but stored in Mutet.yml
	 * and announced to bansystem.mute.see. The target is told in chat instead of being kicked.
	 */
	@SuppressWarnings("deprecation")
	public static void SetMutet(Player MutetPlayer, UUID uuid, String Name, int Laenge, String Grund, String Von, Player von) 
	{
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		if(MutetPlayer != null) {
			// An existing mute record, of any length, makes this call only reply "already muted".
			if(Mutet_cfg.getString(UUIDP + ".Laenge") == null) {
				Mutet_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				// The same int arithmetic as for bans. The longest mute id, 259200 seconds, gives
				// 259,200,000 ms, well inside int range.
				Mutet_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Mutet_cfg.set(uuid + ".Grund", Grund);
				Mutet_cfg.set(uuid + ".Von", Von);
							
			Date date = new Date(Mutet_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.mute.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gemutet.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Mutet_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entmutungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gemutet!");
			// Only an online target gets this notice, and it comes after the staff broadcast and
			// the issuer confirmation.
			MutetPlayer.sendMessage(Prefix + "§7Du wurdest bis zum §e" + day_month_year + " um " + hour_min_sec + " §7gemutet."); 
			MutetPlayer.sendMessage(Prefix + "§7Grund: §e" + Mutet_cfg.getString(UUIDP + ".Grund")); 
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gemutet.");
			} 
			} else if(Mutet_cfg.getString(UUIDP + ".Laenge") == null) {
				Mutet_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Mutet_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Mutet_cfg.set(uuid + ".Grund", Grund);
				Mutet_cfg.set(uuid + ".Von", Von);
				
				Date date = new Date(Mutet_cfg.getLong(UUIDP + ".Laenge"));
				String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
				String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.mute.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gemutet.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Mutet_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entmutungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gemutet!");
			} else {
			von.sendMessage(Prefix + "§cDer Spieler ist bereits gemutet.");
		} 
		try {
			// Saves Mutet.yml on every path, including the refused one. Write errors are only
			// printed.
			Mutet_cfg.save(Mutet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Console twin of SetMutet. The record, broadcast and player notice are the same, and only the
	 * issuer type differs.
	 */
	@SuppressWarnings("deprecation")
	public static void SetMutetConsole(Player MutetPlayer, UUID uuid, String Name, int Laenge, String Grund, String Von, ConsoleCommandSender von) 
	{
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		if(MutetPlayer != null) {
			// The existence rule is the same as in SetMutet: any non-null Laenge refuses a new
			// mute.
			if(Mutet_cfg.getString(UUIDP + ".Laenge") == null) {
				Mutet_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Mutet_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Mutet_cfg.set(uuid + ".Grund", Grund);
				Mutet_cfg.set(uuid + ".Von", Von);
							
			Date date = new Date(Mutet_cfg.getLong(UUIDP + ".Laenge"));
			String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
			String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.mute.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gemutet.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Mutet_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entmutungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gemutet!");
			MutetPlayer.sendMessage(Prefix + "§7Du wurdest bis zum §e" + day_month_year + " um " + hour_min_sec + " §7gemutet."); 
			MutetPlayer.sendMessage(Prefix + "§7Grund: §e" + Mutet_cfg.getString(UUIDP + ".Grund")); 
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gemutet.");
			} 
			} else if(Mutet_cfg.getString(UUIDP + ".Laenge") == null) {
				Mutet_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Mutet_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
				Mutet_cfg.set(uuid + ".Grund", Grund);
				Mutet_cfg.set(uuid + ".Von", Von);
				
				Date date = new Date(Mutet_cfg.getLong(UUIDP + ".Laenge"));
				String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
				String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
			for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.mute.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gemutet.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Mutet_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entmutungsdatum: §c" + day_month_year + " §7um §c" + hour_min_sec);
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gemutet!");
			} else {
			von.sendMessage(Prefix + "§cDer Spieler ist bereits gemutet.");
		} 
		try {
			Mutet_cfg.save(Mutet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Permanent ban: the same flow as SetBanned, but Laenge is stored as the literal string
	 * PERMANENT, and that string is shown where the timed path prints a formatted date.
	 */
	@SuppressWarnings("deprecation")
	public static void SetPermaBanned(Player BannedPlayer, UUID uuid, String Name, String Grund, String Von, Player von) 
	{

		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		if(BannedPlayer != null) {
			// An existing timed ban blocks this too, so a permanent id cannot upgrade a running
			// ban. The callers' gebannt check relies on that.
			if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				// Storing a string instead of a number is what marks the ban as permanent. Code
				// that reads Laenge as a time must handle this value.
				Banned_cfg.set(uuid + ".Laenge", "PERMANENT");
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
				
				for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.ban.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					// Reads the value under the online player's own UUID. When that matches the
					// key just written, the value is PERMANENT.
					p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Laenge"));
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			BannedPlayer.kickPlayer(
			"§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gebannt.\n" + 
			"§7Grund: §a" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Grund") + "\n" + 
			"\n§7Entbannungsdatum:\n" + "§4" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Laenge") + "\n" + 
			"\n" + "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:\n" + 
			"§3" + ServerForum + "\n" + 
			"§7oder auf dem TeamSpeak:\n" + 
			"§3" + ServerTS);
			
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
			} 
			} else if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Banned_cfg.set(uuid + ".Laenge", "PERMANENT");
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
			
		for (Player p2 : Bukkit.getOnlinePlayers()) {
			if (p2.hasPermission("bansystem.ban.see")) {
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
				p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
				p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
				p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + Banned_cfg.getString(UUIDP + ".Laenge"));
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
			}
		}
		von.sendMessage(Prefix + "§7Du hast §a" + 
		Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
		} 
		try {
			// Banned.yml is saved on every path, whether or not a record was written.
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Console twin of SetPermaBanned, with the same record, broadcast and kick and only a
	 * different issuer type.
	 */
	@SuppressWarnings("deprecation")
	public static void SetPermaBannedConsole(Player BannedPlayer, UUID uuid, String Name, String Grund, String Von, ConsoleCommandSender von) 
	{

		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String ServerForum = plugin.getConfig().getString("Config.ServerForum").replace("&", "§");
		String ServerTS = plugin.getConfig().getString("Config.ServerTS").replace("&", "§");
		UUID UUIDP = Bukkit.getOfflinePlayer(Name).getUniqueId();
		if(BannedPlayer != null) {
			// The same guard as SetPermaBanned: any existing ban record makes this call only reply
			// "already banned".
			if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Banned_cfg.set(uuid + ".Laenge", "PERMANENT");
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
				
				for (Player p2 : Bukkit.getOnlinePlayers()) {
				if (p2.hasPermission("bansystem.ban.see")) {
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
					p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
					p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
					p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
					p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Laenge"));
					p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				}
			}
			von.sendMessage(Prefix + "§7Du hast §a" + 
			Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			BannedPlayer.kickPlayer(
			"§7Du wurdest vom §3" + Servername + " Servernetzwerk §7gebannt.\n" + 
			"§7Grund: §a" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Grund") + "\n" + 
			"\n§7Entbannungsdatum:\n" + "§4" + Banned_cfg.getString(BannedPlayer.getUniqueId() + ".Laenge") + "\n" + 
			"\n" + "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:\n" + 
			"§3" + ServerForum + "\n" + 
			"§7oder auf dem TeamSpeak:\n" + 
			"§3" + ServerTS);
			
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
			} 
			} else if(Banned_cfg.getString(UUIDP + ".Laenge") == null) {
				Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(UUIDP).getName());
				Banned_cfg.set(uuid + ".Laenge", "PERMANENT");
				Banned_cfg.set(uuid + ".Grund", Grund);
				Banned_cfg.set(uuid + ".Von", Von);
			
		for (Player p2 : Bukkit.getOnlinePlayers()) {
			if (p2.hasPermission("bansystem.ban.see")) {
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
				p2.sendMessage(Prefix + "§c" + Bukkit.getOfflinePlayer(UUIDP).getName() + " §7wurde vom §cNetzwerk §7gesperrt.");
				p2.sendMessage(Prefix + "§7Grund: §c" + Banned_cfg.getString(UUIDP + ".Grund"));
				p2.sendMessage(Prefix + "§7Von: §c" + von.getName());
				p2.sendMessage(Prefix + "§7Entbannungsdatum: §c" + Banned_cfg.getString(UUIDP + ".Laenge"));
				p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
			}
		}
		von.sendMessage(Prefix + "§7Du hast §a" + 
		Bukkit.getOfflinePlayer(UUIDP).getName() + " §7erfolgreich gebannt!");
			} else {
				von.sendMessage(Prefix + "§cDer Spieler ist bereits gebannt.");
		} 
		try {
			// Saves Banned.yml on every path, and an IOException is only printed.
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A silent timed ban, with no online check, notices or kick. It overwrites any existing record
	 * for the name's UUID. Laenge is in seconds, with the same int limit: Laenge 3600 stores now +
	 * 3,600,000 ms.
	 */
	public static void SetBanned(String Name, int Laenge, String Grund, String Von) {
		// The UUID comes from the name alone, so the record's key depends on how the server
		// resolves that name.
		UUID uuid = Bukkit.getOfflinePlayer(Name).getUniqueId();
		Banned_cfg.set(uuid + ".Name", Bukkit.getOfflinePlayer(Name).getName());
		Banned_cfg.set(uuid + ".Laenge", System.currentTimeMillis() + Laenge * 1000);
		Banned_cfg.set(uuid + ".Grund", Grund);
		Banned_cfg.set(uuid + ".Von", Von);
		try {
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The Laenge parameter is not passed on. SetPermaBannedBot always stores PERMANENT, whatever
	 * string is given here.
	 */
	public static void SetPermaBanned(String Name, String Laenge, String Grund, String Von) {
		SetPermaBannedBot(Bukkit.getOfflinePlayer(Name).getUniqueId(), Name, Grund, Von);
	}
	
	/**
	 * Appends a name to the "Gebannte Spieler:" list and saves the file. The trailing colon is
	 * part of the key, so other code must use the same exact key to read the list.
	 */
	@SuppressWarnings("deprecation")
	public static void SetBannedPlayers(String p) {
		List<String> words = BannedPlayers_cfg.getStringList("Gebannte Spieler:");
		// contains is case-sensitive, so "Steve" and "steve" are kept as two entries.
		if(!words.contains(p)) words.add(p);
		// The whole list is written back under the key, which also creates the key the first time
		// the list is empty.
		BannedPlayers_cfg.set("Gebannte Spieler:", words);
		try {
			BannedPlayers_cfg.save(BannedPlayers);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * This is an instance method, unlike its banned-list twin, so it can be called only through a
	 * BanCMD object such as the registered executor. Matching is case-sensitive, so a name already
	 * present is not added again.
	 */
	public void SetMutetPlayers(String p) {
		List<String> words = MutetPlayers_cfg.getStringList("Gemutete Spieler:");
		if(!words.contains(p)) words.add(p);
		MutetPlayers_cfg.set("Gemutete Spieler:", words);
		try {
			MutetPlayers_cfg.save(MutetPlayers);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Records an IP ban for a player name, using the IP that IpLogger has logged for that name.
	 * When no IP is known, nothing is written or saved, and the issuer is never told either way.
	 */
	@SuppressWarnings("deprecation")
	public static void SetPermaBannedIP(String Name, String Laenge, String Grund, String Von, Player von) {

		// IpLogger's configuration is queried with the player name as the key. The value is read
		// twice, once for this check and once for the conversion below.
		if (IpLogger.yIpLogger.getString(Name) != null) {
			String ip = IpLogger.yIpLogger.getString(Name).replace(".", "-");

			BannedIP_cfg.set(ip + ".Name", Name);
			// Laenge is stored as given. Both callers in this class pass "PERMANENT".
			BannedIP_cfg.set(ip + ".Laenge", Laenge);
			BannedIP_cfg.set(ip + ".Grund", Grund);
			BannedIP_cfg.set(ip + ".Von", Von);
			try {
				BannedIP_cfg.save(BannedIP);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Same as SetPermaBannedIP, for a console issuer: the IP is looked up by name, dots become
	 * dashes, and the four fields are saved only when an IP is logged.
	 */
	@SuppressWarnings("deprecation")
	public static void SetPermaBannedIPConsole(String Name, String Laenge, String Grund, String Von, ConsoleCommandSender von) {

		// With no logged IP for the name, nothing is written and the file is not saved.
		if (IpLogger.yIpLogger.getString(Name) != null) {
			String ip = IpLogger.yIpLogger.getString(Name).replace(".", "-");

			BannedIP_cfg.set(ip + ".Name", Name);
			BannedIP_cfg.set(ip + ".Laenge", Laenge);
			BannedIP_cfg.set(ip + ".Grund", Grund);
			BannedIP_cfg.set(ip + ".Von", Von);
			try {
				BannedIP_cfg.save(BannedIP);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes a permanent ban record directly under the given UUID, with no existence check,
	 * broadcast or kick. Any earlier record for that UUID is overwritten.
	 */
	@SuppressWarnings("deprecation")
	public static void SetPermaBannedBot(UUID UUID, String Name, String Grund, String von) {
		// The stored name comes from resolving Name, not from the UUID, so Name and UUID should
		// refer to the same player.
		Banned_cfg.set(UUID + ".Name", Bukkit.getOfflinePlayer(Name).getName());
		// Stores the same PERMANENT marker that the interactive permanent bans use, so later
		// checks treat both kinds of record alike.
		Banned_cfg.set(UUID + ".Laenge", "PERMANENT");
		Banned_cfg.set(UUID + ".Grund", Grund);
		Banned_cfg.set(UUID + ".Von", von);
		try {
			Banned_cfg.save(Banned);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
