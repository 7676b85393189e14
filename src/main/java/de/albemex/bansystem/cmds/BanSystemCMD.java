/*
 * Shows a fixed help screen for the bansystem command. The constructor binds this executor to that
 * command. Each call prints the plugin info, the command list and the permission list to a player,
 * with every line led by the configured prefix. Senders that are not players receive nothing.
 */
package de.albemex.bansystem.cmds;

import de.albemex.bansystem.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanSystemCMD implements CommandExecutor {

    private Main plugin;

    /**
     * Registering at construction means creating this object is all the wiring the command needs.
     * The command must be declared in the plugin description, because getCommand returns null
     * otherwise and this line would throw.
     */
    public BanSystemCMD(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("bansystem").setExecutor(this);
    }
    
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The prefix is read from the config on every call, so a reloaded config takes effect at
		// once. Every ampersand becomes the section sign so that colour codes written with &
		// render. The key Config.Prefix must exist, since a missing value leaves replace with null
		// to work on.
		String Prefix = plugin.getConfig().getString("Config.Prefix").replace("&", "§");
		
		// Console and other non-player senders skip the whole block and get no reply.
		if (sender instanceof Player) {
			Player p = (Player)sender;
			p.sendMessage("§8------------§4§lBanSystem§8------------");
			p.sendMessage(Prefix + "§7Plugin: §cBanSystem");
			p.sendMessage(Prefix + "§7Version: §cv1.0 Beta");
			p.sendMessage(Prefix + "§7Coded by: §cPluginDev");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Neuerungen von v1.0 Beta");
			p.sendMessage(Prefix + "§c+ §7/Ban <Spieler> <Id>");
			p.sendMessage(Prefix + "§c+ §7/Banlist");
			p.sendMessage(Prefix + "§c+ §7/BanSystem");
			p.sendMessage(Prefix + "§c+ §7/Check <Spieler>");
			p.sendMessage(Prefix + "§c+ §7/DelWarn <Remove/Reset> <Spieler> (<%>)");
			p.sendMessage(Prefix + "§c+ §7/Kick <Spieler> <Grund>");
			p.sendMessage(Prefix + "§c+ §7/Mutelist");
			p.sendMessage(Prefix + "§c+ §7/Unban <Spieler>");
			p.sendMessage(Prefix + "§c+ §7/Unmute <Spieler>");
			p.sendMessage(Prefix + "§c+ §7/Warn <Spieler> <Prozent> <Grund>");
			p.sendMessage(Prefix + "§c+ §7/Warnlist");
			p.sendMessage(Prefix + "§c+ §7/Warns <Spieler>");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Permissions:");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Ban");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Ban.Ignore");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Ban.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Mute.Ignore");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Mute.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Banlist");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Check");
			p.sendMessage(Prefix + "§c+ §7BanSystem.DelWarn");
			p.sendMessage(Prefix + "§c+ §7BanSystem.DelWarn.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Kick");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Kick.Ignore");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Kick.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Mutelist");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Unban");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Unban.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Unmute");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Unmute.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Warn");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Warn.Ignore");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Warn.See");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Warnlist");
			p.sendMessage(Prefix + "§c+ §7BanSystem.Warns");
			p.sendMessage(" ");
			p.sendMessage(Prefix + "§7Bugfixes:");
			p.sendMessage(Prefix + "§c-");
			p.sendMessage("§8------------§4§lBanSystem§8------------");
		}
		
		// Returning true on every path keeps Bukkit from printing the usage text from the plugin
		// description.
		return true;
	}

}
