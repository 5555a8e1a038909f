// Stand-in for the host client (not the project's code): stored settings, read through a proxy of the settings interface.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager
{
	private final Map<String, String> values = new HashMap<>();

	public void setConfiguration(String group, String key, String value)
	{
		// Only stores the value and posts no ConfigChanged, unlike RuneLite, where
		// setConfiguration posts one on the event bus.
		values.put(group + "." + key, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			String stored = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
			if (stored == null)
			{
				return MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments();
			}
			return convert(stored, method.getReturnType());
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object convert(String value, Class type) throws ReflectiveOperationException
	{
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type.isEnum())
		{
			return Enum.valueOf(type, value);
		}
		return type.getConstructor(String.class).newInstance(value);
	}
}
