// Stand-in for the host client (not the project's code): a line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class LineComponent extends PanelLine
{
	public final String left;
	public final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	void draw(Graphics2D graphics, int x, int baseline, int width)
	{
		// Always white and unwrapped here, unlike RuneLite's LineComponent, which takes left and
		// right colours and wraps text.
		graphics.setColor(Color.WHITE);
		graphics.drawString(text(left), x, baseline);
		graphics.drawString(text(right), x + width - graphics.getFontMetrics().stringWidth(text(right)), baseline);
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
