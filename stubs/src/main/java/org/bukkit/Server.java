// Stand-in for a Minecraft server (the host of the plugins, not Bukkit's or Spigot's code): it loads every jar in
// ./plugins/ as its plugin.yml says, then takes typed lines from standard input until "stop":
//   join <name> [ip]   quit <name>   perm <name> <permission>   op <name>
//   as <name> <chat text or /command>   any other line is a console command (the / is optional)
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	/** Every player that joined or was looked up, by lower-case name. */
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
	}

	/** Loads and enables every plugin jar in ./plugins/; messages go to out. */
	public Server(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			plugins.add(JavaPlugin.load(this, jar));
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	/** Handles one typed line; false after "stop", which disables the plugins. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" ", 3);
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				for (JavaPlugin plugin : plugins) {
					plugin.onDisable();
				}
				return false;
			case "join":
				join(getOfflinePlayer(words[1]), words.length > 2 ? words[2] : "127.0.0.1");
				break;
			case "quit":
				getOfflinePlayer(words[1]).online = false;
				print(words[1] + " hat den Server verlassen");
				break;
			case "perm":
				getOfflinePlayer(words[1]).permissions.add(words[2].toLowerCase());
				break;
			case "op":
				getOfflinePlayer(words[1]).op = true;
				break;
			case "as":
				as(words[1], words[2]);
				break;
			default:
				dispatch(console, line.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	private void join(Player player, String ip) throws Exception {
		PlayerLoginEvent login = new PlayerLoginEvent(player, InetAddress.getByName(ip));
		player.address = new InetSocketAddress(login.getAddress(), 25565);
		pluginManager.callEvent(login);
		if (login.getKickMessage() != null) {
			print("[" + player.getName() + "] Login abgelehnt: " + login.getKickMessage());
		} else {
			player.online = true;
			print(player.getName() + " hat den Server betreten");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
	}

	private void as(String name, String text) {
		Player player = getPlayer(name);
		if (player == null) {
			print(name + " ist nicht online");
		} else if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatch(player, text);
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				print("<" + player.getName() + "> " + text);
			}
		}
	}

	/** Runs the plugin command that the line names, by name or alias; the label and args are split on spaces. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		print("Unbekannter Befehl: " + words[0]);
	}

	public void print(String line) {
		out.println(line);
	}

	/** The online player of that name, any case, else the first online one whose name begins with it. */
	public Player getPlayer(String name) {
		Player player = players.get(name.toLowerCase());
		if (player != null && player.online) {
			return player;
		}
		for (Player online : getOnlinePlayers()) {
			if (online.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return online;
			}
		}
		return null;
	}

	/** The known player of that name, any case, else a new one that is remembered. */
	public Player getOfflinePlayer(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
	}

	/**
	 * An unknown UUID gives null in this stub, unlike Bukkit, which always returns an
	 * OfflinePlayer.
	 */
	public Player getOfflinePlayer(UUID uuid) {
		for (Player player : players.values()) {
			if (player.getUniqueId().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.online) {
				online.add(player);
			}
		}
		return online;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
