/*
 * Plays looting and death-recovery scenarios on the host, then checks the newest logged client
 * action and the task name the manager records for the tick. fillInventory pads the inventory to
 * 28 items and last reads the newest action, so the assertions depend on the order in which the
 * plugin logs its actions.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.pellaza.tracker.LootingTask;

import java.util.List;

import org.junit.jupiter.api.Test;

class LootAndDeathTest extends HostTest
{
	// Death's room, with Death
	private static final String DEATH = "player 3170 5720\nnpc 9856 Death 3172 5720 1 Talk-to";

	/**
	 * Adds one item line per free slot up to 28: with one item already held, 27 copies are added,
	 * and a full inventory gets none.
	 */
	private void fillInventory(String item) throws Exception
	{
		for (int i = host.client.inventory.size(); i < 28; i++)
		{
			given(item);
		}
	}

	private String last()
	{
		return actions().get(actions().size() - 1);
	}

	@Test
	void lootTheListedDrops() throws Exception
	{
		given("set instance true", "ground 995 Coins 1177 3420", "ground 526 null 1178 3421", "tick");
		assertEquals("interact TileItem null null", last(), "the drop list's hidden names are null or empty here");
		assertEquals("Looting", host.plugin.getManager().getCurrentTask());
	}

	@Test
	void buryToMakeRoomElseBank() throws Exception
	{
		given("set instance true", "ground 526 \"\" 1178 3421", "item 526 Bones \"\"");
		fillInventory("item 385 Shark null");
		given("tick");
		assertEquals("interact Item Bones null", last());
		// Slot 0 holds the Bones, which were added before the sharks. Removing it and refilling
		// leaves nothing to bury, so the next tick must turn to banking.
		host.client.inventory.remove(0);
		fillInventory("item 385 Shark null");
		given("tick");
		assertTrue(host.plugin.isBankOnStart());
	}

	@Test
	void theLootingRules() throws Exception
	{
		// The tick comes before instance is set, so the drop is seen outside the instance, and
		// only the run toggle and the walk are logged.
		given("ground 526 null 1178 3421", "tick", "set instance true");
		assertEquals(List.of("run on", "walk 1117 3428 0"), actions(), "nothing is looted outside the instance");
		host.client.groundItems.clear();
		given("set account IRONMAN");
		assertFalse(task(LootingTask.class).run(), "nothing on the ground");
		given("ground 995 Coins 1177 3420", "set account NORMAL");
		assertFalse(task(LootingTask.class).run(), "not a listed drop");
		given("set account IRONMAN");
		// run is called directly, outside the task manager, so the exception reaches the test
		// instead of being logged.
		assertThrows(NullPointerException.class, () -> task(LootingTask.class).run(), "an ironman's hidden prefix is null here");
	}

	@Test
	void recoverAfterADeath() throws Exception
	{
		given(DEATH, "bank 772 Dramen_staff 1", "tick");
		assertEquals("interact NPC Death null", last());
		given("despawn 9856", "tick");
		assertEquals("walk 3131 3630 0", last(), "the nearest bank");
		given("tick 2");
		// The bank steps are expected as the fourth and fifth logged actions, after the three
		// logged by the ticks above.
		assertEquals(List.of("open bank", "withdraw 772 x1"), actions().subList(3, 5));
		given("tick");
		assertEquals("walk 1117 3428 0", last());
		assertEquals("Walking to pellaza [DEATH]", host.plugin.getManager().getCurrentTask());
		given("object 49495 \"\" 1116 3436 null", "tick");
		assertEquals("Pathing to Boss", host.plugin.getManager().getCurrentTask(), "the boss region is loaded after the walk");
		assertEquals("interact TileObject  null", last());
	}

	@Test
	void theDeathStateRules() throws Exception
	{
		given("player 3000 3000", "tick");
		assertEquals("Pathing to Boss", host.plugin.getManager().getCurrentTask(), "no death, no death tasks");
		given(DEATH, "setup gear WEAPON=4151", "loadout main gear", "config bankLoadout main");
		fillInventory("item 385 Shark null");
		given("tick");
		assertEquals("swap gear", last(), "a full inventory wears the gear first");
		given("despawn 9856", "equip WEAPON 772 Dramen_staff", "tick");
		assertEquals("walk 1117 3428 0", last(), "items recovered and the staff worn: the path to the boss leads out of the room");
		given("player 1090 3420", "tick");
		assertEquals("Walking to pellaza [DEATH]", host.plugin.getManager().getCurrentTask(), "still recovering out of the room, the boss region unloaded");
		// getMapRegions spans x-52 to x+51. At x 1090 that gives region columns 16 and 17, and at
		// 1180 it gives columns 17 to 19. The death state clears at 1180 and stays clear after the
		// player goes back to 1090.
		given("player 1180 3420", "tick", "player 1090 3420", "tick");
		assertEquals("Pathing to Boss", host.plugin.getManager().getCurrentTask(), "cleared back in the boss region");
	}

	@Test
	void aDeathLeftByHandEndsBackInTheBossRegion() throws Exception
	{
		// Leaving the room by a player line, without the plugin's walk, still leaves the death
		// state set until the player is placed in the boss region.
		given(DEATH, "equip WEAPON 772 Dramen_staff", "tick", "player 3000 3000", "tick");
		assertEquals("Walking to pellaza [DEATH]", host.plugin.getManager().getCurrentTask());
		given("player 1180 3420", "tick");
		assertEquals("Pathing to Boss", host.plugin.getManager().getCurrentTask());
	}
}
