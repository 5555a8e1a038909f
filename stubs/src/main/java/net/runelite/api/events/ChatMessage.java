// Stand-in for the host client (not the project's code): a chat message event.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

public class ChatMessage
{
	private final ChatMessageType type;
	private final String message;

	public ChatMessage(ChatMessageType type, String message)
	{
		this.type = type;
		this.message = message;
	}

	public ChatMessageType getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
