package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
		name = "Grabbing fairy ring item [DEATH]",
		priority = Integer.MAX_VALUE,
		blocking = true
)
public class FairyRingBankTask extends DeathTask
{
	private BankLocation bankArea = null;

	@Override
	public boolean execute()
	{
		if (hasFairyRingItem())
		{
			return toBoolean(0);
		}

		if (isNull(bankArea))
		{
			bankArea = BankLocation.getNearest();
		}

		if (bankArea.getArea().contains(Players.getLocal()))
		{
			if (Bank.isOpen())
			{
				Bank.withdraw(Integers[1], Integers[2], Bank.WithdrawMode.DEFAULT);
				return toBoolean(Integers[2]);
			}

			if (Bank.open())
			{
				return toBoolean(Integers[2]);
			}
		}

		Movement.walkTo(bankArea.getArea());
		return toBoolean(Integers[2]);
	}
	private static boolean toBoolean(int n)
	{
		return n != 0;
	}
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	private static void initInts()
	{
		Integers = new int[3];
		Integers[0] = 0;
		Integers[1] = 772;
		Integers[2] = 1;
	}
	private static int[] Integers;
	static
	{
		initInts();
	}
}
