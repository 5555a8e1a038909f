// Stand-in for the host client (not the project's code): one step of a plugin's task loop.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	public abstract boolean run();

	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
