package app.squire.pellaza.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(
		name = "Using thrall",
		priority = 4999
)
public class UseThrallTask extends PellazaTask
{
	@Inject
	protected UseThrallTask(final SquirePellaza plugin, final SquirePellazaConfig config,
							final PellazaSquireTracker tracker, final AttackTimer attackTimer, final Client client)
	{
		super(plugin, config, tracker, attackTimer, client);
	}

	@Override
	public boolean performAction()
	{
		// if we can use our thrall
		if (Thralls.canUse())
		{
			// only while a matching NPC with the wanted action is nearby
			final NPC npc = NPCs.getNearest(npc_ -> npc_.getName().equalsIgnoreCase(Strings[Integers[0]]) && npc_.hasAction(Strings[Integers[1]]));
			if (npc != null)
			{
				if (Players.getLocal() == null)
				{
					return toBoolean(0);
				}

				// summon the best available thrall
				return Thralls.useBestThrall();
			}
		}

		return toBoolean(0);
	}

	private static void initStrings()
	{
		Strings = new String[Integers[2]];
		Strings[Integers[0]] = decodeXor("", "");
		Strings[Integers[1]] = decodeXor("", "");
	}

	private static String decodeXor(String text, String key) {
		text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = Integers[0];
		for (char c : text.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
	private static String[] Strings;
	private static boolean toBoolean(int n)
	{
		return n != 0;
	}
	private static void initInts()
	{
		Integers = new int[3];
		Integers[0] = 0;
		Integers[1] = 1;
		Integers[2] = 2;
	}
	private static int[] Integers;
	static
	{
		initInts();
		initStrings();
	}
}
