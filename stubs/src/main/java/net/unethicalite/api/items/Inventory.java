// Stand-in for the host client (not the project's code): the 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, item.getName())));
	}

	public static int getCount(Predicate<Item> filter)
	{
		return (int) Static.getClient().inventory.stream().filter(filter).count();
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().inventory.size() >= 28;
	}
}
