// Stand-in for the host client (not the project's code): look-ups of the ground items nearest to the player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.groundItems, TileItem::getWorldLocation, filter);
	}
}
