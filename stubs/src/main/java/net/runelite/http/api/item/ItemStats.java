// Stand-in for the host client (not the project's code): an item's equipment stats, here only its attack speed.
package net.runelite.http.api.item;

public class ItemStats
{
	private final ItemEquipmentStats equipment;

	public ItemStats(int attackSpeed)
	{
		equipment = new ItemEquipmentStats(attackSpeed);
	}

	public ItemEquipmentStats getEquipment()
	{
		return equipment;
	}

	public static class ItemEquipmentStats
	{
		private final int aspeed;

		ItemEquipmentStats(int aspeed)
		{
			this.aspeed = aspeed;
		}

		public int getAspeed()
		{
			return aspeed;
		}
	}
}
