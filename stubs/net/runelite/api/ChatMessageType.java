// Stand-in for the game: the kinds of chat message.
package net.runelite.api;

public enum ChatMessageType
{
	/**
	 * Only three kinds here. RuneLite's enum has many more.
	 */
	GAMEMESSAGE,
	SPAM,
	PUBLICCHAT
}
