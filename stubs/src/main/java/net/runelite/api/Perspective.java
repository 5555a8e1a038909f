// Stand-in for the host client (not the project's code): a plain top-down projection, the player's tile at the canvas centre.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int CANVAS_WIDTH = 765;
	public static final int CANVAS_HEIGHT = 503;
	public static final int TILE_PIXELS = 16;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		LocalPoint me = client.getLocalPlayer().getLocalLocation();
		int left = CANVAS_WIDTH / 2 + (point.x - me.x) / 128 * TILE_PIXELS - TILE_PIXELS / 2;
		int top = CANVAS_HEIGHT / 2 - (point.y - me.y) / 128 * TILE_PIXELS - TILE_PIXELS / 2;
		return new Polygon(new int[]{left, left + TILE_PIXELS, left + TILE_PIXELS, left},
				new int[]{top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
