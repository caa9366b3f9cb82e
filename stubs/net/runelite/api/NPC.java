// Stand-in for the game: an NPC around the player.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;
import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public final int id;
	public final List<String> actions;
	public boolean dead;
	public boolean reachable = true;
	public int healthRatio = -1;
	public int healthScale = -1;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public boolean isDead()
	{
		return dead;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	/**
	 * Only appends to the stub Client's action log; the client's interact sends a menu action.
	 */
	public void interact(String... actions)
	{
		Static.getClient().act("interact " + name + " " + Arrays.toString(actions));
	}
}
