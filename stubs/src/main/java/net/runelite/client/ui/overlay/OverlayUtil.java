// Stand-in for the host client (not the project's code): draws a tile polygon, filled and outlined.
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
	{
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(polygon);
		graphics.setColor(color);
		graphics.setStroke(new BasicStroke(2));
		graphics.draw(polygon);
	}
}
