// Stand-in for the host client (not the project's code):
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
