package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;

@TaskDesc(name = "Restoring from pool", priority = Integer.MAX_VALUE, blocking = true)
public class RestoreFromPoolTask extends Task {

    private static int[] ints;
    private final Client client;

    @Override
    public boolean run() {
        if (isZero(House.isInside() ? 1 : 0)) {
            return ints[0] != 0;
        }
        if (isZero(House.isPoolDrinkUseful() ? 1 : 0)) {
            return ints[0] != 0;
        }
        return House.drinkFromPool();
    }

    private static void initInts() {
        ints = new int[1];
        RestoreFromPoolTask.ints[0] = (0xE2 ^ 0xB9 ^ (0x9C ^ 0x97)) & (0x95 ^ 0xC7 ^ "  ".length() ^ -" ".length());
    }

    static {
        RestoreFromPoolTask.initInts();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Inject
    public RestoreFromPoolTask(Client client) {
        this.client = client;
    }
}
