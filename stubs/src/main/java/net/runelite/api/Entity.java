// Stand-in for the host client (not the project's code): what NPCs, players, objects and items share: id, name, tile, actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Entity
{
	public int id;
	public String name;
	public WorldPoint tile;
	public final List<String> actions = new ArrayList<>();

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return tile;
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		Static.getClient().log("interact " + getClass().getSimpleName() + " " + name + " " + action);
	}
}
