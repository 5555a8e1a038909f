package app.squire.pellaza.tracker;

public class TileMarker
{
	public int getWorldX()
	{
		return worldX;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public int getWorldY()
	{
		return worldY;
	}

	public TileMarker(int worldX, int worldY, boolean active)
	{
		this.worldX = worldX;
		this.worldY = worldY;
		this.active = active;
	}

	public void setWorldX(int worldX)
	{
		this.worldX = worldX;
	}

	public void setWorldY(int worldY)
	{
		this.worldY = worldY;
	}

	public boolean active;
	public int worldX, worldY;
}
