// Stand-in for the game: a tile of the world.
package net.runelite.api.coords;

import net.runelite.api.Actor;

public record WorldPoint(int x, int y, int plane)
{
	/** The larger of the x and y distances; Integer.MAX_VALUE across planes. */
	public int distanceTo(WorldPoint other)
	{
		return plane != other.plane ? Integer.MAX_VALUE : Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}
}
