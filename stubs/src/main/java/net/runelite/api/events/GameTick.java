// Stand-in for the host client (not the project's code): the event posted once a game tick.
package net.runelite.api.events;

public class GameTick
{
}
