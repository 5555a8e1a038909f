// Stand-in for the host client (not the project's code): swapping to an equipment setup.
package net.unethicalite.api.game;

import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Gear
{
	public static void swapTo(EquipmentSetup setup)
	{
		setup.swap();
	}
}
