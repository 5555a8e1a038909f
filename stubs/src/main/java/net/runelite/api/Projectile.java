// Stand-in for the host client (not the project's code): a projectile in flight.
package net.runelite.api;

public class Projectile
{
	public final int id;
	public final int remainingCycles;

	public Projectile(int id, int remainingCycles)
	{
		this.id = id;
		this.remainingCycles = remainingCycles;
	}

	public int getRemainingCycles()
	{
		return remainingCycles;
	}
}
