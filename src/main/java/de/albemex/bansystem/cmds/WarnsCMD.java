/*
 * Handles the /warns command by looking up one player name in the warned-players list held
 * statically on WarnCMD and printing that player's stored reason, issuer and percentage between
 * two header lines. Players need the bansystem.warns permission. Any other sender gets the same
 * output through the console sender without a permission check.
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

public class WarnsCMD implements CommandExecutor
{
  private Main plugin;

  public WarnsCMD(Main plugin)
  {
    this.plugin = plugin;
    // Registration happens inside the constructor, so creating the instance is all it takes to
    // make /warns live.
    plugin.getCommand("warns").setExecutor(this);
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Settings are reread on every call, and '&' is turned into the '§' colour-code character so
    // config text can carry colours.
    String Servername = this.plugin.getConfig().getString("Config.Servername").replace("&", "§");
    String Prefix = this.plugin.getConfig().getString("Config.Prefix").replace("&", "§");
    String NoPerms = Prefix + this.plugin.getConfig().getString("Config.NoPerms").replace("&", "§");
    if (sender instanceof Player)
    {
      Player p = (Player)sender;
      if (p.hasPermission("bansystem.warns"))
      {
        if (args.length == 1)
        {
          String target = args[0];
          // The lookup is an exact, case-sensitive List.contains on the raw argument, so "Steve"
          // and "steve" count as different players.
          List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
          if (words.contains(target))
          {
            p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
            p.sendMessage(" ");
            p.sendMessage(Prefix + "§eSpieler: §a" + target);
            // Warning data is stored under keys prefixed by the player name, such as
            // "Steve.Grund".
            p.sendMessage(Prefix + "§eGrund: §c" + WarnCMD.Warn_cfg.getString(target + ".Grund"));
            p.sendMessage(Prefix + "§eVon: §c" + WarnCMD.Warn_cfg.getString(target + ".Von"));
            // getLong yields 0 for a missing value, so an entry with no Prozent prints "0%".
            p.sendMessage(Prefix + "§eProzent: §4" + WarnCMD.Warn_cfg.getLong(target + ".Prozent") + "%");
            p.sendMessage(" ");
            p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
          }
          else
          {
            p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
          }
        }
        else {
          p.sendMessage(Prefix + "§cBenutze: §a/Warns <Spieler>");
        }
      }
      else {
        p.sendMessage(NoPerms);
      }
    }
    else {
      // Any non-player sender, such as a command block, is answered via the console sender rather
      // than the sender itself.
      ConsoleCommandSender p = Bukkit.getConsoleSender();
      if (args.length == 1)
      {
        String target = args[0];
        List<String> words = WarnCMD.WarnedPlayers_cfg.getStringList("Verwarnte Spieler:");
        if (words.contains(target))
        {
          p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
          p.sendMessage(" ");
          p.sendMessage(Prefix + "§eSpieler: §a" + target);
          p.sendMessage(Prefix + "§eGrund: §c" + WarnCMD.Warn_cfg.getString(target + ".Grund"));
          p.sendMessage(Prefix + "§eVon: §c" + WarnCMD.Warn_cfg.getString(target + ".Von"));
          p.sendMessage(Prefix + "§eProzent: §4" + WarnCMD.Warn_cfg.getLong(target + ".Prozent") + "%");
          p.sendMessage(" ");
          p.sendMessage("§8----------§7[§e" + Servername + "§7]§8----------");
        }
        else
        {
          p.sendMessage(Prefix + "§cDer Spieler ist nicht verwarnt!");
        }
      }
      else {
        p.sendMessage(Prefix + "§cBenutze: §a/Warns <Spieler>");
      }

    }

    // Returning true suppresses Bukkit's built-in usage text, because usage is reported here
    // instead.
    return true;
  }
}
