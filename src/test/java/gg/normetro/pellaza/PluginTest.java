/*
 * Checks the plugin's start and stop, the stage counter driven by kill-count chat messages, the
 * drawing of marked tiles, the point list that areas expand into, and the info box. Stopping
 * unregisters the plugin from the event bus, so events posted afterwards change nothing until
 * start registers it again.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

class PluginTest extends HostTest
{
	@Test
	void startAndStop() throws Exception
	{
		given(ARENA, "npc 12225 Axe 1176 3419 1", "tick", "config bankOnStart true", "stop");
		assertTrue(host.overlayManager.overlays.isEmpty());
		given("chat GAMEMESSAGE Your kill count is 1.");
		assertEquals(0, host.plugin.getStage(), "the trackers are off the event bus");
		// The config value set before stop is still in the same ConfigManager, so bankOnStart
		// reads true after the restart.
		given("start");
		assertEquals(2, host.overlayManager.overlays.size());
		assertTrue(host.plugin.isBankOnStart());
		assertTrue(host.plugin.getTaskListener().getActions().isEmpty(), "the tracker is reset");
		given("chat GAMEMESSAGE Your kill count is 1.");
		assertEquals(1, host.plugin.getStage());
	}

	@Test
	void aGameMessageAdvancesTheStageAndResetsTheTracker() throws Exception
	{
		given(ARENA, "mark 1176 3418 1178 3422", "npc 12225 Axe 1176 3419 1", "tick", "chat GAMEMESSAGE Your kill count is 1.");
		assertEquals(1, host.plugin.getStage());
		assertTrue(host.plugin.getTaskListener().getActions().isEmpty());
		assertTrue(host.plugin.getPoints().isEmpty());
		assertFalse(host.plugin.isWaiting(), "the waiting message is hidden, null here: the check throws");
		// A SPAM message advances the stage just as a GAMEMESSAGE does.
		given("chat SPAM Your kill count is 2.");
		assertEquals(2, host.plugin.getStage());
	}

	@Test
	void markedTilesAreDrawn() throws Exception
	{
		int background = host.draw("target/unmarked.png").getRGB(Perspective.CANVAS_WIDTH / 2, Perspective.CANVAS_HEIGHT / 2);
		given("player 1177 3420", "mark 1177 3420 1177 3420");
		BufferedImage marked = host.draw("target/marked.png");
		assertNotEquals(background, marked.getRGB(Perspective.CANVAS_WIDTH / 2, Perspective.CANVAS_HEIGHT / 2));
		// The player's tile is expected at the canvas centre. A point three tiles' width to the
		// right is off the one marked tile, so that pixel keeps the fill colour.
		assertEquals(background, marked.getRGB(Perspective.CANVAS_WIDTH / 2 + 3 * Perspective.TILE_PIXELS, Perspective.CANVAS_HEIGHT / 2));
	}

	@Test
	void thePointListRules()
	{
		SquirePellaza plugin = host.plugin;
		// The area runs from (10, 10) to (11, 12), which is 2 by 3, or six tiles. Adding it twice
		// keeps the duplicates, giving 12 points.
		WorldArea area = new WorldArea(new WorldPoint(10, 10, 0), new WorldPoint(11, 12, 0));
		plugin.addAreas(List.of(area, area));
		assertEquals(12, plugin.getPoints().size());
		plugin.removeArea(area);
		assertEquals(6, plugin.getPoints().size(), "one copy of each tile goes");
		plugin.setAreas(List.of(area));
		assertEquals(6, plugin.getPoints().size(), "setAreas replaces");
		// Removing (10, 10) takes away one point, 6 to 5, and the absent (99, 99) is ignored. Then
		// one point plus the six of the area makes 12.
		plugin.removePoints(Arrays.asList(new WorldPoint(10, 10, 0), new WorldPoint(99, 99, 0)));
		assertEquals(5, plugin.getPoints().size());
		plugin.addPoints(List.of(new WorldPoint(1, 1, 0)));
		plugin.addArea(area);
		assertEquals(12, plugin.getPoints().size());
	}

	@Test
	void theInfoBoxStopsAtItsHiddenFormat() throws Exception
	{
		Overlay box = host.overlayManager.overlays.stream().filter(SquirePellazaBox.class::isInstance).findFirst().orElseThrow();
		NullPointerException thrown = assertThrows(NullPointerException.class,
				() -> box.render(new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics()));
		assertTrue(Arrays.stream(thrown.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(SquirePellazaBox.class.getName())));
		// One stage since a start less than a second ago is a rate over 3600 an hour, because an
		// hour is 3600 seconds.
		assertTrue(((SquirePellazaBox) box).getRatePerHour(1) > 3600, "one stage in less than a second");
	}
}
