// Stand-in for the host client (not the project's code): whether a thrall can be raised, and raising one.
package net.unethicalite.api.magic;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Thralls
{
	public static boolean canUse()
	{
		return Static.getClient().thrall;
	}

	public static boolean useBestThrall()
	{
		Client client = Static.getClient();
		client.log("thrall");
		// Always succeeds, skipping any spell check.
		client.thrall = false;
		return true;
	}
}
