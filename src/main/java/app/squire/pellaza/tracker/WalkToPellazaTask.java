package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
		name = "Walking to pellaza [DEATH]",
		priority = Integer.MAX_VALUE,
		blocking = true
)
public class WalkToPellazaTask extends DeathTask
{
	private static final int VARBIT_INDEX = 15140;
	private final int mapRegionId = 4661;
	private static WorldPoint destination = new WorldPoint(1117, 3428, 0);

	// outside the given region, with the varbit set and the item carried
	private boolean shouldUseItem()
	{
		final Client client = Static.getClient();
		return IntStream.of(client.getMapRegions()).noneMatch(regionId -> isEqual(regionId, mapRegionId))
				&& isEqual(client.getVarbitValue(VARBIT_INDEX), Integers[3]) &&
				Inventory.contains(Strings[Integers[5]]);
	}
	private static boolean isEqual(int n, int n2)
	{
		return n == n2;
	}
	private static boolean toBoolean(int n)
	{
		return n != 0;
	}
	private static void initInts()
	{
		Integers = new int[10];
		Integers[0] = 4661;
		Integers[1] = 0;
		Integers[2] = 5;
		Integers[3] = 1;
		Integers[4] = 15140;
		Integers[5] = 2;
		Integers[6] = 1117;
		Integers[7] = 3428;
		Integers[8] = 3;
		Integers[9] = 8;
	}
	private static String decryptDes(String text, String key)
	{
		// Base 64 decode the data.
		try {
			byte[] encryptedData = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), Integers[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
		}catch(final Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static void initStrings()
	{
		Strings = new String[Integers[8]];
		Strings[Integers[1]] = decryptDes("", "");
		Strings[Integers[3]] = decryptDes("", "");
		Strings[Integers[5]] = decryptDes("", "");
	}
	@Override
	public boolean execute()
	{
		if (!hasFairyRingItem())
		{
			return toBoolean(Integers[1]);
		}
		final Player player = Players.getLocal();
		if (deathArea.contains(player))
		{
			return toBoolean(Integers[1]);
		}
		if (shouldUseItem())
		{
			if (Dialog.isOpen() && Dialog.isViewingOptions())
			{
				Dialog.chooseOption(Integers[2]);
			}
			Inventory.getFirst(Strings[Integers[1]]).interact(Strings[Integers[3]]);
			return toBoolean(Integers[3]);
		}
		Movement.walkTo(destination);
		return toBoolean(Integers[3]);
	}
	private static int[] Integers;
	private static String[] Strings;
	static
	{
		initInts();
		initStrings();
	}
}
