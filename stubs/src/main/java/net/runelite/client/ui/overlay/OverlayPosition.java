// Stand-in for the host client (not the project's code): where an overlay is placed.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC,
	BOTTOM_LEFT
}
