// Stand-in for the host client (not the project's code): a few banks of the stand-in world.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public enum BankLocation
{
	/**
	 * Only three banks exist here, so getNearest chooses among these alone, unlike the real,
	 * fuller list.
	 */
	GRAND_EXCHANGE(3160, 3484, 3170, 3495),
	FEROX_ENCLAVE(3127, 3627, 3135, 3633),
	CASTLE_WARS(2440, 3082, 2444, 3084);

	private final WorldArea area;

	BankLocation(int westX, int southY, int eastX, int northY)
	{
		area = new WorldArea(new WorldPoint(westX, southY, 0), new WorldPoint(eastX, northY, 0));
	}

	public WorldArea getArea()
	{
		return area;
	}

	public WorldPoint getTile()
	{
		List<WorldPoint> tiles = area.toWorldPointList();
		return tiles.get(tiles.size() / 2);
	}

	public int getRegion()
	{
		return getTile().getRegionID();
	}

	public static BankLocation getNearest()
	{
		return Arrays.stream(values()).min(Comparator.comparingInt(bank -> Static.getClient().distanceTo(bank.getTile()))).orElse(null);
	}
}
