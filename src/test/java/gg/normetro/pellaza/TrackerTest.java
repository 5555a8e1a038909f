/*
 * Places axe NPCs around the arena and checks the dodge markers the tracker schedules, as well as
 * the attack timer's state, speed and countdown. markersAfter rebuilds the host for each mix of
 * axes and writes each marker as its ticks ahead, destination and returning flag, so one string
 * compares the whole list.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.squire.pellaza.tracker.AttackState;
import app.squire.pellaza.tracker.AttackTimer;
import app.squire.pellaza.tracker.TileMarker;

import java.util.List;

import org.junit.jupiter.api.Test;

class TrackerTest extends HostTest
{
	// axes at the offsets from the arena's origin (1182 3420) that give direction codes 1 to 8
	private static final String[] AXE = {null, "1176 3424", "1176 3419", "1176 3414", "1181 3414", "1186 3414", "1186 3419", "1186 3424", "1181 3424"};

	private String markersAfter(int... codes) throws Exception
	{
		// Each call gets a fresh host, so markers from an earlier mix in the same test never carry
		// over.
		enable();
		given(ARENA);
		for (int code : codes)
		{
			given("npc 12225 Axe " + AXE[code] + " 1");
		}
				host.tick();
		StringBuilder out = new StringBuilder();
		for (TileMarker marker : host.plugin.getTaskListener().getActions())
		{
			// Ticks are counted from the client's current tick, so "1 0 false;" is a marker due
			// next tick, with destination 0 and not returning.
			out.append(marker.getTick() - host.client.tick).append(' ').append(marker.getDestination()).append(' ').append(marker.isReturning()).append(';');
		}
		return out.toString();
	}

	@Test
	void anAxeAppearingSchedulesADodge() throws Exception
	{
		given(ARENA, "npc 12225 Axe 1176 3419 1", "tick");
		List<TileMarker> markers = host.plugin.getTaskListener().getActions();
		assertEquals(1, markers.size());
		assertEquals(host.client.tick + 1, markers.get(0).getTick());
	}

	@Test
	void eachMixOfAxesGivesItsMarker() throws Exception
	{
		assertEquals("1 0 false;", markersAfter(2));
		assertEquals("1 1 false;", markersAfter(2, 1));
		assertEquals("1 0 true;", markersAfter(3, 1, 2));
		assertEquals("6 0 false;", markersAfter(6));
		assertEquals("6 1 false;", markersAfter(6, 5));
		assertEquals("6 0 true;", markersAfter(5, 6, 7));
		assertEquals("1 0 false;6 1 false;", markersAfter(2, 6, 5));
		assertEquals("", markersAfter(1, 3, 5, 7, 4, 8));
	}

	@Test
	void anAxeAtAnUnknownOffsetOrOfAnotherIdIsNotTracked() throws Exception
	{
		given(ARENA, "npc 12225 Axe 1170 3400 1", "npc 12226 Axe 1176 3419 1");
		assertEquals(List.of(-1), host.plugin.getTaskListener().getPendingDirections());
	}

	@Test
	void anAttackAnimationStartsTheWeaponsCountdown() throws Exception
	{
		AttackTimer timer = host.plugin.getAttackTimer();
		given("equip WEAPON 4151 Whip", "stats 4151 5", "set animation 1658", "tick");
		assertEquals(AttackState.DELAYED, timer.state);
		assertEquals(5, timer.getSavedSpeed());
		assertEquals(5, timer.getRemainingTicks());
		given("chat SPAM You eat the food.");
		assertEquals(5, timer.getRemainingTicks(), "the spam message's hidden words are null here: it throws before adding ticks");
	}

	@Test
	void theAttackSpeedRules() throws Exception
	{
		AttackTimer timer = host.plugin.getAttackTimer();
		given("set animation 422", "tick");
		assertEquals(4, timer.getSavedSpeed(), "no weapon");
		// The bow is given 5 ticks in stats; with varbit 357 at 3 and varp 43 at 1, the saved
		// speed drops to 4.
		given("set animation 426", "equip WEAPON 861 Bow", "stats 861 5", "varbit 357 3", "varp 43 1", "tick 4");
		assertEquals(4, timer.getSavedSpeed(), "the rapid ranged style is a tick faster");
		given("varp 43 0", "tick 4");
		assertEquals(5, timer.getSavedSpeed(), "the accurate ranged style is not");
		// With the animation off, the state is still DELAYED after four ticks and becomes
		// NOT_ATTACKING after the fifth.
		given("set animation -1", "tick 4");
		assertEquals(AttackState.DELAYED, timer.state);
		given("tick");
		assertEquals(AttackState.NOT_ATTACKING, timer.state);
		given("set animation 808", "tick");
		assertEquals(AttackState.NOT_ATTACKING, timer.state, "not an attack animation");
		// No tick follows here: the InteractingChanged event posted by the target line alone puts
		// the timer into DELAYED.
		given(ARENA, "set animation 390", "target player 1");
		assertEquals(AttackState.DELAYED, timer.state, "attacking an NPC while animating");
	}
}
