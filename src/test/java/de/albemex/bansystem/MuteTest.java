/*
 * Checks that a mute blocks chat and private-message commands and that an expired mute is lifted
 * at the next chat line. It also checks /unmute's permission, notice and replies.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** MainListener's mute checks in chat (onMute) and of private messages (onCMD), and /unmute. */
public class MuteTest extends ServerTest {

	@Test
	public void mutedPlayerCanNotChatNorSendPrivateMessages() {
		type("join Bob", "ban Bob 8");
		// Id 8 mutes for a day. Each line's whole output must be the mute notice from first to
		// last line, so nothing else gets through, a namespaced reply command included.
		for (String line : new String[] { "as Bob hallo", "as Bob /msg Alice hi", "as Bob /essentials:r hi" }) {
			String out = type(line);
			assertTrue(out.startsWith("[Bob] " + PREFIX + "§7Du bist bis zum §e" + inDays(1)));
			assertTrue(out.endsWith("[Bob] " + PREFIX + "§7Grund: §eBeleidigungen | Netzwerk\n"));
		}
	}

	@Test
	public void muteWhoseDateHasPassedIsLiftedAtChat() throws Exception {
		// expire runs while the server is stopped, so the restarted plugin reads the past date.
		type("ban Bob 14", "stop");
		expire("Mutet/Mutet.yml", "Bob");
		startServer();
		assertTrue(type("join Bob", "as Bob hallo").contains("<Bob> hallo"));
		assertTrue(data("Mutet/Mutet.yml").get(uuid("Bob")) == null);
		assertTrue(type("mutelist").contains("§cDerzeit sind keine Spieler gemutet."));
	}

	@Test
	public void unmute() {
		type("join Alice", "join Bob", "ban Bob 6");
		assertTrue(type("as Alice /unmute Bob").contains("[Alice] " + PREFIX + "§cDazu hast du keine Rechte!"));
		String out = type("perm Alice bansystem.unmute", "perm Carl bansystem.unmute.see", "join Carl", "as Alice /unmute Bob", "as Bob hallo");
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Der Spieler §aBob §7wurde von §aAlice §7entmutet!"));
		assertTrue(out.contains("<Bob> hallo"));
		assertTrue(type("mutelist").contains("§cDerzeit sind keine Spieler gemutet."));
		// Dave was never muted, and a bare unmute gets the usage line.
		assertTrue(type("unmute Dave").contains("[CONSOLE] " + PREFIX + "§cDer Spieler ist nicht gemutet!"));
		assertTrue(type("unmute").contains("§cBenutze: §a/Unmute <Spieler>"));
	}
}
