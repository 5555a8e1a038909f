// Stand-in for the host client (not the project's code): a game enum, key to int value.
package net.runelite.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnumComposition
{
	public final Map<Integer, Integer> values = new LinkedHashMap<>();

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	public int getIntValue(int key)
	{
		return values.getOrDefault(key, -1);
	}
}
