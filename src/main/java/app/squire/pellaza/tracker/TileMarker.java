/*
 * Mutable record of a tick count, a destination number and a returning flag, all set by the
 * constructor. Each value can change later through a setter or directly, since the fields are
 * public.
 */
package app.squire.pellaza.tracker;

public class TileMarker
{
	public int getTick()
	{
		return tick;
	}

	public boolean isReturning()
	{
		return returning;
	}

	public void setReturning(boolean returning)
	{
		this.returning = returning;
	}

	public int getDestination()
	{
		return destination;
	}

	public TileMarker(int tick, int destination, boolean returning)
	{
		this.tick = tick;
		this.destination = destination;
		this.returning = returning;
	}

	public void setTick(int tick)
	{
		this.tick = tick;
	}

	public void setDestination(int destination)
	{
		this.destination = destination;
	}

	public boolean returning;
	public int tick, destination;
}
