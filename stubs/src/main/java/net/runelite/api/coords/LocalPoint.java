// Stand-in for the host client (not the project's code): a point in the loaded scene, 104 tiles around the player.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	public final int x;
	public final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	static WorldPoint sceneBase(Client client)
	{
		return client.getLocalPlayer().getWorldLocation().dx(-52).dy(-52);
	}

	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		WorldPoint base = sceneBase(client);
		int sceneX = point.x - base.x;
		int sceneY = point.y - base.y;
		if (point.plane != base.plane || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104)
		{
			return null;
		}
		return new LocalPoint(sceneX * 128 + 64, sceneY * 128 + 64);
	}
}
