// Stand-in for the host client (not the project's code): a box of lines, drawn top-down.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<PanelLine> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<PanelLine> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		Dimension size = new Dimension(preferredSize.width, border.y + border.height + lineHeight * children.size());
		// This stub fills a fixed translucent black and adds no gap, unlike RuneLite's
		// PanelComponent, where both can be set.
		graphics.setColor(new Color(0, 0, 0, 160));
		graphics.fillRect(0, 0, size.width, size.height);
		int y = border.y;
		for (PanelLine child : children)
		{
			y += lineHeight;
			child.draw(graphics, border.x, y - graphics.getFontMetrics().getDescent(), size.width - border.x - border.width);
		}
		return size;
	}
}
