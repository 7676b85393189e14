/*
 * Handles the delwarn command, which lowers or clears a player's warning percentage kept in the
 * static configs of WarnCMD. With two arguments and reset, it deletes the player's whole entry
 * from Warn_cfg, drops the name from the warned-players list and saves both files. With three
 * arguments and remove, it checks the amount and hands the subtraction to WarnCMD.RemoveWarn.
 * Online players holding bansystem.delwarn.see are told of each change. Players need
 * bansystem.delwarn, while the console runs the same steps unchecked and also gets the notice
 * itself.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class DelWarnCMD implements CommandExecutor {

    private Main plugin;

    /**
     * Binds this executor to the delwarn command when constructed, so the command must be declared
     * in the plugin description.
     */
    public DelWarnCMD(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("delwarn").setExecutor(this);
    }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		 String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		 // The no-permission text is stored without the prefix, which is prepended here.
		 String NoPerms = Prefix + plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
		
		if (sender instanceof Player) {
			Player p = (Player)sender;
			
			if (p.hasPermission("bansystem.delwarn")) {
				
				// The argument count picks the mode: two for reset, three for remove. Any other
				// count prints the usage line.
				if (args.length == 2) {
					
					if (args[0].equalsIgnoreCase("reset")) {
						
						String target = args[1];
						// The list key includes its trailing colon, and contains compares exactly,
						// so the typed name must match the stored spelling and case.
						List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
						
						if (words.contains(target)) {
							
							// The notice goes out before the data is changed, so it is sent even
							// if a later save fails.
							for (Player all : Bukkit.getOnlinePlayers()) {
								if (all.hasPermission("bansystem.delwarn.see")) {
									all.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4§lalle" + "\n" +
											"§7Warnpunkte gelöscht!");
								}
							}
							
							
							// Setting the player's key to null removes the whole section,
							// including Prozent. The name is also taken out of the list so that
							// the list and the warning data stay in step.
							WarnCMD.Warn_cfg.set(target, null);
							words.remove(target);
							WarnCMD.WarnedPlayers_cfg.set("Verwarnte Spieler:", words);
							
							// Each save is tried on its own, so a failure writing the list file
							// still lets the warning file be written. Errors are only printed, and
							// the command still ends through the final return true.
							try {
								WarnCMD.WarnedPlayers_cfg.save(WarnCMD.WarnedPlayers);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							try {
								WarnCMD.Warn_cfg.save(WarnCMD.Warn);
								return true;
							} catch (IOException e) {
								e.printStackTrace();
							}
							
						} else {
							p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
						}
						
					} else {
						p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
					}
					
				} else if (args.length == 3) {
					
					String target = args[1];
					
					if (args[0].equalsIgnoreCase("Remove")) {
						
						int amount = 0;
						try {
							// A non-numeric amount prints the usage and stops before anything is
							// read or changed.
							amount = Integer.parseInt(args[2]);
						} catch (NumberFormatException e) {
							p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
							return true;
						}
						
						// A player with no stored percentage reads as 0 here.
						int vorher = (int) WarnCMD.Warn_cfg.getLong(target + ".Prozent");
						
						List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
						
						if (words.contains(target)) {
							
							// vorher - amount + 1 > 0 is the same as amount <= vorher. With 30
							// stored, removing 30 gives 1 > 0 and is allowed, leaving 0, while
							// removing 31 gives 0 and is refused.
							if (vorher - amount + 1 > 0) {
								
								// Negative amounts pass the range check above (30 - (-5) + 1 = 36)
								// and are only stopped here, as is 0.
								if (amount > 0) {
									
									WarnCMD.RemoveWarn(target, amount);
									
									for (Player all : Bukkit.getOnlinePlayers()) {
										if (all.hasPermission("bansystem.delwarn.see")) {
											all.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4" + args[2] + "%" + "\n" +
													"§7Warnpunkte entzogen!");
											// Prozent is read back after RemoveWarn has run, so
											// the notice shows the new value.
											all.sendMessage(Prefix + "§7Prozent: §e" + WarnCMD.Warn_cfg.getString(target + ".Prozent" ) + "%");
										}
									}
									
									return true;
									
								} else {
									p.sendMessage(Prefix + "§cBenutze bitte mehr als 0%.");
								}
								
							} else {
								p.sendMessage(Prefix + "§cDie Prozente können nicht unter 0 sein.");
							}
							
						} else {
							p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
						}
						
					} else {
						p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
					}
				} else {
					p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
				}
			} else {
				p.sendMessage(NoPerms);
			}
		} else {
			
			// The console branch repeats the player logic without any permission check.
			ConsoleCommandSender p = Bukkit.getConsoleSender();
			
if (args.length == 2) {
					
					if (args[0].equalsIgnoreCase("reset")) {
						
						String target = args[1];
						List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
						
						if (words.contains(target)) {
							
							for (Player all : Bukkit.getOnlinePlayers()) {
								if (all.hasPermission("bansystem.delwarn.see")) {
									all.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4§lalle" + "\n" +
											"§7Warnpunkte gelöscht!");
								}
							}
							
							// The console is not among the online players, so the notice is sent
							// to it directly. p.getName() gives the console's name as the actor.
							p.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4§lalle" + "\n" +
									"§7Warnpunkte gelöscht!");
							
							WarnCMD.Warn_cfg.set(target, null);
							words.remove(target);
							WarnCMD.WarnedPlayers_cfg.set("Verwarnte Spieler:", words);
							
							try {
								WarnCMD.WarnedPlayers_cfg.save(WarnCMD.WarnedPlayers);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							try {
								WarnCMD.Warn_cfg.save(WarnCMD.Warn);
								return true;
							} catch (IOException e) {
								e.printStackTrace();
							}
							
						} else {
							p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
						}
						
					} else {
						p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
					}
					
				} else if (args.length == 3) {
					
					String target = args[1];
					
					if (args[0].equalsIgnoreCase("Remove")) {
						
						int amount = 0;
						try {
							amount = Integer.parseInt(args[2]);
						} catch (NumberFormatException e) {
							p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
							return true;
						}
						
						int vorher = (int) WarnCMD.Warn_cfg.getLong(target + ".Prozent");
						
						List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
						
						if (words.contains(target)) {
							
							if (vorher - amount + 1 > 0) {
								
								if (amount > 0) {
									
									WarnCMD.RemoveWarn(target, amount);
									
									for (Player all : Bukkit.getOnlinePlayers()) {
										if (all.hasPermission("bansystem.delwarn.see")) {
											all.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4" + args[2] + "%" + "\n" +
													"§7Warnpunkte entzogen!");
											all.sendMessage(Prefix + "§7Prozent: §e" + WarnCMD.Warn_cfg.getString(target + ".Prozent" ) + "%");
										}
									}
									
									p.sendMessage(Prefix + "§7Dem Spieler §a" + target + " §7wurden von §a" + p.getName() + " §4" + args[2] + "%" + "\n" +
											"§7Warnpunkte entzogen!");
									p.sendMessage(Prefix + "§7Prozent: §e" + WarnCMD.Warn_cfg.getString(target + ".Prozent" ) + "%");
									
									return true;
									
								} else {
									p.sendMessage(Prefix + "§cBenutze bitte mehr als 0%.");
								}
								
							} else {
								p.sendMessage(Prefix + "§cDie Prozente können nicht unter 0 sein.");
							}
							
						} else {
							p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
						}
						
					} else {
						p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
					}
				} else {
					p.sendMessage(Prefix + "§cBenutze: §a/DelWarn <Remove/Reset> <Spieler> (<%>)");
				}
		}
		
		return true;
	}

}
