// Stand-in for the host client (not the project's code): the layer an overlay is drawn on.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
