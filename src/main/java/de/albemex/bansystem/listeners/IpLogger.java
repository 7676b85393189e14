/*
 * Records each joining player's IP address under their name in Ips.yml, replacing any earlier
 * address for that name, and saves the file on every join.
 */
package de.albemex.bansystem.listeners;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class IpLogger implements Listener {

	public static File IpLogger = new File("plugins/BanSystem/Data/Ips.yml");
	public static YamlConfiguration yIpLogger = YamlConfiguration.loadConfiguration(IpLogger);

	@EventHandler
	public void onJoin(final PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// The address is stored as a value rather than used as a path key, so its dots can stay.
		String ip = p.getAddress().getAddress().getHostAddress();
		
		yIpLogger.set(p.getName(), ip);
		try {
			yIpLogger.save(IpLogger);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
