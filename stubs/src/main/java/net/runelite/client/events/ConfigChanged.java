// Stand-in for the host client (not the project's code): the event of a changed setting.
package net.runelite.client.events;

public class ConfigChanged
{
}
