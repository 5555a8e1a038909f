/*
 * Checks the fight tasks against the HostTest harness. Each test sets up the fake client with
 * script lines, runs ticks, and compares the actions issued, the current task name or the client's
 * state. The tests cover starting the fight, attacking, dodging axes, clicking spores and prayer
 * flicking. They also cover eating, banking, potions, run energy, the thrall and the special
 * attack window.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.pellaza.tracker.DrinkPrayerTask;

import java.util.List;

import org.junit.jupiter.api.Test;

class FightTest extends HostTest
{
	/**
	 * Four sharks match the default food setting of four, so the food checks let the fight
	 * proceed.
	 */
	private static final String FOOD = "item 385 Shark null\nitem 385 Shark null\nitem 385 Shark null\nitem 385 Shark null";

	private String last()
	{
		return actions().get(actions().size() - 1);
	}

	@Test
	void startTheFight() throws Exception
	{
		given(ARENA, FOOD, "tick");
		assertEquals(List.of("run on", "interact NPC null null"), actions());
		assertEquals("Start Fight", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void theFightTasksNeedTheInstanceAndTheBoss() throws Exception
	{
		given(ARENA, FOOD, "set instance false", "set hp 1", "tick", "set instance true", "despawn 1", "tick");
		// Neither the instance switched off nor the boss despawned lets a fight task act, so only
		// the path to the boss is walked.
		assertEquals(List.of("run on", "walk 1117 3428 0"), actions(), "only the path to the boss, outside");
	}

	@Test
	void attackTheBossFromASafeTile() throws Exception
	{
		given(FIGHT, "tick");
		assertEquals("interact NPC null ", last());
		given("player 1176 3420", "tick");
		// Two actions in total means the tick from this tile issued no new attack.
		assertEquals(2, actions().size(), "not from a tile out of the dodge tiles");
	}

	@Test
	void dodgeTheAxeAndStepBack() throws Exception
	{
		// Three axes at x 1176: two ticks later the plugin walks away from them, and one tick
		// after that it walks back.
		given(FIGHT, "npc 12225 Axe 1176 3414 1", "npc 12225 Axe 1176 3424 1", "npc 12225 Axe 1176 3419 1", "tick", "tick");
		assertEquals("walk 1178 3422 0", last());
		assertEquals("Dodging Axe", host.plugin.getManager().getCurrentTask());
		given("tick");
		assertEquals("walk 1177 3420 0", last());
	}

	@Test
	void anAxeFromTheOtherSideSendsToTheStandTileLater() throws Exception
	{
		given(FIGHT, "npc 12225 Axe 1186 3414 1", "npc 12225 Axe 1186 3419 1", "tick 6");
		// After six ticks the stand tile has not been walked to; the seventh tick sends the player
		// there.
		assertFalse(actions().contains("walk 1178 3418 0"));
		given("tick");
		assertEquals("walk 1178 3418 0", last());
		given("tick");
		assertFalse(last().startsWith("walk"), "without the return flag it stays while the attack timer runs out");
	}

	@Test
	void clickTwoSpores() throws Exception
	{
		given(FIGHT, "widget 54591499 true", "widget 54591497 true", "widget 54591496 false", "widget 54591494 true", "tick");
		assertEquals(3, actions().size());
		// Only the three widgets set visible are clicked; the hidden 54591496 never is.
		assertTrue(actions().stream().skip(1).allMatch(action -> action.matches("interact Widget 5459149[479] null")));
		assertEquals("Clicking Spores", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void flickPrayers() throws Exception
	{
		given("set instance true", "object 12225 Circle 1180 3420", "npc 5 \"\" 1180 3425 1", "target 5 player", "tick");
		// While the NPC targets the player, melee protection is used with the boosts. With varbit
		// 3909 set and projectile 2521 close, missile protection is used instead, and the despawn
		// turns prayers off.
		assertEquals("prayers INCREDIBLE_REFLEXES,ULTIMATE_STRENGTH,STEEL_SKIN,PROTECT_FROM_MELEE", last());
		given("varbit 3909 8", "projectile 2521 30", "tick");
		assertEquals("prayers PIETY,PROTECT_FROM_MISSILES", last());
		given("despawn 5", "tick");
		assertEquals("prayers off", last());
	}

	@Test
	void thePrayerRules() throws Exception
	{
		given("set instance true", "object 12227 Circle 1180 3420", "npc 5 \"\" 1180 3425 1", "target 5 player", "projectile 2521 60", "tick");
		// At a distance of 60 the projectile does not yet change the prayers.
		assertEquals("prayers INCREDIBLE_REFLEXES,ULTIMATE_STRENGTH,STEEL_SKIN,PROTECT_FROM_MELEE", last(), "the blood is not near yet");
		given("set prayer 0", "tick");
		// With zero prayer points no prayer change is issued.
		assertEquals(2, actions().size(), "no points, no flicking");
		given("set prayer 50", "target 5 none", "tick");
		assertEquals("prayers off", last());
	}

	@Test
	void eatUnderTheSetting() throws Exception
	{
		given(FIGHT, FOOD, "set hp 50", "tick");
		assertEquals("interact Item Shark ", actions().get(1));
		given("tick 3");
		// Over three more ticks the total reaches only three, because the eat pauses the task
		// loop.
		assertEquals(3, actions().size(), "eating pauses the task loop three ticks");
		assertFalse(host.plugin.isBankOnStart());
	}

	@Test
	void bankWhenOutOfFoodOrEarly() throws Exception
	{
		given(FIGHT, "set hp 50", "tick");
		assertTrue(host.plugin.isBankOnStart(), "no food");
		host.plugin.setBankOnStart(false);
		given("config earlyBank true", "set hp 99", "item 385 Shark null", "tick");
		assertTrue(host.plugin.isBankOnStart(), "one food left");
	}

	@Test
	void drinkPrayerStopsAtItsHiddenName() throws Exception
	{
		given(FIGHT, "item 2434 Prayer_potion Drink", "set prayer 20");
		// At the drink threshold the task reaches the potion's name and throws in this harness;
		// one point above, run returns false without drinking.
		assertThrows(NullPointerException.class, () -> task(DrinkPrayerTask.class).run(), "the potion's hidden name is null here");
		given("set prayer 21");
		assertFalse(task(DrinkPrayerTask.class).run());
	}

	@Test
	void drinkABoost() throws Exception
	{
		given(FIGHT, "item 12695 Super_combat Drink", "tick");
		assertTrue(actions().contains("interact Item Super_combat Drink"));
	}

	@Test
	void drinkStamina() throws Exception
	{
		given("set instance true", "set runOn true", "item 12625 Stamina_potion Drink", "set runEnergy 30", "tick");
		assertEquals(List.of(), actions());
		given("set runEnergy 29", "tick");
		assertEquals(List.of("interact Item Stamina_potion "), actions());
		given("set stamina true", "tick");
		// With stamina active and 29 energy, no second dose is drunk.
		assertEquals(1, actions().size(), "boosted, with energy left");
		given("set runEnergy 9", "tick");
		// At 9 energy a dose is drunk even while stamina is active.
		assertEquals("interact Item Stamina_potion null", last());
	}

	@Test
	void toggleRun() throws Exception
	{
		given("set instance true", "set runEnergy 9", "tick");
		assertEquals(List.of(), actions());
		given("set runEnergy 10", "tick", "tick");
		// Run switches on at 10 energy but not at 9, and only once over two ticks.
		assertEquals(List.of("run on"), actions());
	}

	@Test
	void useTheThrall() throws Exception
	{
		given(FIGHT, "set thrall true", "npc 6 \"\" 1177 3420 1 \"\"", "tick");
		assertTrue(actions().contains("thrall"));
		assertFalse(host.client.thrall);
	}

	@Test
	void specInTheBossHpWindow() throws Exception
	{
		given(FIGHT, "item 11802 Godsword null", "item 4151 Whip null", "setup spec WEAPON=11802", "config specGear spec", "enum 906 11802 500", "varbit 6099 80",
				"setup gear WEAPON=4151", "loadout main gear", "config bankLoadout main", "tick");
		// Boss hit points of 80 are within specHp, energy is full and enum 906 gives the weapon a
		// cost, so the spec setup is swapped in and the spec turned on.
		assertTrue(actions().containsAll(List.of("swap spec", "spec on")));
		assertEquals(11802, host.client.equipment.items[3].id);
		given("varbit 6099 101", "tick");
		assertTrue(actions().contains("swap gear"), "over the specHp setting");
		given("varbit 6099 80", "set specEnergy 49", "tick");
		// Each later step changes one condition (energy, boss hit points under 40, or a weapon
		// with no cost in enum 906), and the weapon slot stays on the whip.
		assertEquals(4151, host.client.equipment.items[3].id, "too little energy");
		given("set specEnergy 100", "varbit 6099 39", "tick");
		assertEquals(4151, host.client.equipment.items[3].id, "under 40");
		given("enum 906 11802 -1", "setup spec WEAPON=1", "varbit 6099 80", "tick");
		assertEquals(4151, host.client.equipment.items[3].id, "not a spec weapon");
	}
}
