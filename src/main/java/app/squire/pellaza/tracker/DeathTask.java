/*
 * Base for tasks that act only between a death and the return to the boss. run first updates the
 * shared DeathState from the player's position and the loaded map regions, then calls the
 * subclass's execute only while died or itemsRecovered is set. Standing in deathArea before the
 * items are recovered marks a death, and any loaded region equal to BOSS_REGION clears both flags.
 * The region check runs after the area check, so it wins when both hold. hasFairyRingItem looks
 * for FAIRY_RING_ITEM in the inventory or in the weapon slot.
 */
package app.squire.pellaza.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;

import java.util.stream.IntStream;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public abstract class DeathTask extends Task
{
	private static final int BOSS_REGION = 4661;
	private static final int FAIRY_RING_ITEM = 772;

	// the room where Death (NPC 9856) stands
	protected final WorldArea deathArea = new WorldArea(new WorldPoint(3136, 5696, 0), new WorldPoint(3199, 5759, 0));

	@Inject
	protected DeathState deathState;

	public abstract boolean execute();

	@Override
	public boolean run()
	{
		final Player player = Players.getLocal();
		// once the items are recovered the player may still stand in Death's room on the way out
		if (!deathState.isItemsRecovered() && deathArea.contains(player))
		{
			deathState.setDied(true);
		}
		if (IntStream.of(Static.getClient().getMapRegions()).anyMatch(region -> region == BOSS_REGION))
		{
			deathState.setDied(false);
			deathState.setItemsRecovered(false);
		}
		if (!deathState.isDied() && !deathState.isItemsRecovered())
		{
			return false;
		}
		return execute();
	}

	protected boolean hasFairyRingItem()
	{
		// A null item in the weapon slot means the slot is empty, and the inventory result alone
		// decides.
		final Item weapon = Static.getClient().getItemContainer(InventoryID.EQUIPMENT).getItem(EquipmentInventorySlot.WEAPON.getSlotIdx());
		return Inventory.getFirst(item -> item.getId() == FAIRY_RING_ITEM) != null
				|| (weapon != null && weapon.getId() == FAIRY_RING_ITEM);
	}

	// what the three death tasks share: died, then items recovered, both until back at the boss
	@Singleton
	public static class DeathState
	{
		private boolean died;
		private boolean itemsRecovered;

		public boolean isDied()
		{
			return died;
		}

		public void setDied(boolean died)
		{
			this.died = died;
		}

		public boolean isItemsRecovered()
		{
			return itemsRecovered;
		}

		public void setItemsRecovered(boolean itemsRecovered)
		{
			this.itemsRecovered = itemsRecovered;
		}
	}
}
