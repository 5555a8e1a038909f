// Stand-in for the host client (not the project's code): the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().prayer;
	}

	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		client.log("prayers " + prayers.stream().map(Prayer::name).collect(Collectors.joining(",")));
		// Replaces the active set outright instead of toggling prayers in game.
		client.prayers.clear();
		client.prayers.addAll(prayers);
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		if (!client.prayers.isEmpty())
		{
			client.log("prayers off");
			client.prayers.clear();
		}
	}
}
