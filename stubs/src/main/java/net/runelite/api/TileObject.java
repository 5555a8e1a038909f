// Stand-in for the host client (not the project's code): an object on a tile.
package net.runelite.api;

public class TileObject extends Entity
{
}
