// Stand-in for the client's API: what the player can reach.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable
{
	public static boolean isInteractable(NPC npc)
	{
		return npc.reachable;
	}
}
