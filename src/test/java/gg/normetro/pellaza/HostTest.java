/*
 * Builds a fresh host before every test, so the client world, config and plugin never carry over
 * between tests. It gives the subclasses three helpers: given plays scenario strings one line at a
 * time, actions reads the client's logged actions, and task finds a registered task by its type.
 */
package gg.normetro.pellaza;

import gg.normetro.client.Launcher;
import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

// Enables the plugin in the host stand-in, as the start does, and plays scenario lines on it.
abstract class HostTest
{
	// the player on the anchor tile (1177 3420) of the boss's instance, beside the boss (named null, its hidden name)
	static final String ARENA = "set instance true\nplayer 1177 3420\nobject 48422 Arena 1180 3415\nnpc 1 null 1178 3419 3 null";
	// the fight has begun: the boss attacks the player
	static final String FIGHT = ARENA + "\ntarget 1 player";

	Launcher host;

	@BeforeEach
	void enable() throws Exception
	{
		host = new Launcher();
	}

	void given(String... scenario) throws Exception
	{
		for (String lines : scenario)
		{
			for (String line : lines.split("\n"))
			{
				host.run(line);
			}
		}
	}

	List<String> actions()
	{
		return host.client.actions;
	}

	<T extends Task> T task(Class<T> type)
	{
		// Takes the first task of the type in the manager's priority order, and throws
		// NoSuchElementException when no such task is registered.
		return type.cast(host.plugin.getManager().tasks.stream().filter(type::isInstance).findFirst().orElseThrow());
	}
}
