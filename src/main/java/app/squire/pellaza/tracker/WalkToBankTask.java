package app.squire.pellaza.tracker;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", priority = 2147483597, blocking = true)
public class WalkToBankTask extends PellazaBaseTask
{
	private static final String OBJECT_INTERACT_ACTION = decryptHashedKey("", "");
	private static final String FOOD_INTERACT_ACTION = decryptDes("", "");
	private static final String FOOD_ACTION = xorDecode("", "");
	private static final String OBJECT_NAME = decryptDes("", "");
	private static final String OBJECT_ACTION = decryptHashedKey("", "");

	@Override
	protected boolean executeStep()
	{
		if (isTrue(client.isInInstancedRegion()))
		{
			final TileObject instanceObject = TileObjects.getNearest(object -> object.getName().equals(OBJECT_NAME) && object.hasAction(OBJECT_ACTION));

			if (isNotNull(instanceObject))
			{
				instanceObject.interact(OBJECT_INTERACT_ACTION);
				return true;
			}
		}

		if (isTrue(config.earlyBank()) && isTrue(eatFood()))
		{
			return true;
		}

		if (isTrue(isInBank()))
		{
			return false;
		}

		Movement.walkTo(config.bank().getTile());

		return true;
	}

	private boolean eatFood()
	{
		if (isGreater(Combat.getCurrentHealth(), config.eatAt()))
		{
			return false;
		}

		final Item food = Inventory.getFirst(item -> item.hasAction(FOOD_ACTION));

		if (isNull(food))
		{
			return false;
		}

		food.interact(FOOD_INTERACT_ACTION);
		return true;
	}

	private static boolean isTrue(boolean value)
	{
		return value;
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isGreater(int first, int second)
	{
		return first > second;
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
