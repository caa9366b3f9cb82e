package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Turael", blocking = true)
public class TraverseToTuraelTask extends Task {

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;
    private static int[] ints;

    private static void initInts() {
        ints = new int[5];
        TraverseToTuraelTask.ints[0] = (115 + 103 - 127 + 47 ^ 10 + 90 - -64 + 0) & ("   ".length() ^ (0x1C ^ 0x31) ^ -" ".length());
        TraverseToTuraelTask.ints[1] = " ".length();
        TraverseToTuraelTask.ints[2] = ~0x980 & 0x3DF9;
        TraverseToTuraelTask.ints[3] = -(~0x5281 & 0x728F) & (~0x4000 & 0x6B7F);
        TraverseToTuraelTask.ints[4] = ~0x302A & 0x3DFA;
    }

    @Override
    public boolean run() {
        if (isNonZero(this.plugin.isSkipping() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isNull(this.plugin.getCurrentTask())) {
            if (isNull(NPCs.getNearest(ints[2]))) {
                Movement.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
                return ints[1] != 0;
            }
        }
        return ints[0] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        TraverseToTuraelTask.initInts();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Inject
    public TraverseToTuraelTask(SquireSkipperPlugin squireSkipperPlugin, SquireSkipperConfig squireSkipperConfig) {
        this.plugin = squireSkipperPlugin;
        this.config = squireSkipperConfig;
    }
}
