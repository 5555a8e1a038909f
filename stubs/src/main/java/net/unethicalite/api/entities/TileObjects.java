// Stand-in for the host client (not the project's code): look-ups of the objects nearest to the player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.objects, TileObject::getWorldLocation, filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
	}
}
