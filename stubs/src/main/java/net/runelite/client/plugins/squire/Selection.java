// Stand-in for the host client (not the project's code): a setting that names one of the host's bank loadouts or equipment setups.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class Selection
{
	private final String selected;

	public Selection(String selected)
	{
		this.selected = selected;
	}

	public String getSelected()
	{
		return selected;
	}

	public <T> T selected(Class<T> type)
	{
		Client client = Static.getClient();
		return type.cast(type == BankLoadout.class ? client.loadouts.get(selected) : client.setups.get(selected));
	}
}
