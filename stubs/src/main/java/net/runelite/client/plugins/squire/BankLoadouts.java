// Stand-in for the host client (not the project's code): withdraws a bank loadout.
package net.runelite.client.plugins.squire;

import java.util.Collections;
import java.util.List;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts
{
	// withdraws what the loadout is missing, opening the bank first; true when nothing is missing
	public static boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		for (int i = 0; i < retries && loadout.needsToBank(); i++)
		{
			if (!Bank.isOpen())
			{
				Bank.open();
			}
			List<Integer> missing = loadout.missing();
			missing.stream().distinct().forEach(id -> Bank.withdraw(id, Collections.frequency(missing, id), Bank.WithdrawMode.DEFAULT));
		}
		return !loadout.needsToBank();
	}
}
