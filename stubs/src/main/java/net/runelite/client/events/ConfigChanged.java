// Stand-in for the host client (not the project's code):
package net.runelite.client.events;

public class ConfigChanged
{
}
