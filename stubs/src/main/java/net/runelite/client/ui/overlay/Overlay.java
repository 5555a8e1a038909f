// Stand-in for the host client (not the project's code): something drawn over the game view.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
	private OverlayPosition position;

	public abstract Dimension render(Graphics2D graphics);

	public OverlayPosition getPosition()
	{
		return position;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	// the stand-in draws every layer alike
	public void setLayer(OverlayLayer layer)
	{
	}
}
