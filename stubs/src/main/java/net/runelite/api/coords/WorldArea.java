// Stand-in for the host client (not the project's code): a rectangle of tiles between two corners.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public class WorldArea
{
	public final WorldPoint southWest;
	public final WorldPoint northEast;

	public WorldArea(WorldPoint southWest, WorldPoint northEast)
	{
		this.southWest = southWest;
		this.northEast = northEast;
	}

	public boolean contains(Actor actor)
	{
		WorldPoint p = actor.getWorldLocation();
		return p.plane == southWest.plane && p.x >= southWest.x && p.x <= northEast.x && p.y >= southWest.y && p.y <= northEast.y;
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int x = southWest.x; x <= northEast.x; x++)
		{
			for (int y = southWest.y; y <= northEast.y; y++)
			{
				points.add(new WorldPoint(x, y, southWest.plane));
			}
		}
		return points;
	}

	// the tiles beside the area's edges, corners left out
	public List<WorldPoint> getMeleeTiles(Client client)
	{
		List<WorldPoint> tiles = new ArrayList<>();
		for (int x = southWest.x; x <= northEast.x; x++)
		{
			tiles.add(new WorldPoint(x, southWest.y - 1, southWest.plane));
			tiles.add(new WorldPoint(x, northEast.y + 1, southWest.plane));
		}
		for (int y = southWest.y; y <= northEast.y; y++)
		{
			tiles.add(new WorldPoint(southWest.x - 1, y, southWest.plane));
			tiles.add(new WorldPoint(northEast.x + 1, y, southWest.plane));
		}
		return tiles;
	}
}
