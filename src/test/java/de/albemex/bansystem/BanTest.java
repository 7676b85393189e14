/*
 * Drives /ban through typed lines and checks the printed output and the Banned and Mutet data
 * files. As the expected texts show, id 2 is a 20-day ban for Hacking | KillAura, id 6 is a 3-day
 * mute for Beleidigungen | Team, and id 19 is a permanent ban that also bans the logged IP.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** /ban: timed bans, mutes, permanent bans with IP bans, and the rules they rest on. */
public class BanTest extends ServerTest {

	@Test
	public void timedBanKicksStoresAndTellsBanSee() {
		// The perm line lower-cases what it stores, so BanSystem.ban.2 grants bansystem.ban.2. Bob
		// is kicked at once, so his chat line afterwards prints only that he is not online.
		String out = type("perm Alice bansystem.ban", "perm Alice BanSystem.ban.2", "perm Carl bansystem.ban.see",
				"join Alice", "join Carl", "join Bob", "as Alice /ban Bob 2", "as Bob hallo");
		assertTrue(out.contains("[Bob] gekickt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n"
				+ "§7Grund: §aHacking | KillAura\n\n§7Entbannungsdatum:\n§c" + inDays(20)));
		assertTrue(out.contains("[Carl] " + PREFIX + "§cBob §7wurde vom §cNetzwerk §7gesperrt."));
		assertTrue(out.contains("[Alice] " + PREFIX + "§7Du hast §aBob §7erfolgreich gebannt!"));
		assertTrue(out.contains("Bob ist nicht online"));
		assertEquals("Alice", data("Banned/Banned.yml").getString(uuid("Bob") + ".Von"));
		assertEquals("[Bob]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}

	/**
	 * Online lookup falls back to the first online name that begins with the text, so bo resolves
	 * to Bob, and the list holds his full name.
	 */
	@Test
	public void beginningOfAnOnlineNameBansThatPlayer() {
		type("op Alice", "join Alice", "join Bob");
		assertTrue(type("as Alice /ban bo 2", "join Bob").contains("[Bob] Login abgelehnt: "));
		assertEquals("[Bob]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}

	@Test
	public void muteIdStoresMuteAndTellsTargetAndMuteSee() {
		// Id 6 is a mute, so Bob must get no ban record.
		String out = type("op Alice", "perm Carl bansystem.mute.see", "join Alice", "join Carl", "join Bob", "as Alice /ban Bob 6");
		assertTrue(out.contains("[Bob] " + PREFIX + "§7Du wurdest bis zum §e" + inDays(3)));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Grund: §cBeleidigungen | Team"));
		assertEquals("Alice", data("Mutet/Mutet.yml").getString(uuid("Bob") + ".Von"));
		assertEquals("[Bob]", data("Mutet/MutetPlayers.yml").getStringList("Gemutete Spieler:").toString());
		assertTrue(data("Banned/Banned.yml").get(uuid("Bob")) == null);
	}

	@Test
	public void permanentIdBansTheLoggedIp() {
		String out = type("op Alice", "join Alice", "join Bob 127.0.0.5", "as Alice /ban Bob 19");
		assertTrue(out.contains("§7Entbannungsdatum:\n§4PERMANENT"));
		assertEquals("PERMANENT", data("Banned/Banned.yml").getString(uuid("Bob") + ".Laenge"));
		assertEquals("Ban-Umgehung", data("Banned/BannedIP.yml").getString("127-0-0-5.Grund"));
	}

	@Test
	public void rulesOfBan() {
		String noPerms = PREFIX + "§cDazu hast du keine Rechte!";
		assertTrue(type("join Alice", "join Bob", "as Alice /ban Bob 2").contains("[Alice] " + noPerms));
		type("perm Alice bansystem.ban", "perm Alice BanSystem.ban.1");
		assertTrue(type("as Alice /ban Bob 2").contains("[Alice] " + PREFIX + "§cDu darfst diese BanId nicht nutzen!"));
		String usage = PREFIX + "§cBenutze: §a/Ban <Spieler> <Id>";
		// Id 22 lies past the last id, 21, so the reply lists the ids and then the usage line.
		String wrongId = type("as Alice /ban Bob 22");
		assertTrue(wrongId.contains("§7» §8Extreme §7| §cExtreme : §4Permanent §c: §b21") && wrongId.contains(usage));
		assertTrue(type("as Alice /ban Bob").contains("[Alice] " + usage));
		assertTrue(data("Banned/Banned.yml").get(uuid("Bob")) == null);

		// the console may use every id; a second ban is refused
		assertTrue(type("ban Bob 1").contains("[CONSOLE] " + PREFIX + "§7Du hast §aBob §7erfolgreich gebannt!"));
		assertEquals("CONSOLE", data("Banned/Banned.yml").getString(uuid("Bob") + ".Von"));
		String again = type("as Alice /ban Bob 1");
		assertTrue(again.contains("[Alice] " + PREFIX + "§cDer Spieler ist bereits gebannt."));
		// A refused second ban must neither kick again nor add a second list entry.
		assertFalse(again.contains("gekickt"));
		assertEquals("[Bob]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}
}
