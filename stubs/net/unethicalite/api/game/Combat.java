// Stand-in for the client's API: the player's combat state.
package net.unethicalite.api.game;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Combat
{
	/** The nearest matching NPC that fights no one else. */
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(npc -> (npc.getInteracting() == null || npc.getInteracting() == Players.getLocal()) && filter.test(npc));
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().poisoned;
	}

	public static int getCurrentHealth()
	{
		return Static.getClient().health;
	}
}
