// Stand-in for the host client (not the project's code): a named list of items to carry, with the setup to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private final EquipmentSetup equipmentSetup;
	public final List<Integer> items = new ArrayList<>();

	public BankLoadout(EquipmentSetup equipmentSetup)
	{
		this.equipmentSetup = equipmentSetup;
	}

	public EquipmentSetup getEquipmentSetup()
	{
		return equipmentSetup;
	}

	// the ids of the loadout and its setup that are neither carried nor worn
	public List<Integer> missing()
	{
		Client client = Static.getClient();
		List<Integer> have = client.inventory.stream().map(Item::getId).collect(Collectors.toList());
		Arrays.stream(client.equipment.items).filter(Objects::nonNull).forEach(item -> have.add(item.id));
		List<Integer> wanted = new ArrayList<>(items);
		if (equipmentSetup != null)
		{
			wanted.addAll(equipmentSetup.slots.values());
		}
		wanted.removeIf(have::remove);
		return wanted;
	}

	public boolean needsToBank()
	{
		return !missing().isEmpty();
	}
}
