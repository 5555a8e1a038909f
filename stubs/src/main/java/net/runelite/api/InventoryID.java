// Stand-in for the host client (not the project's code): the item containers that the plugin reads.
package net.runelite.api;

public enum InventoryID
{
	EQUIPMENT
}
