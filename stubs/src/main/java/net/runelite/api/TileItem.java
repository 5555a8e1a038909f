// Stand-in for the host client (not the project's code): an item lying on a tile.
package net.runelite.api;

public class TileItem extends Entity
{
}
