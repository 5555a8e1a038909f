// Stand-in for the host client (not the project's code): worn equipment by slot.
package net.runelite.api;

public class ItemContainer
{
	public final Item[] items = new Item[14];

	public Item getItem(int slot)
	{
		return items[slot];
	}
}
