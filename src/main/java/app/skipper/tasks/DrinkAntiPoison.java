/*
 * A non-blocking task that, while the player is poisoned and the inventory holds an item matching
 * both a name fragment and an action, interacts with the first inventory item whose name contains
 * another stored fragment. It returns false when the player is not poisoned or nothing matches,
 * and true after it acts.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class DrinkAntiPoison extends Task {
    @Override
    public boolean run() {

        // CONSTANTS[0] is 0, so the method returns false while the player is not poisoned.
        if(isZero(Combat.isPoisoned() ? 1 : 0)){
            return CONSTANTS[0] != 0;
        }

        // An item qualifies only if its lowercased name contains STRINGS[2] and it offers action
        // STRINGS[3]; each boolean is turned into 1 or 0 for isNonZero.
        if(isZero(Inventory.contains(i -> isNonZero(i.getName().toLowerCase().contains(STRINGS[CONSTANTS[2]]) ? 1 : 0) && isNonZero(i.hasAction(STRINGS[CONSTANTS[3]]) ? 1 : 0)) ? 1 : 0)){
            return CONSTANTS[0] != 0;
        }

        // This item is chosen by STRINGS[1] and given action STRINGS[0], which are slots separate
        // from those checked above; the method then returns true because CONSTANTS[1] is 1.
        Inventory.getFirst(i -> i.getName().toLowerCase().contains(STRINGS[CONSTANTS[1]])).interact(STRINGS[CONSTANTS[0]]);
        return CONSTANTS[1] != 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static int[] CONSTANTS;

    private static void initConstants() {
        // Slots 0 to 3 hold their own index values, built from string lengths; slot 4 is the
        // STRINGS length and slot 5 is the DES key length of 8.
        CONSTANTS = new int[6];
        CONSTANTS[0] = 0;
        CONSTANTS[1] = " ".length();
        CONSTANTS[2] = "  ".length();
        CONSTANTS[3] = "   ".length();
        CONSTANTS[4] = 4;
        CONSTANTS[5] = 8;
    }

    private static String[] STRINGS;

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initStrings() {
        STRINGS = new String[CONSTANTS[4]];
        STRINGS[CONSTANTS[0]] = decryptDes("", "");
        STRINGS[CONSTANTS[1]] = decryptDes("", "");
        STRINGS[CONSTANTS[2]] = decodeXor("", "");
        STRINGS[CONSTANTS[3]] = decryptDes("", "");
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * The text is Base64-decoded and read as UTF-8, and each char is XORed with the seed char at
     * keyIndex mod seed length. For a 3-char seed, positions 0, 1, 2, 3 use seed chars 0, 1, 2, 0.
     */
    private static String decodeXor(final String text, final String seed) {
        final byte[] decodedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
        final String decodedMessage = new String(decodedBytes, StandardCharsets.UTF_8);
        final StringBuilder decodedString = new StringBuilder();

        int keyIndex = CONSTANTS[0];
        for (final char decodedChar : decodedMessage.toCharArray()) {
            final char key = seed.toCharArray()[keyIndex % seed.toCharArray().length];
            decodedString.append((char)(decodedChar ^ key));
            ++keyIndex;
        }

        return String.valueOf(decodedString);
    }

    private static String decryptDes(final String text, final String seed) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), CONSTANTS[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
