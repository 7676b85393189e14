/*
 * Checks /unban: the permission refusal, the notices to the sender and to unban.see holders, the
 * rejoin, the empty banlist, the not-banned and usage replies, and the lifting of an IP ban.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** /unban, also of an IP ban. */
public class UnbanTest extends ServerTest {

	@Test
	public void unban() {
		type("join Alice", "ban Bob 2");
		assertTrue(type("as Alice /unban Bob").contains("[Alice] " + PREFIX + "§cDazu hast du keine Rechte!"));
		String out = type("perm Alice bansystem.unban", "perm Carl bansystem.unban.see", "join Carl", "as Alice /unban Bob", "join Bob");
		assertTrue(out.contains("[Alice] " + PREFIX + "§7Du hast §aBob §7erfolgreich entbannt!"));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Der Spieler §aBob §7wurde von §aAlice §7entbannt!"));
		assertTrue(out.contains("Bob hat den Server betreten"));
		assertTrue(type("banlist").contains("§cDerzeit sind keine Spieler gebannt."));
		assertTrue(type("unban Dave").contains("[CONSOLE] " + PREFIX + "§cDer Spieler ist nicht gebannt!"));
		assertTrue(type("unban").contains("§cBenutze: §a/Unban <Spieler>"));
	}

	@Test
	public void unbanLiftsTheIpBan() {
		// Id 19 bans Bob's IP under key 127-0-0-5; unban must remove that key so the same address
		// can join again.
		type("join Bob 127.0.0.5", "ban Bob 19", "unban Bob");
		assertTrue(data("Banned/BannedIP.yml").get("127-0-0-5") == null);
		assertTrue(type("join Bob 127.0.0.5").contains("Bob hat den Server betreten"));
	}
}
