// Stand-in for the host client (not the project's code): a plugin's settings interface.
package net.runelite.client.config;

public interface Config
{
}
