// Stand-in for the host client (not the project's code): a tile of the world.
package net.runelite.api.coords;

import java.util.Objects;

import net.runelite.api.Client;

public class WorldPoint
{
	public final int x;
	public final int y;
	public final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getWorldX()
	{
		return x;
	}

	public int getWorldY()
	{
		return y;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	// the stand-in's instances keep their template coordinates, so this is the inverse of LocalPoint.fromWorld
	public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
	{
		WorldPoint base = LocalPoint.sceneBase(client);
		return new WorldPoint(base.x + point.x / 128, base.y + point.y / 128, base.plane);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y && ((WorldPoint) other).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	@Override
	public String toString()
	{
		return x + " " + y + " " + plane;
	}
}
