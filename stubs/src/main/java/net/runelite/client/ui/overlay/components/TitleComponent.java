// Stand-in for the host client (not the project's code): a centred title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class TitleComponent extends PanelLine
{
	public final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	void draw(Graphics2D graphics, int x, int baseline, int width)
	{
		graphics.setColor(color);
		graphics.drawString(text(text), x + (width - graphics.getFontMetrics().stringWidth(text(text))) / 2, baseline);
	}

	public static class Builder
	{
		private String text;
		private Color color = Color.WHITE;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
