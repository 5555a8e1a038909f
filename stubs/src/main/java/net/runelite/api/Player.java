// Stand-in for the host client (not the project's code): the local player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor
{
	public int animation = -1;
	public boolean moving;

	public Player()
	{
		name = "player";
		tile = new WorldPoint(0, 0, 0);
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), tile);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public int getAnimation()
	{
		return animation;
	}
}
