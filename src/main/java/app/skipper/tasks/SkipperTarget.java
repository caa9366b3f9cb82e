package app.skipper.tasks;

import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.items.Inventory;

/** The tasks the bot works itself: where the NPCs are and the gear they take. */
public enum SkipperTarget {
    // The Stronghold of Security's first floor
    MINOTAURS("Minotaurs", "Minotaur",
            new RectangularArea(new WorldPoint(1866, 5206, 0), new WorldPoint(1888, 5228, 0)), List.of()),
    // The desert south of the Shantay Pass, worked in desert clothing
    LIZARDS("Lizards", "Lizard",
            new RectangularArea(new WorldPoint(3400, 3020, 0), new WorldPoint(3430, 3050, 0)), List.of(1833, 1835, 1837));

    private final String name;
    private final String npcName;
    private final RectangularArea area;
    private final List<Integer> itemIds;

    SkipperTarget(String name, String npcName, RectangularArea area, List<Integer> itemIds) {
        this.name = name;
        this.npcName = npcName;
        this.area = area;
        this.itemIds = itemIds;
    }

    /** The target of a task name from chat, whatever its case; null for any other task. */
    public static SkipperTarget fromName(String name) {
        // Matches the display name, not the constant name. A null name matches nothing and gives
        // null.
        for (SkipperTarget target : values()) {
            if (target.name.equalsIgnoreCase(name)) {
                return target;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getNpcName() {
        return npcName;
    }

    public RectangularArea getArea() {
        return area;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }

    /** True once none of the gear is left in the inventory: all of it is worn. */
    public boolean isPrepared() {
        // An empty gear list, as for MINOTAURS, makes noneMatch true, so that task always counts
        // as prepared.
        return itemIds.stream().noneMatch(id -> Inventory.contains(id));
    }

    @Override
    public String toString() {
        // The display name, so concatenation and the overlay show "Lizards" rather than "LIZARDS".
        return name;
    }
}
