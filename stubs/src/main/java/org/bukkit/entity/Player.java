// Stand-in for the Bukkit API: a player the server knows, online or not (Bukkit's OfflinePlayer too).
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final UUID uuid;
	/** Granted permissions, lower case; op grants every one. */
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	public boolean online;
	public InetSocketAddress address;

	/** A player of an offline-mode server: the UUID comes from the name. */
	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void kickPlayer(String message) {
		online = false;
		server.print("[" + name + "] gekickt: " + message);
	}
}
