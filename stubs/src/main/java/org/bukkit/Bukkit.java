// Stand-in for the Bukkit API: the static entry point, handing on to the stand-in Server that is running.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Player getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static Player getOfflinePlayer(UUID uuid) {
		return server.getOfflinePlayer(uuid);
	}

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
