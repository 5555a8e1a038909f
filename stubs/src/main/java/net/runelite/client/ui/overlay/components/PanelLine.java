// Stand-in for the host client (not the project's code): one line of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;
import java.util.Objects;

public abstract class PanelLine
{
	abstract void draw(Graphics2D graphics, int x, int baseline, int width);

	static String text(String value)
	{
		return Objects.toString(value, "");
	}
}
