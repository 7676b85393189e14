package de.albemex.bansystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;

/** Runs the built plugin jar in the stand-in server, in a fresh plugins/ folder, and types lines as a user would. */
public abstract class ServerTest {

	/**
	 * The config's prefix after & is turned into §.
	 */
	protected static final String PREFIX = "§4§lBanSystem §8» ";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Reverse order deletes files before their folders, since a non-empty folder cannot be
		// deleted.
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		new File("plugins").mkdirs();
		// plugin.jar must name the built jar. Files.copy fails if the target exists, hence the
		// wipe above.
		Files.copy(Paths.get(System.getProperty("plugin.jar")), Paths.get("plugins/BanSystem.jar"));
		startServer();
	}

	/** Starts a server on the files there are (after "stop", a restart); returns what the start printed. */
	protected String startServer() throws Exception {
		// Reset so that the text returned is only what this start printed.
		out.reset();
		server = new Server(new PrintStream(out, true, "UTF-8"));
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Types the lines; returns what they printed. */
	protected String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	protected static YamlConfiguration data(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BanSystem/Data/" + file));
	}

	/** Moves the date of a player's ban or mute into the past, in the data file the plugin reads at its next start. */
	protected void expire(String file, String name) throws Exception {
		YamlConfiguration config = data(file);
		// Laenge holds epoch milliseconds, so one second ago already counts as passed.
		config.set(uuid(name) + ".Laenge", System.currentTimeMillis() - 1000);
		config.save(new File("plugins/BanSystem/Data/" + file));
	}

	protected static String uuid(String name) {
		// This is the name-based UUID offline-mode servers use. It is case-sensitive: "bob" and
		// "Bob" differ.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** The date in the plugin's format, the given number of days from now. */
	protected static String inDays(int days) {
		// The long literal avoids int overflow: 25 days × 86,400,000 ms = 2.16 billion, above
		// Integer.MAX_VALUE. The date uses the local time zone.
		return new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}
}
