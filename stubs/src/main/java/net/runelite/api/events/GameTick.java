// Stand-in for the host client (not the project's code):
package net.runelite.api.events;

public class GameTick
{
}
