// Stand-in for the host client (not the project's code): delivers events to the @Subscribe methods of registered objects, highest priority first.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		List<Map.Entry<Object, Method>> calls = new ArrayList<>();
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			Set<String> seen = new HashSet<>();
			for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass())
			{
				for (Method method : type.getDeclaredMethods())
				{
					// Any parameter type the event is an instance of matches, so supertype
					// subscribers run too, unlike RuneLite, which looks subscribers up by the
					// event's exact class.
					if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
							&& method.getParameterTypes()[0].isInstance(event) && seen.add(method.getName()))
					{
						method.setAccessible(true);
						calls.add(new SimpleEntry<>(subscriber, method));
					}
				}
			}
		}
		calls.sort(Comparator.comparingDouble(call -> -call.getValue().getAnnotation(Subscribe.class).priority()));
		for (Map.Entry<Object, Method> call : calls)
		{
			try
			{
				call.getValue().invoke(call.getKey(), event);
			}
			catch (InvocationTargetException e)
			{
				Log.error("subscriber " + call.getKey().getClass().getSimpleName() + "." + call.getValue().getName(), e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
	}
}
