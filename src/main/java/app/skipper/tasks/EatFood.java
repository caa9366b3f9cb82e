/*
 * A blocking task that interacts with the configured food item when the inventory holds it and
 * current health is at or below config eatHP. It returns true after acting and false when it
 * skips.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", blocking = true)
public class EatFood extends Task {

    private final SquireSkipperConfig config;

    @Inject
    public EatFood(SquireSkipperConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {

        // The method returns false when no item with config foodID is present (CONSTANTS[1] is 0).
        if (isZero(Inventory.contains(config.foodID()) ? 1 : 0)) {
            return CONSTANTS[1] != 0;
        }

        // The test is strict, so with eatHP 40 a health of 40 still eats, while 41 returns false.
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatHP())) {
            return CONSTANTS[1] != 0;
        }

        // The same id is used as in the check above, so getFirst finds the item already confirmed
        // present.
        Inventory.getFirst(config.foodID()).interact(STRINGS[CONSTANTS[1]]);
        return CONSTANTS[0] != 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static int[] CONSTANTS;

    private static void initConstants() {
        // CONSTANTS[0] is 1, used both as the STRINGS length and as the true result; CONSTANTS[1]
        // is 0.
        CONSTANTS = new int[2];
        CONSTANTS[0] = " ".length();
        CONSTANTS[1] = 0;
    }

    private static boolean isGreaterThan(final int value, final int limit) {
        return value > limit;
    }

    private static String[] STRINGS;

    private static String decodeXor(final String text, final String seed) {
        final byte[] decodedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
        final String decodedMessage = new String(decodedBytes, StandardCharsets.UTF_8);
        final StringBuilder decodedString = new StringBuilder();

        // The key index starts at 0 and grows by one per char, wrapping modulo the seed length.
        int keyIndex = CONSTANTS[1];
        for (final char decodedChar : decodedMessage.toCharArray()) {
            final char key = seed.toCharArray()[keyIndex % seed.toCharArray().length];
            decodedString.append((char)(decodedChar ^ key));
            ++keyIndex;
        }

        return String.valueOf(decodedString);
    }

    private static void initStrings() {
        // STRINGS has one slot, index 0, which is filled at class load.
        STRINGS = new String[CONSTANTS[0]];
        STRINGS[CONSTANTS[1]] = decodeXor("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

}
