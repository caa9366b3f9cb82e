// Stand-in for the client's API: a rectangle of tiles on one plane.
package net.unethicalite.api.coords;

import net.runelite.api.Actor;
import net.runelite.api.coords.WorldPoint;

public class RectangularArea
{
	private final WorldPoint min;
	private final WorldPoint max;

	public RectangularArea(WorldPoint min, WorldPoint max)
	{
		this.min = min;
		this.max = max;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint((min.x() + max.x()) / 2, (min.y() + max.y()) / 2, min.plane());
	}

	public boolean contains(Actor actor)
	{
		WorldPoint p = actor.getWorldLocation();
		return p.plane() == min.plane() && p.x() >= min.x() && p.x() <= max.x() && p.y() >= min.y() && p.y() <= max.y();
	}
}
