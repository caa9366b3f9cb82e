/*
 * A top-priority blocking task that refreshes the plugin's task streak from client varbit 4069 on
 * every run. When the plugin holds no current target and is not paused, it tries to get one by
 * interacting with an item. It checks worn equipment first, for an item whose lowercased name
 * contains a stored string, and otherwise takes the first inventory item with id 4155. It returns
 * true only after it sends an interaction and false otherwise. Strings are built once in the
 * static initializer, using indexes taken from the CONSTANTS table.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Checking for Task", priority = Integer.MAX_VALUE, blocking = true)
public class CheckForTask extends Task {
    private final SquireSkipperPlugin plugin;
    private static final Logger log = LoggerFactory.getLogger(CheckForTask.class);
    @Inject
    public CheckForTask(SquireSkipperPlugin plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean run(){

        // The target is read before the streak is set, and the streak update happens on every run,
        // whether or not the rest of the method acts.
        SkipperTarget currentTask = plugin.getCurrentTask();
        plugin.setTaskStreak(Static.getClient().getVarbitValue(CONSTANTS[0]));
        // The method acts only with no target and no pause; the paused flag becomes 1 or 0 so that
        // isNonZero can test it.
        if(isNull(currentTask) && !isNonZero(plugin.isPaused() ? 1 : 0)){
            // The STRINGS index is CONSTANTS[4], which is 2 (the length of a two-space string);
            // only the item name is lowercased, so the stored string must match lowercase text.
            Item equippedItem = Equipment.getFirst(item -> item.getName().toLowerCase().contains(STRINGS[CONSTANTS[4]]));
            if(isNotNull(equippedItem)){
                equippedItem.interact(STRINGS[CONSTANTS[1]]);
                // CONSTANTS[2] is 1, so this returns true once the interaction has been sent.
                return CONSTANTS[2] != 0;
            } else {
                // The fallback looks up item id 4155 rather than a name, and it sends the action
                // in STRINGS[1] instead of STRINGS[0].
                Item inventoryItem = Inventory.getFirst(CONSTANTS[3]);
                if(isNotNull(inventoryItem)){
                    inventoryItem.interact(STRINGS[CONSTANTS[2]]);
                    return CONSTANTS[2] != 0;
                }else {
                    return CONSTANTS[1] != 0;
                }
            }
        }
        // CONSTANTS[1] is 0, so the method returns false whenever a target exists or the plugin is
        // paused.
        return CONSTANTS[1] != 0;
    }

    static {
        // initConstants must run first, because initStrings sizes and indexes STRINGS from
        // CONSTANTS and would throw NullPointerException otherwise. The fields are declared below
        // this block without initializers, so the values assigned here stay in place.
        initConstants();
        initStrings();
    }

    private static int[] CONSTANTS;

    private static void initConstants() {
        // Slots hold the varbit id (0), 0 (1), 1 (2), the item id (3), 2 (4), the STRINGS length 3
        // (5) and the DES key length of 8 bytes (6).
        CONSTANTS = new int[7];
        CONSTANTS[0] = 4069;
        CONSTANTS[1] = 0;
        CONSTANTS[2] = " ".length();
        CONSTANTS[3] = 4155;
        CONSTANTS[4] = "  ".length();
        CONSTANTS[5] = "   ".length();
        CONSTANTS[6] = 8;
    }

    private static String[] STRINGS;

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static String decryptDes(final String text, final String seed) {
        try {
            // The seed's digest is cut to, or zero-padded up to, CONSTANTS[6] = 8 bytes by
            // Arrays.copyOf, which is the key size DES takes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), CONSTANTS[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initStrings() {
        // The array has length 3; slots 0, 1 and 2 are each filled below.
        STRINGS = new String[CONSTANTS[5]];
        STRINGS[CONSTANTS[1]] = decryptDigest("", "");
        STRINGS[CONSTANTS[2]] = decryptDes("", "");
        STRINGS[CONSTANTS[4]] = decryptDigest("", "");
    }

    private static String decryptDigest(final String text, final String seed) {
        try {
            // Unlike decryptDes, this keeps the full digest as key material and does not truncate
            // it.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
