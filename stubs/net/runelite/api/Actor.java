// Stand-in for the game: a player or NPC, with its place and whom it interacts with.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor
{
	public String name;
	public WorldPoint location;
	public Actor interacting;

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
