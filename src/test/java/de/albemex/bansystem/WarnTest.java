/*
 * Checks warn points, stored per player name in Warns.yml. It covers what /warn tells everyone,
 * the ban at 50 % and above, the permanent ban and cap at 100 % and the warn.ignore protection. It
 * also covers how /warns, /warnlist and /delwarn read and change the points.
 */
package de.albemex.bansystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Warn points: /warn with its 50 % and 100 % bans, /warns, /warnlist and /delwarn. */
public class WarnTest extends ServerTest {

	@Test
	public void warnTellsWarnerTargetAndWarnSee() {
		// The warner, the target and the warn.see holder each get their own wording, and the
		// points are stored under the name Bob, not a UUID.
		String out = type("perm Alice bansystem.warn", "perm Carl bansystem.warn.see", "join Alice", "join Carl", "join Bob", "as Alice /warn Bob 30 Spam");
		assertTrue(out.contains("[Alice] " + PREFIX + "§7Du hast dem Spieler §aBob §7erfolgreich §c30§c%"));
		assertTrue(out.contains("[Bob] " + PREFIX + "§7Prozent: §e30%"));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Prozent: §c30%"));
		assertEquals(30, data("Warns/Warns.yml").getInt("Bob.Prozent"));
	}

	@Test
	public void otherCaseOfAnOnlineNameWarnsThatPlayer() {
		// bob resolves to the online Bob, so the points land under Bob in its proper case.
		assertTrue(type("op Alice", "join Alice", "join Bob", "as Alice /warn bob 30 Spam").contains("[Bob] " + PREFIX + "§7Grund: §eSpam"));
		assertEquals(30, data("Warns/Warns.yml").getInt("Bob.Prozent"));
	}

	@Test
	public void fiftyPercentBansForThreeDays() {
		// Two warns of 30 make 60, past 50 %, so Bob is kicked with a ban ending in 3 days, and
		// his rejoin is refused.
		String out = type("op Alice", "join Alice", "join Bob", "as Alice /warn Bob 30 Spam", "as Alice /warn Bob 30 Spam", "join Bob");
		assertTrue(out.contains("[Bob] gekickt: §7Du wurdest vom §3ExampleNetwork.example Servernetzwerk §7gebannt.\n"
				+ "§7Grund: §aWarnpunkte überschritten §7[§460%§7]\n\n§7Entbannungsdatum:\n§c" + inDays(3)));
		assertTrue(out.contains("[Bob] Login abgelehnt: "));
		assertEquals("Alice", data("Banned/Banned.yml").getString(uuid("Bob") + ".Von"));
	}

	@Test
	public void hundredPercentIsTheCapAndBansPermanently() {
		// 120 is stored as 100. Carl never joined, so his permanent ban shows at his first join.
		type("warn Carl 120 X");
		assertEquals(100, data("Warns/Warns.yml").getInt("Carl.Prozent"));
		assertTrue(type("join Carl").contains("§7Grund: §aWarnpunkte überschritten §7[§4100%§7]\n\n§7Entbannungsdatum:\n§4§lPERMANENT"));
		assertEquals("[Carl]", data("Banned/BannedPlayers.yml").getStringList("Gebannte Spieler:").toString());
	}

	@Test
	public void warnIgnoreProtectsFromPlayers() {
		// Ian holds warn.ignore, so even an op's warn is refused and nothing is stored.
		String out = type("op Alice", "perm Ian bansystem.warn.ignore", "join Alice", "join Ian", "as Alice /warn Ian 10 X");
		assertTrue(out.contains("[Alice] " + PREFIX + "§cDu kanst diesen Spieler nicht verwarnen!"));
		assertTrue(data("Warns/Warns.yml").get("Ian") == null);
	}

	@Test
	public void warnsNamesTheWarner() {
		type("op Alice", "perm Carl bansystem.warns", "join Alice", "join Carl", "as Alice /warn Bob 20 Spam");
		String out = type("as Carl /warns Bob");
		// The stored reason keeps a trailing space, so Spam is followed by a space before the line
		// break.
		assertTrue(out.contains("[Carl] " + PREFIX + "§eGrund: §cSpam \n[Carl] " + PREFIX + "§eVon: §cAlice\n[Carl] " + PREFIX + "§eProzent: §420%"));
		assertTrue(type("warns Dave").contains("[CONSOLE] " + PREFIX + "§cDer Spieler ist nicht verwarnt!"));
	}

	@Test
	public void warnlist() {
		assertTrue(type("warnlist").contains("[CONSOLE] " + PREFIX + "§cDerzeit sind keine Spieler verwarnt."));
		// Bob, warned twice, is listed once, so the count is 2, with Carl listed last.
		type("warn Bob 10 X", "warn Carl 10 X", "warn Bob 10 Y");
		assertTrue(type("warnlist").endsWith("§cCarl §8: §7/warns Carl\n[CONSOLE]  \n[CONSOLE] " + PREFIX + "§6Verwarnte Spieler: §32\n"));
	}

	@Test
	public void delwarnRemovesNotBelowZeroAndResets() {
		type("perm Alice bansystem.delwarn", "perm Carl bansystem.delwarn.see", "join Alice", "join Carl", "warn Bob 30 X");
		// 30 minus 10 leaves 20. Removing 21 would give minus 1 and is refused, 0 is refused, and
		// the console's 20 brings Bob to 0 %.
		String out = type("as Alice /delwarn remove Bob 10");
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Dem Spieler §aBob §7wurden von §aAlice §410%"));
		assertTrue(out.contains("[Carl] " + PREFIX + "§7Prozent: §e20%"));
		assertTrue(type("as Alice /delwarn remove Bob 21").contains("[Alice] " + PREFIX + "§cDie Prozente können nicht unter 0 sein."));
		assertTrue(type("as Alice /delwarn remove Bob 0").contains("[Alice] " + PREFIX + "§cBenutze bitte mehr als 0%."));
		assertTrue(type("delwarn remove Bob 20").contains("[CONSOLE] " + PREFIX + "§7Prozent: §e0%"));
		// reset leaves no record, so /warns then reports that Bob is not warned.
		assertTrue(type("as Alice /delwarn reset Bob").contains("[Carl] " + PREFIX + "§7Dem Spieler §aBob §7wurden von §aAlice §4§lalle"));
		assertTrue(type("warns Bob").contains("§cDer Spieler ist nicht verwarnt!"));
	}
}
