/*
 * Drives the plugin through the HostTest harness. given feeds script lines that set the fake
 * client's state or advance ticks, and actions returns every action the plugin has issued so far,
 * in order. The tests cover walking to the bank, eating on the way, withdrawing the loadout, the
 * route to the boss and the teleport item. They also check that the banking flag passes from the
 * fight to the bank and back.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BankingTest extends HostTest
{
	// the Grand Exchange bank's tile, the default bank
	private static final String AT_BANK = "player 3165 3490";
	/**
	 * Each newline-separated line is one script command. The gear needs two sharks and one whip,
	 * which the withdraw actions later match.
	 */
	private static final String LOADOUT = "setup gear WEAPON=4151\nloadout main gear 385 385\nbank 4151 Whip 1\nbank 385 Shark 10 null\nconfig bankLoadout main";

	@Test
	void walkToTheBankWhileBanking() throws Exception
	{
		given("config bankOnStart true", "stop", "start", "player 3000 3000", "tick");
		assertEquals(List.of("run on", "walk 3165 3490 0"), actions());
		given("tick");
		assertEquals(2, actions().size(), "at the bank it stops walking");
	}

	@Test
	void eatEarlyOnTheWayToTheBank() throws Exception
	{
		host.plugin.setBankOnStart(true);
		given("config earlyBank true", "set hp 20", "item 385 Shark \"\"", "player 3000 3000", "tick");
		assertEquals("interact Item Shark null", actions().get(1));
	}

	@Test
	void withdrawTheLoadoutThenStopBanking() throws Exception
	{
		host.plugin.setBankOnStart(true);
		given(AT_BANK, LOADOUT, "tick");
		// The two 385 entries in the loadout become a single withdraw of two, and the weapon from
		// the gear setup follows.
		assertEquals(List.of("run on", "open bank", "withdraw 385 x2", "withdraw 4151 x1"), actions());
		assertEquals("Withdrawing items", host.plugin.getManager().getCurrentTask());
		given("tick 3");
		assertFalse(host.plugin.isBankOnStart());
		assertEquals("close bank", actions().get(4));
	}

	@Test
	void withdrawingStopsWithoutALoadoutOrWhatItNeeds() throws Exception
	{
		host.plugin.setBankOnStart(true);
		given(AT_BANK, "tick");
		assertEquals(List.of("run on"), actions(), "no loadout chosen");
		given(LOADOUT, "loadout main gear 995", "tick");
		// An item missing from the bank is still requested, but banking stays on and no task stays
		// current.
		assertTrue(actions().contains("withdraw 995 x1"), "the bank has none");
		assertTrue(host.plugin.isBankOnStart());
		assertEquals(null, host.plugin.getManager().getCurrentTask());
	}

	@Test
	void pathToTheBoss() throws Exception
	{
		given("player 3000 3000", "tick");
		assertEquals("walk 1117 3428 0", actions().get(1));
		given("object 49495 \"\" 1116 3436 null", "tick");
		assertEquals("interact TileObject  null", actions().get(2), "enter through the arena object");
		given("set dialogOpen true", "set dialogOptions true", "tick");
		assertEquals("dialog ", actions().get(3));
	}

	@Test
	void useTheTeleportItemAwayFromTheBoss() throws Exception
	{
		given("player 3000 3000", "varbit 15140 1", "item 1 null null", "set dialogOpen true", "set dialogOptions true", "tick");
		assertEquals(List.of("run on", "dialog 5", "interact Item null null"), actions());
	}

	@Test
	void theBankingFlagIsHandedOn() throws Exception
	{
		// One shark is below the default food setting of four, so the fight is not started and
		// banking is switched on instead.
		given(ARENA, "item 385 Shark null", "tick");
		assertTrue(host.plugin.isBankOnStart(), "the fight is not started with too little food");
		given("set instance false", "tick");
		assertEquals("walk 3165 3490 0", actions().get(actions().size() - 1));
		given(LOADOUT, "tick 4");
		assertFalse(host.plugin.isBankOnStart(), "withdrawing the loadout ends banking");
		given("tick 4");
		assertEquals("walk 1117 3428 0", actions().get(actions().size() - 1));
	}
}
