package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
		name = "Grabbing death items [DEATH]",
		priority = Integer.MAX_VALUE,
		blocking = true
)
public class DeathItemsTask extends DeathTask
{
	private static final int DEATH_NPC_ID = 9856;
	@Inject
	private SquirePellazaConfig config;

	@Override
	public boolean execute()
	{
		if (!deathArea.contains(Players.getLocal()))
		{
			return toBoolean(0);
		}

		final NPC death = NPCs.getNearest(DEATH_NPC_ID);
		if (isNull(death))
		{
			deathState.setDied(toBoolean(0));
			deathState.setItemsRecovered(toBoolean(1));
			return toBoolean(0);
		}

		if (Inventory.isFull())
		{
			Gear.swapTo(config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
			return toBoolean(Integers[1]);
		}

		death.interact(Strings[Integers[0]]);
		return toBoolean(Integers[1]);
	}
	private static String decryptDes(String text, String key)
	{
		// Base 64 decode the data.
		try {
			byte[] encryptedData = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), Integers[3]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
		}catch(final Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static boolean toBoolean(int n)
	{
		return n != 0;
	}
	private static boolean isNull(final Object o)
	{
		return o == null;
	}
	private static void initStrings()
	{
		Strings = new String[Integers[1]];
		Strings[Integers[0]] = decryptDes("", "");
	}
	private static void initInts()
	{
		Integers = new int[5];
		Integers[0] = 0;
		Integers[1] = 1;
		Integers[2] = 9856;
		Integers[3] = 8;
		Integers[4] = 2;
	}
	private static String[] Strings;
	private static int[] Integers;
	static
	{
		initInts();
		initStrings();
	}
}
