// Stand-in for the host client (not the project's code): a character in the world.
package net.runelite.api;

import java.util.function.Predicate;

import net.runelite.api.coords.WorldArea;

/**
 * This is a class with public fields here, whereas RuneLite's Actor is an interface.
 */
public class Actor extends Entity
{
	public int size = 1;
	public Actor interacting;

	public Actor getInteracting()
	{
		return interacting;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(tile, tile.dx(size - 1).dy(size - 1));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}
}
