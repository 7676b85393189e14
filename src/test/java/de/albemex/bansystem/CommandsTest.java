/*
 * Checks the plugin's start and stop and the commands that read data. Start must create config.yml
 * and answer every command, and bans must survive a stop and restart. It also checks what /check,
 * /kick, /banlist, /mutelist and /bansystem print, and who may use them.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Start and stop, /check, /kick, /banlist, /mutelist and the /bansystem page. */
public class CommandsTest extends ServerTest {

	@Test
	public void startAnswersEveryCommandAndRestartKeepsTheData() throws Exception {
		assertTrue(new File("plugins/BanSystem/config.yml").exists());
		// Each command typed with no arguments must answer the console; a command nobody handles
		// prints Unbekannter Befehl instead and fails the startsWith.
		for (String command : new String[] { "ban", "unban", "unmute", "banlist", "mutelist", "check", "kick", "warn", "warns", "warnlist", "delwarn" }) {
			assertTrue(command, type(command).startsWith("[CONSOLE] "));
		}
		// stop disables the plugin, whose message must be the last output; startServer then starts
		// again from the files left behind.
		assertTrue(type("ban Bob 2", "stop").endsWith("[CONSOLE] " + PREFIX + "§aDas Plugin wurde erfolgreich beendet!\n"));
		assertTrue(startServer().contains("[CONSOLE] " + PREFIX + "§aDas Plugin wurde erfolgreich gestartet!"));
		assertTrue(type("join Bob").contains("[Bob] Login abgelehnt"));
		assertTrue(type("banlist").contains(PREFIX + "§cBob §8: §7/check Bob"));
	}

	@Test
	public void checkShowsBansAndMutesUnderTheUuid() {
		// Alice is made op after joining and can still ban. Id 3 is a 21-day ban for Hacking |
		// Fly, 21 is permanent, and 7 is a 2-day mute for Beleidigungen | Spieler.
		type("join Alice", "op Alice", "join Bob", "as Alice /ban Bob 3", "ban Carl 21", "ban Dave 7");
		String bob = type("check Bob");
		assertTrue(bob.contains("[CONSOLE] " + PREFIX + "§eGebannt von: §3Alice\n[CONSOLE] " + PREFIX + "§eGrund: §3Hacking | Fly\n"
				+ "[CONSOLE] " + PREFIX + "§eEntbannungsdatum: §b" + inDays(21)));
		assertTrue(bob.contains("§cDer Spieler ist nicht gemutet!"));
		assertTrue(type("as Alice /check Carl").contains("[Alice] " + PREFIX + "§eEntbannungsdatum: §4§lPERMANENT"));
		String dave = type("check Dave");
		assertTrue(dave.contains("§cDer Spieler ist nicht gebannt!"));
		assertTrue(dave.contains(PREFIX + "§eGemutet von: §3CONSOLE\n[CONSOLE] " + PREFIX + "§eGrund: §3Beleidigungen | Spieler\n"
				+ "[CONSOLE] " + PREFIX + "§eEntmutedatum: §b" + inDays(2)));
		// Eve was never seen, so both the ban and the mute lookup come back empty.
		String eve = type("check Eve");
		assertTrue(eve.contains("§cDer Spieler ist nicht gebannt!") && eve.contains("§cDer Spieler ist nicht gemutet!"));
	}

	@Test
	public void kick() {
		type("perm Alice bansystem.kick", "perm Carl bansystem.kick.see", "perm Ian bansystem.kick.ignore", "join Alice", "join Carl", "join Bob", "join Ian");
		// The reason words are joined with a space after each, so the expected text ends in Chat
		// followed by a space.
		String out = type("as Alice /kick Bob Spam im Chat");
		assertTrue(out.contains("[Bob] gekickt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gekickt.\n§7Grund: §aSpam im Chat "));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Von: §cAlice"));
		// After the kick Bob is offline, so a second kick is refused; kick.ignore stops players
		// but not the console.
		assertTrue(type("as Alice /kick Bob x").contains("[Alice] " + PREFIX + "§cDer Spieler ist nicht online!"));
		assertTrue(type("as Alice /kick Ian x").contains("[Alice] " + PREFIX + "§cDu kannst diesen Spieler nicht kicken!"));
		assertTrue(type("kick Ian x").contains("[Ian] gekickt: "));
	}

	@Test
	public void banlistAndMutelist() {
		type("join Alice", "perm Alice bansystem.banlist");
		assertTrue(type("as Alice /banlist").contains("[Alice] " + PREFIX + "§cDerzeit sind keine Spieler gebannt."));
		// The banlist permission does not cover /mutelist.
		assertTrue(type("as Alice /mutelist").contains("[Alice] " + PREFIX + "§cDazu hast du keine Rechte!"));
		// Ids 1 and 9 ban and 15 mutes, so banlist counts 2 and ends with Carl's line, a blank
		// line and the count.
		type("ban Bob 1", "ban Carl 9", "ban Dave 15");
		assertTrue(type("as Alice /banlist").endsWith("[Alice] " + PREFIX + "§cCarl §8: §7/check Carl\n[Alice]  \n[Alice] " + PREFIX + "§6Gebannte Spieler: §32\n"));
		assertTrue(type("mutelist").contains(PREFIX + "§cDave §8: §7/check Dave\n[CONSOLE]  \n[CONSOLE] " + PREFIX + "§6Gemutete Spieler: §31"));
	}

	@Test
	public void bansystemPage() {
		type("join Bob");
		// /bs is an alias, and Bob holds no permissions, so the page needs none.
		for (String command : new String[] { "/bansystem", "/bs" }) {
			String out = type("as Bob " + command);
			assertTrue(out.contains("[Bob] " + PREFIX + "§7Version: §c2.0"));
			assertFalse(out.contains("v1.0"));
		}
	}
}
