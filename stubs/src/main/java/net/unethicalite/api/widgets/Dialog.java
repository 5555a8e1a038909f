// Stand-in for the host client (not the project's code): the open dialog; choosing an option closes it.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static boolean isViewingOptions()
	{
		return Static.getClient().dialogOptions;
	}

	public static void chooseOption(String option)
	{
		Client client = Static.getClient();
		client.log("dialog " + option);
		client.dialogOpen = false;
		client.dialogOptions = false;
	}

	public static void chooseOption(int index)
	{
		chooseOption(String.valueOf(index));
	}
}
