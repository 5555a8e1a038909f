// Stand-in for the host client (not the project's code): item stats from the world.
package net.runelite.client.game;

import com.google.inject.Inject;

import net.runelite.api.Client;
import net.runelite.http.api.item.ItemStats;

public class ItemManager
{
	@Inject
	private Client client;

	public ItemStats getItemStats(int itemId, boolean allowNote)
	{
		Integer attackSpeed = client.attackSpeeds.get(itemId);
		return attackSpeed == null ? null : new ItemStats(attackSpeed);
	}
}
