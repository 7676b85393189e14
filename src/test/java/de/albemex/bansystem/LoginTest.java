/*
 * Checks what happens at login for banned names and IPs. It covers the refusal text with reason
 * and date, the lifting of a ban whose date has passed, and an IP ban that catches another name
 * from a logged address.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** MainListener's login checks (onBann, onIpBann) and the IpLogger. */
public class LoginTest extends ServerTest {

	@Test
	public void bannedPlayerIsRefusedWithReasonAndDate() {
		// Id 12 bans for 7 days for Werbung, and id 21 bans permanently for Extreme, shown in
		// place of a date.
		String out = type("ban Bob 12", "ban Carl 21", "join Bob", "join Carl");
		assertTrue(out.contains("[Bob] Login abgelehnt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n"
				+ "§7Grund: §aWerbung\n\n§7Entbannungsdatum:\n§c" + inDays(7)));
		assertTrue(out.contains("§3forum.ExampleNetwork.example\n§7oder auf dem TeamSpeak:\n§3ts.ExampleNetwork.example"));
		assertTrue(out.contains("[Carl] Login abgelehnt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n"
				+ "§7Grund: §aExtreme\n\n§7Entbannungsdatum:\n§4§lPERMANENT"));
	}

	@Test
	public void banWhoseDateHasPassedIsLiftedAtLogin() throws Exception {
		// The server stops before expire so that the plugin loads the edited file at restart;
		// Dave's ban with the same id must stay.
		type("ban Bob 13", "ban Dave 13", "stop");
		expire("Banned/Banned.yml", "Bob");
		startServer();
		String out = type("perm Carl bansystem.unban.see", "join Carl", "join Bob");
		assertTrue(out.contains("Bob hat den Server betreten"));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Der Spieler §aBob §7wurde von der §b§lAutomatischen Cloud §7entbannt!"));
		assertTrue(data("Banned/Banned.yml").get(uuid("Bob")) == null);
		assertEquals("[Dave]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}

	@Test
	public void ipLoggerAndIpBanOfAnotherName() {
		type("join Bob 127.0.0.5", "quit Bob");
		assertEquals("127.0.0.5", data("Ips.yml").getString("Bob"));
		String out = type("ban Bob 21", "join Eve 127.0.0.5", "join Mia 127.0.0.6");
		assertTrue(out.contains("[Eve] Login abgelehnt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n"
				+ "§7Grund: §aExtreme"));
		assertTrue(out.contains("Mia hat den Server betreten"));
		assertEquals("IpBan-Cloud", data("Banned/Banned.yml").getString(uuid("Eve") + ".Von"));
		assertEquals("PERMANENT", data("Banned/Banned.yml").getString(uuid("Eve") + ".Laenge"));
		assertEquals("[Bob, Eve]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}
}
