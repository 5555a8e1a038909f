// Stand-in for the host client (not the project's code): where the plugin reaches the one world.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client = new Client();

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client world)
	{
		client = world;
	}
}
