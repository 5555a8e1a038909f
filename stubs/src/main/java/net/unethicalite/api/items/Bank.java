// Stand-in for the host client (not the project's code): the bank: open flag and contents.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		DEFAULT
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static boolean open()
	{
		Static.getClient().log("open bank");
		// Opens at once wherever the player stands, unlike the real client, which must reach and
		// click a bank.
		Static.getClient().bankOpen = true;
		return true;
	}

	public static void close()
	{
		Static.getClient().log("close bank");
		Static.getClient().bankOpen = false;
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.log("withdraw " + id + " x" + amount);
		Item stack = client.bank.stream().filter(item -> item.id == id).findFirst().orElse(null);
		for (int i = 0; i < amount && stack != null && stack.quantity > 0 && !Inventory.isFull(); i++)
		{
			Item item = new Item();
			item.id = id;
			item.name = stack.name;
			item.actions.addAll(stack.actions);
			client.inventory.add(item);
			stack.quantity--;
		}
	}
}
