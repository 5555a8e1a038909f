// Stand-in for the host client (not the project's code): the equipment slots, with their index in the worn container.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON(3);

	private final int slotIdx;

	EquipmentInventorySlot(int slotIdx)
	{
		this.slotIdx = slotIdx;
	}

	public int getSlotIdx()
	{
		return slotIdx;
	}
}
