// Stand-in for the host client (not the project's code): a named set of worn items.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final String name;
	public final Map<EquipmentInventorySlot, Integer> slots = new EnumMap<>(EquipmentInventorySlot.class);

	public EquipmentSetup(String name)
	{
		this.name = name;
	}

	public int get(EquipmentInventorySlot slot)
	{
		return slots.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		Item[] worn = Static.getClient().equipment.items;
		return slots.entrySet().stream().allMatch(slot -> worn[slot.getKey().getSlotIdx()] != null && worn[slot.getKey().getSlotIdx()].id == slot.getValue());
	}

	// wears each carried item of the setup and puts what was worn there into the inventory
	public void swap()
	{
		Client client = Static.getClient();
		client.log("swap " + name);
		slots.forEach((slot, id) ->
		{
			Item item = Inventory.getFirst(carried -> carried.id == id);
			if (item == null)
			{
				return;
			}
			client.inventory.remove(item);
			Item worn = client.equipment.items[slot.getSlotIdx()];
			if (worn != null)
			{
				client.inventory.add(worn);
			}
			client.equipment.items[slot.getSlotIdx()] = item;
		});
	}
}
