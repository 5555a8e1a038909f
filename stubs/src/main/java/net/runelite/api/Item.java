// Stand-in for the host client (not the project's code): an item carried, worn or banked.
package net.runelite.api;

public class Item extends Entity
{
	public int quantity = 1;
}
