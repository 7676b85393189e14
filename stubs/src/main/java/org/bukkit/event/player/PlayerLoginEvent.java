// Stand-in for the Bukkit API: a player logs in; a handler may refuse the login.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		KICK_BANNED
	}

	private final InetAddress address;
	private String kickMessage;

	public PlayerLoginEvent(Player player, InetAddress address) {
		super(player, null);
		this.address = address;
	}

	public InetAddress getAddress() {
		return address;
	}

	public void disallow(Result result, String message) {
		kickMessage = message;
	}

	/** The refusal text, or null while the login is allowed. */
	public String getKickMessage() {
		return kickMessage;
	}
}
