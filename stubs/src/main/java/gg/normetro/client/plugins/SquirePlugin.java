// Stand-in for the host client (not the project's code): a plugin run by a task loop, once a game tick.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private Instant started;
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void startUp()
	{
		started = Instant.now();
		manager.tasks.clear();
		for (Class<?> type : tasks())
		{
			manager.add((Task) injector.getInstance(type));
		}
		onStart();
	}

	@Override
	public void shutDown()
	{
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.runTasks();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}
}
