// Stand-in for the game: the steps of a dialog that can be taken at once.
package net.runelite.api;

public enum DialogOption
{
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	CHAT_OPTION_ONE
}
