// Stand-in for the host client (not the project's code): runs the tasks by priority, highest first; a blocking task that acts ends the tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	public final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleeping;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(each -> -each.getClass().getAnnotation(TaskDesc.class).priority()));
	}

	void sleep(int ticks)
	{
		sleeping = ticks;
	}

	public void runTasks()
	{
		if (sleeping > 0)
		{
			sleeping--;
			return;
		}
		currentTask = null;
		for (Task task : tasks)
		{
			TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.error("task " + desc.name(), e);
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}
}
