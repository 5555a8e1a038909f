// Stand-in for the host client (not the project's code): a non-player character.
package net.runelite.api;

public class NPC extends Actor
{
	public int getWorldX()
	{
		return tile.x;
	}

	public int getWorldY()
	{
		return tile.y;
	}
}
