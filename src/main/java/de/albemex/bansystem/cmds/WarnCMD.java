/*
 * Handles the /warn command: it adds warning percentage points to a player's YAML entry and
 * escalates to bans as the total grows. The static Warn_cfg and WarnedPlayers_cfg are loaded once
 * at class initialization, edited in memory and saved after each change. onCommand parses target,
 * points and reason, then calls SetWarn (capping the total at 100) and SetWarnedPlayers. It then
 * re-reads the total: 100 or more means a permanent ban, 50 or more a timed ban, anything lower
 * only a notice. Bans go through BanCMD's static methods and shared configs; console senders skip
 * the permission checks.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Bukkit command executor for "warn"; all persistent state lives in the static YAML fields, so
 * every instance and every static caller share the same warn records.
 */
public class WarnCMD implements CommandExecutor {

	/**
	 * Kept only to read the Servername, Prefix and NoPerms strings from the plugin config on every
	 * command.
	 */
	private Main plugin;

	/**
	 * Registering in the constructor means building one instance is enough to wire up the command;
	 * Bukkit's getCommand returns null if "warn" is not declared for the plugin, and this line
	 * would then throw.
	 */
	public WarnCMD(Main plugin) {
		this.plugin = plugin;
		this.plugin.getCommand("warn").setExecutor(this);
	}

	/**
	 * Loaded when the class is first initialized, so entries written to the file by anything
	 * outside this configuration object are not seen until it is reloaded.
	 */
	public static File Warn = new File("plugins/BanSystem/Data/Warns/Warns.yml");
	public static YamlConfiguration Warn_cfg = YamlConfiguration.loadConfiguration(Warn);
	
