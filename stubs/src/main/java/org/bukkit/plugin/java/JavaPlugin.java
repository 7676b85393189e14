// Stand-in for the Bukkit API: a plugin, loaded from its jar as its plugin.yml says.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Plugin base whose getConfig, unlike Bukkit's, reads only the data folder's config.yml and takes
 * no defaults from the jar's copy, so a key absent there gives null or 0.
 */
public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private URLClassLoader loader;
	/** The plugin.yml commands, by lower-case name and alias. */
	private final Map<String, Command> commands = new HashMap<>();
	private YamlConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	/** Creates the main class named in the jar's plugin.yml; its data folder is plugins/<name>/ beside the jar. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, File jar) throws Exception {
		// The jar's own classes come first, so that each start has the plugin's classes and statics anew.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, JavaPlugin.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null) {
						try {
							loaded = findClass(name);
						} catch (ClassNotFoundException e) {
							loaded = super.loadClass(name, resolve);
						}
					}
					return loaded;
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = server;
		plugin.loader = loader;
		plugin.dataFolder = new File(jar.getParentFile(), (String) description.get("name"));
		// A plugin.yml without a commands section leaves this null and load throws
		// NullPointerException, whereas Bukkit accepts such a plugin.
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			Command command = new Command();
			plugin.commands.put(entry.getKey().toLowerCase(), command);
			if (entry.getValue() != null && entry.getValue().get("aliases") != null) {
				for (String alias : (List<String>) entry.getValue().get("aliases")) {
					plugin.commands.put(alias.toLowerCase(), command);
				}
			}
		}
		return plugin;
	}
}
