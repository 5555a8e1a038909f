// Stand-in for the host client (not the project's code): an interface component.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	public final int id;
	public boolean visible;

	public Widget(int id, boolean visible)
	{
		this.id = id;
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void interact(String action)
	{
		Static.getClient().log("interact Widget " + id + " " + action);
	}
}