	/**
	 * Holds a single string list under the key "Verwarnte Spieler:" (the colon is part of the key)
	 * naming everyone who has ever been warned.
	 */
	public static File WarnedPlayers = new File("plugins/BanSystem/Data/Warns/WarnedPlayers.yml");
	public static YamlConfiguration WarnedPlayers_cfg = YamlConfiguration.loadConfiguration(WarnedPlayers);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Each config value has '&' turned into '§' so color codes work in chat; each key must
		// exist, because a missing key makes getString return null and replace throw.
		String Servername = plugin.getConfig().getString("Config.Servername").replace("&", "§");
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		if (sender instanceof Player) {
			// Player
			Player p = (Player) sender;
			// Warn
			if (p.hasPermission("bansystem.warn")) {
				// Needs at least player, points and one reason word; fewer arguments fall through
				// to the usage message at the end.
				if (args.length >= 3) {
					// For an online match the record is keyed by the player's actual name rather
					// than the typed text; offline targets are keyed exactly as typed, so case
					// differences create separate records.
					Player tar = Bukkit.getPlayer(args[0]);
					String target = tar != null ? tar.getName() : args[0];
					int percent = 0;
					try {
						// A non-numeric points argument prints the usage and stops before any file
						// is touched.
						percent = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						p.sendMessage(Prefix + "§cBenutze: §a/Warn <Spieler> <Prozent> <Grund>");
						return true;
					}
					String Message = "";

					// Joins the remaining words with a trailing space, e.g. "spam chat" from
					// ["Bob", "20", "spam", "chat"] becomes "spam chat ".
					for (int i = 2; i < args.length; i++) {
						Message += args[i] + " ";
					}
					if (tar != null) {
						// Players holding bansystem.warn.ignore cannot be warned by other players;
						// the console branch below has no such check.
						if (!tar.hasPermission("bansystem.warn.ignore")) {
							// Trifft zu
							int vorher = (int) Warn_cfg.getLong(target + ".Prozent");
							// Caps the stored total at 100: with 80 already stored and 30
							// requested, remaining is 20, the total becomes exactly 100, and
							// percent is reassigned so the confirmation reports 20.
							if (vorher + percent >= 100) {
								int remaining = 100 - vorher;
								percent = remaining;

								SetWarn(target, Message, p.getName(), remaining);
							} else {
								SetWarn(target, Message, p.getName(), percent);
							}

							List<String> words = WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
							// SetWarnedPlayers appends without checking, so this contains test is
							// what keeps the name from being listed twice.
							if (!words.contains(target)) {
								SetWarnedPlayers(target);
							}
							// Re-read after SetWarn so the branch choice uses the updated total,
							// not the value before this warning.
							int zahl = (int) Warn_cfg.getLong(target + ".Prozent");
							if (zahl >= 100) {
								// Perma-BAN
								List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
								// Any existing entry for this name is dropped from the
								// banned-players list and saved before BanCMD records the new ban
								// below.
								words2.remove(target);
								BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
								try {
									BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
								} catch (IOException e) {
									e.printStackTrace();
								}

								// Only online players with bansystem.warn.see get the broadcast;
								// the issuing player sees it only if they also hold that
								// permission.
								for (Player p2 : Bukkit.getOnlinePlayers()) {
									if (p2.hasPermission("bansystem.warn.see")) {
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
										p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
										p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
										p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
										p2.sendMessage(Prefix + "§7Länge: §4Permanent");
										p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									}
								}

								p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

								// The ban must be recorded before the kick, because the kick text
								// reads the reason and length back from BanCMD.Banned_cfg under
								// the target's UUID.
								BanCMD.SetPermaBanned(target, "PERMANENT", "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());
								BanCMD.SetBannedPlayers(target);

								// Kicking only happens here because tar is known to be online in
								// this branch; the offline branches record the ban without a kick.
								tar.kickPlayer("§7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n" + "§7Grund: §a" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Grund")
										+ "\n" + "\n" + "§7Entbannungsdatum:" + "\n§4§l" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Laenge") + "\n" + "\n"
										+ "                        §7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" + "§3ExampleNetwork.example" + "\n"
										+ "§7oder auf dem TeamSpeak:" + "\n" + "§3ExampleNetwork.example");
								return true;
							} else if (zahl >= 50) {
								// Zeit-BAN
								List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
								words2.remove(target);
								BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
								try {
									BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
								} catch (IOException e) {
									e.printStackTrace();
								}

								for (Player p2 : Bukkit.getOnlinePlayers()) {
									if (p2.hasPermission("bansystem.warn.see")) {
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
										p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
										p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
										p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
										p2.sendMessage(Prefix + "§7Länge: §c3 Tage");
										p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									}
								}

								p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

								BanCMD.SetBannedPlayers(target);
								// 259200 equals 3 × 24 × 3600, matching the "3 Tage" length
								// announced to staff above.
								BanCMD.SetBanned(target, 259200, "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());

								// The stored length is read as epoch milliseconds and split into a
								// date and a time using the server's default time zone for the
								// kick screen.
								Date date = new Date(BanCMD.Banned_cfg.getLong(tar.getUniqueId() + ".Laenge"));
								String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
								String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
								tar.kickPlayer("§7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n" + "§7Grund: §a" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Grund")
										+ "\n" + "\n" + "§7Entbannungsdatum:" + "\n" + "§c" + day_month_year + " §7um §c" + hour_min_sec + "\n" + "\n"
										+ "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" + "§3ExampleNetwork.example" + "\n" + "§7oder auf dem TeamSpeak:"
										+ "\n" + "§3ExampleNetwork.example");
								return true;
							} else {
								for (Player p2 : Bukkit.getOnlinePlayers()) {
									if (p2.hasPermission("bansystem.warn.see")) {
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
										p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt.");
										p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
										p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
										p2.sendMessage(Prefix + "§7Prozent: §c" + Warn_cfg.getLong(target + ".Prozent") + "%");
										p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									}
								}

								p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

								// Below 50 the target is only messaged, not kicked; the Grund and
								// Prozent shown are those just written by SetWarn.
								tar.sendMessage(Prefix + "§7Du wurdest vom Netzwerk verwarnt.");
								tar.sendMessage(Prefix + "§7Grund: §e" + Warn_cfg.getString(tar.getName() + ".Grund"));
								tar.sendMessage(Prefix + "§7Prozent: §e" + Warn_cfg.getString(tar.getName() + ".Prozent") + "%");
								return true;
							}
						} else {
							// Permission
							p.sendMessage(Prefix + "§cDu kanst diesen Spieler nicht verwarnen!");
							return true;
						}
					} else {
						// Player == null
						int vorher = (int) Warn_cfg.getLong(target + ".Prozent");
						if (vorher + percent >= 100) {
							// Ziel-Spieler muss gebannt werden
							int remaining = 100 - vorher;
							percent = remaining;

							SetWarn(target, Message, p.getName(), remaining);
						} else {
							SetWarn(target, Message, p.getName(), percent);
						}

						List<String> words = WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
						if (!words.contains(target)) {
							SetWarnedPlayers(target);
						}
						int zahl = (int) Warn_cfg.getLong(target + ".Prozent");
						if (zahl >= 100) {
							// Perma-BAN
							List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
							words2.remove(target);
							BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
							try {
								BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
							} catch (IOException e) {
								e.printStackTrace();
							}

							for (Player p2 : Bukkit.getOnlinePlayers()) {
								if (p2.hasPermission("bansystem.warn.see")) {
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
									p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
									p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
									p2.sendMessage(Prefix + "§7Länge: §4Permanent");
									p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								}
							}

							p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

							BanCMD.SetPermaBanned(target, "PERMANENT", "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());

							BanCMD.SetBannedPlayers(target);
							// No kick here; the ban only takes effect through BanCMD's records
							// when the player next joins.
							return true;
						} else if (zahl >= 50) {
							// Zeit-BAN
							List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
							words2.remove(target);
							BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
							try {
								BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
							} catch (IOException e) {
								e.printStackTrace();
							}

							for (Player p2 : Bukkit.getOnlinePlayers()) {
								if (p2.hasPermission("bansystem.warn.see")) {
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
									p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
									p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
									p2.sendMessage(Prefix + "§7Länge: §c3 Tage");
									p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								}
							}

							p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

							BanCMD.SetBannedPlayers(target);
							BanCMD.SetBanned(target, 259200, "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());
							return true;
						} else {
							for (Player p2 : Bukkit.getOnlinePlayers()) {
								if (p2.hasPermission("bansystem.warn.see")) {
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
									p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt.");
									p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
									p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
									p2.sendMessage(Prefix + "§7Prozent: §c" + Warn_cfg.getLong(target + ".Prozent") + "%");
									p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								}
							}

							p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");
							return true;
						}
					}
				} else {
					p.sendMessage(Prefix + "§cBenutze: §a/Warn <Spieler> <Prozent> <Grund>");
				}
			} else {
				p.sendMessage(NoPerms);
			}
		} else {

			// Console
			ConsoleCommandSender p = Bukkit.getConsoleSender();
			if (args.length >= 3) {
				Player tar = Bukkit.getPlayer(args[0]);
				String target = tar != null ? tar.getName() : args[0];
				int percent = 0;
				try {
					percent = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					p.sendMessage(Prefix + "§cBenutze: §a/Warn <Spieler> <Prozent> <Grund>");
					return true;
				}
				String Message = "";

				for (int i = 2; i < args.length; i++) {
					Message += args[i] + " ";
				}
				if (tar != null) {
					// Trifft zu
					int vorher = (int) Warn_cfg.getLong(target + ".Prozent");
					if (vorher + percent >= 100) {
						int remaining = 100 - vorher;
						percent = remaining;

						// The console's own name is stored as the issuer in Von.
						SetWarn(target, Message, p.getName(), remaining);
					} else {
						SetWarn(target, Message, p.getName(), percent);
					}

					List<String> words = WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
					if (!words.contains(target)) {
						SetWarnedPlayers(target);
					}
					int zahl = (int) Warn_cfg.getLong(target + ".Prozent");
					// Same thresholds as the player branch: 100 or more is a permanent ban, 50 to
					// 99 a three-day ban.
					if (zahl >= 100) {
						// Perma-BAN
						List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
						words2.remove(target);
						BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
						try {
							BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
						} catch (IOException e) {
							e.printStackTrace();
						}

						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Länge: §4Permanent");
								p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

						BanCMD.SetPermaBanned(target, "PERMANENT", "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());
						BanCMD.SetBannedPlayers(target);

						// As in the player branch, the ban must already be written so the UUID
						// lookups in Banned_cfg return the new reason and length.
						tar.kickPlayer("§7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n" + "§7Grund: §a" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Grund") + "\n" + "\n"
								+ "§7Entbannungsdatum:" + "\n" + "§4§l" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Laenge") + "\n" + "\n"
								+ "                        §7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" + "§3ExampleNetwork.example" + "\n"
								+ "§7oder auf dem TeamSpeak:" + "\n" + "§3ExampleNetwork.example");
						return true;
					} else if (zahl >= 50) {
						// Zeit-BAN
						List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
						words2.remove(target);
						BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
						try {
							BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
						} catch (IOException e) {
							e.printStackTrace();
						}

						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Länge: §c3 Tage");
								p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

						BanCMD.SetBannedPlayers(target);
						BanCMD.SetBanned(target, 259200, "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());

						// Formats the ban end for the kick screen the same way as the player
						// branch does.
						Date date = new Date(BanCMD.Banned_cfg.getLong(tar.getUniqueId() + ".Laenge"));
						String day_month_year = new SimpleDateFormat("dd.MM.yyyy").format(date);
						String hour_min_sec = new SimpleDateFormat("HH:mm:ss").format(date);
						tar.kickPlayer("§7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n" + "§7Grund: §a" + BanCMD.Banned_cfg.getString(tar.getUniqueId() + ".Grund") + "\n"
								+ "\n" + "§7Entbannungsdatum:" + "\n" + "§c" + day_month_year + " §7um §c" + hour_min_sec + "\n" + "\n"
								+ "§7Unrechter Ban? Stelle einen §3Entbannungsantrag §7im Forum:" + "\n" + "§3ExampleNetwork.example" + "\n" + "§7oder auf dem TeamSpeak:" + "\n"
								+ "§3ExampleNetwork.example");
						return true;
					} else {
						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Prozent: §c" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");
						tar.sendMessage(Prefix + "§7Du wurdest vom Netzwerk verwarnt.");
						tar.sendMessage(Prefix + "§7Grund: §e" + Warn_cfg.getString(tar.getName() + ".Grund"));
						tar.sendMessage(Prefix + "§7Prozent: §e" + Warn_cfg.getString(tar.getName() + ".Prozent") + "%");
						return true;
					}
				} else {
					// Player == null
					int vorher = (int) Warn_cfg.getLong(target + ".Prozent");
					if (vorher + percent >= 100) {
						// Ziel-Spieler muss gebannt werden
						int remaining = 100 - vorher;
						percent = remaining;

						SetWarn(target, Message, p.getName(), remaining);
					} else {
						SetWarn(target, Message, p.getName(), percent);
					}

					List<String> words = WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
					if (!words.contains(target)) {
						SetWarnedPlayers(target);
					}
					int zahl = (int) Warn_cfg.getLong(target + ".Prozent");
					// The threshold checks run on the capped total, so this branch fires when a
					// warning lifts it to exactly 100.
					if (zahl >= 100) {
						// Perma-BAN
						List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
						words2.remove(target);
						BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
						try {
							BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
						} catch (IOException e) {
							e.printStackTrace();
						}

						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Länge: §4Permanent");
								p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

						BanCMD.SetPermaBanned(target, "PERMANENT", "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());

						BanCMD.SetBannedPlayers(target);
						return true;
					} else if (zahl >= 50) {
						// Zeit-BAN
						List<String> words2 = BanCMD.BannedPlayers_cfg.getStringList("Gebannte Spieler:");
						words2.remove(target);
						BanCMD.BannedPlayers_cfg.set("Gebannte Spieler:", words2);
						try {
							BanCMD.BannedPlayers_cfg.save(BanCMD.BannedPlayers);
						} catch (IOException e) {
							e.printStackTrace();
						}

						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt + gesperrt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Länge: §c3 Tage");
								p2.sendMessage(Prefix + "§7Prozent: §4" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");

						BanCMD.SetBannedPlayers(target);
						BanCMD.SetBanned(target, 259200, "Warnpunkte überschritten §7[§4" + Warn_cfg.getLong(target + ".Prozent") + "%§7]", p.getName());
						return true;
					} else {
						for (Player p2 : Bukkit.getOnlinePlayers()) {
							if (p2.hasPermission("bansystem.warn.see")) {
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
								p2.sendMessage(Prefix + "§c" + target + " §7wurde vom §cNetzwerk §7verwarnt.");
								p2.sendMessage(Prefix + "§7Grund: §c" + Warn_cfg.getString(target + ".Grund"));
								p2.sendMessage(Prefix + "§7Von: §c" + p.getName());
								p2.sendMessage(Prefix + "§7Prozent: §c" + Warn_cfg.getLong(target + ".Prozent") + "%");
								p2.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
							}
						}

						p.sendMessage(Prefix + "§7Du hast dem Spieler §a" + target + " §7erfolgreich §c" + percent + "§c%" + "\n" + "§7Warnpunkte hinzugefügt!");
						return true;
					}
				}
			} else {
				p.sendMessage(Prefix + "§cBenutze: §a/Warn <Spieler> <Prozent> <Grund>");
			}
		}
		// Reached only after a usage or no-permission message; returning true stops Bukkit from
		// printing the command's own usage text.
		return true;
	}

	/**
	 * Overwrites the stored reason and issuer with this warning's values, so only the latest Grund
	 * and Von survive, while Prozent accumulates. A missing Prozent is first set to 0, so the new
	 * total is simply Prozent; otherwise it is the stored value plus Prozent. Saves inside the
	 * branches discard IOExceptions; only the final save prints a stack trace.
	 */
	public static void SetWarn(String target, String Grund, String Von, int Prozent) {
		Warn_cfg.set(target + ".Grund", Grund);
		Warn_cfg.set(target + ".Von", Von);

		// getString returns null when the player has no Prozent entry, which marks a first
		// warning.
		if (Warn_cfg.getString(target + ".Prozent") == null) {
			Warn_cfg.set(target + ".Prozent", 0);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

			// Right after initialization this reads 0, so total equals the points passed in, e.g.
			// 20 gives 20.
			int i = Warn_cfg.getInt(target + ".Prozent");
			int total = i + Prozent;
			Warn_cfg.set(target + ".Prozent", total);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

		} else {
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

			int i = Warn_cfg.getInt(target + ".Prozent");
			int total = i + Prozent;
			Warn_cfg.set(target + ".Prozent", total);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}
		}
		try {
			Warn_cfg.save(Warn);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Mirrors SetWarn but subtracts Prozent from the stored total and leaves Grund and Von
	 * untouched; a player without an entry starts from 0. For example, 60 stored minus 20 saves
	 * 40.
	 */
	public static void RemoveWarn(String target, int Prozent) {
		if (Warn_cfg.getString(target + ".Prozent") == null) {
			Warn_cfg.set(target + ".Prozent", 0);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

			int i = Warn_cfg.getInt(target + ".Prozent");
			int total = i - Prozent;
			Warn_cfg.set(target + ".Prozent", total);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

		} else {
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}

			int i = Warn_cfg.getInt(target + ".Prozent");
			int total = i - Prozent;
			Warn_cfg.set(target + ".Prozent", total);
			try {
				Warn_cfg.save(Warn);
			} catch (IOException e) {
			}
		}
		try {
			Warn_cfg.save(Warn);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the name unconditionally and saves at once; callers that want a unique list must
	 * check contains first, as onCommand does.
	 */
	public static void SetWarnedPlayers(String target) {
		List<String> words = WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
		words.add(target);
		WarnedPlayers_cfg.set("Verwarnte Spieler:", words);
		try {
			WarnedPlayers_cfg.save(WarnedPlayers);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
