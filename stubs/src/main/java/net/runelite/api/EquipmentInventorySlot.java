// Stand-in for the host client (not the project's code):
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
