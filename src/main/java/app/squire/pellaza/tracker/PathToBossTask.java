package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", priority = 2147483547, blocking = true)
public class PathToBossTask extends PellazaBaseTask
{
	private static final String DIALOG_OPTION = xorDecode("", "");
	private static final String AREA_OBJECT_NAME = xorDecode("", "");
	private static final String AREA_OBJECT_ACTION = decryptHashedKey("", "");
	private static final String ITEM_NAME = decryptHashedKey("", "");
	private static final String ITEM_ACTION = decryptDes("", "");
	private static final String REQUIRED_ITEM_NAME = decryptHashedKey("", "");

	private final PellazaSquireTracker arenaState;
	private final SquirePellaza pellaza;

	private WorldArea bossArea = new WorldArea(new WorldPoint(1113, 3427, 0), new WorldPoint(1120, 3435, 0));

	private static WorldPoint bossTile = new WorldPoint(1117, 3428, 0);

	private final SquirePellazaConfig pellazaConfig;

	private static final int stateVarbit = 15140;

	private final int bossRegion = 4661;

	@Inject
	public PathToBossTask(SquirePellaza pellaza, SquirePellazaConfig pellazaConfig)
	{
		this.pellaza = pellaza;
		this.arenaState = pellaza.getTaskListener();
		this.pellazaConfig = pellazaConfig;
	}

	@Override
	public boolean run()
	{
		if (isTrue(pellaza.isBankOnStart()))
		{
			return false;
		}

		return executeStep();
	}

	@Override
	public boolean executeStep()
	{
		if (isTrue(Static.getClient().isInInstancedRegion()))
		{
			return false;
		}

		if (isTrue(pellaza.isWaiting()))
		{
			return true;
		}

		final Player me = Players.getLocal();

		if (isNull(me))
		{
			return false;
		}

		if (isTrue(bossArea.contains(me)))
		{
			if (isTrue(Dialog.isViewingOptions()))
			{
				Dialog.chooseOption(DIALOG_OPTION);
				return true;
			}

			interactNearest(AREA_OBJECT_NAME, AREA_OBJECT_ACTION, 49495, me);
			return true;
		}

		if (isTrue(shouldUseItem()))
		{
			if (isTrue(Dialog.isOpen()) && isTrue(Dialog.isViewingOptions()))
			{
				Dialog.chooseOption((int)(0xCBBE7FAED8E35866L ^ 0xCBBE7FAED8E35863L));
			}

			Inventory.getFirst(ITEM_NAME).interact(ITEM_ACTION);
			return true;
		}

		Movement.walkTo(bossTile);
		return true;
	}

	private boolean shouldUseItem()
	{
		final int[] mapRegions = client.getMapRegions();

		return isTrue(IntStream.of(mapRegions)
				.noneMatch(region -> isEqual(region, bossRegion)))
			&& isEqual(client.getVarbitValue(stateVarbit), 1)
			&& isTrue(Inventory.contains(REQUIRED_ITEM_NAME));
	}

	private void interactNearest(String name, String action, int id, Player me)
	{
		final TileObject obj = TileObjects.getNearest(x -> isEqual(x.getId(), id) && isTrue(x.getName().equals(name)) && isTrue(x.hasAction(action)));

		if (isNull(obj))
		{
			return;
		}

		if (isTrue(me.isMoving()))
		{
			return;
		}

		obj.interact(action);
	}

	private static boolean isTrue(boolean value)
	{
		return value;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isEqual(int first, int second)
	{
		return first == second;
	}

	// Key is the digest of the given key text
	private static String decryptHashedKey(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Key is the first 8 bytes of the digest of the given key text
	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
