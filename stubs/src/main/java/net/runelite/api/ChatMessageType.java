// Stand-in for the host client (not the project's code): the kinds of chat message.
package net.runelite.api;

/**
 * This stub has only two kinds, while RuneLite's enum has many more.
 */
public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
