// Stand-in for the host client (not the project's code): look-ups of the NPCs nearest to the player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.npcs, NPC::getWorldLocation, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, npc.getName())));
	}
}
