// Stand-in for the host client (not the project's code): health, potions and the special attack bar.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().hp;
	}

	// the stand-in world keeps no boosted levels: the first carried item with a Drink action is drunk
	public static boolean drinkBoostingPotion(int boost)
	{
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.specOn = !client.specOn;
		client.log("spec " + (client.specOn ? "on" : "off"));
	}
}
