// Stand-in for the host client (not the project's code): projectiles in flight.
package net.unethicalite.api.entities;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(int id)
	{
		return Static.getClient().projectiles.stream().filter(projectile -> projectile.id == id).findFirst().orElse(null);
	}
}
