/*
 * Draws an outline on the game canvas around each world tile in the plugin's point list. render
 * takes the list from the injected plugin and passes it to renderTiles in cyan. renderTiles turns
 * each world point into a scene-local point through the static client and skips any that fall
 * outside the loaded scene. The constructor places the overlay on the above-scene layer with
 * dynamic positioning.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PellazaOverlay extends Overlay
{
	private static boolean toBoolean(int value)
	{
		return value != 0;
	}

	public Dimension render(Graphics2D graphics)
	{
		renderTiles(plugin.getPoints(), graphics, Color.CYAN);
		// No size is returned because all drawing happens on tile polygons.
		return null;
	}

	public void renderTiles(List<WorldPoint> tiles, Graphics2D graphics, Color color)
	{
		Iterator<WorldPoint> iterator = tiles.iterator();
		// The loop stops when the iterator is exhausted, so an empty list draws nothing.
		while (toBoolean(iterator.hasNext() ? 1 : 0))
		{
			WorldPoint point = iterator.next();
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), point);
			// skip tiles outside the loaded scene
			if (isNull(localPoint))
			{
				continue;
			}
			OverlayUtil.renderPolygon(graphics, Perspective.getCanvasTilePoly(Static.getClient(), localPoint), color);
		}
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	@Inject
	public PellazaOverlay(SquirePellaza plugin)
	{
		this.plugin         = plugin;
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	private final SquirePellaza plugin;
}
