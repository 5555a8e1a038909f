// Stand-in for the host client (not the project's code): the special attack energy and whether it is on.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().specOn;
	}
}
