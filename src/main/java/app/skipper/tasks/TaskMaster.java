package app.skipper.tasks;

import net.runelite.api.coords.WorldPoint;

/** The slayer masters a task is hunted from, and where each stands. */
public enum TaskMaster {
    MAZCHNA(new WorldPoint(3510, 3507, 0)),
    VANNAKA(new WorldPoint(3145, 9913, 0)),
    CHAELDAR(new WorldPoint(2445, 4431, 0)),
    KONAR(new WorldPoint(1308, 3786, 0)),
    NIEVE(new WorldPoint(2432, 3423, 0)),
    /**
     * The only master on plane 1. distanceTo from a plane-0 tile gives Integer.MAX_VALUE.
     */
    DURADEL(new WorldPoint(2869, 2982, 1));

    private final WorldPoint location;

    TaskMaster(WorldPoint location) {
        this.location = location;
    }

    public WorldPoint getLocation() {
        return location;
    }
}
