// Stand-in for the host client (not the project's code): walking puts the player on the destination at the next tick.
package net.unethicalite.api.movement;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void setDestination(WorldPoint destination)
	{
		Client client = Static.getClient();
		client.log("walk " + destination);
		// The real client paths over many ticks; here only the destination is stored and the
		// player marked moving.
		client.destination = destination;
		client.player.moving = true;
	}

	public static void walkTo(WorldPoint destination)
	{
		setDestination(destination);
	}

	public static void walkTo(WorldArea area)
	{
		List<WorldPoint> tiles = area.toWorldPointList();
		setDestination(tiles.get(tiles.size() / 2));
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runOn;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runOn = !client.runOn;
		client.log("run " + (client.runOn ? "on" : "off"));
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().stamina;
	}
}
