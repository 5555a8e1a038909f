// Stand-in for the host client (not the project's code): the prayers that the plugin turns on.
package net.runelite.api;

public enum Prayer
{
	STEEL_SKIN,
	ULTIMATE_STRENGTH,
	INCREDIBLE_REFLEXES,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	PIETY
}
