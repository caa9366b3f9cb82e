/*
 * A task that, when config sipStam is enabled, interacts with the first inventory item whose name
 * contains a stored string. It skips when run energy is above 15 and a stamina boost is already
 * active. It returns true only after it sends the interaction.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class DrinkStamina extends Task {

    private final SquireSkipperConfig config;

    @Inject
    public DrinkStamina(SquireSkipperConfig config){
        this.config = config;
    }

    @Override
    public boolean run() {
        // With sipStam off, the method returns false right away (CONSTANTS[0] is 0).
        if(isZero(config.sipStam() ? 1 : 0)){
            return CONSTANTS[0] != 0;
        }

        // The task skips only when both conditions hold. Energy 80 with no boost still proceeds,
        // and energy 15 with a boost proceeds too, because the test is strict greater-than.
        if (isGreaterThan(Movement.getRunEnergy(), CONSTANTS[1]) && isNonZero(Movement.isStaminaBoosted() ? 1 : 0)){
            return CONSTANTS[0] != 0;
        }

        // This name match is case-sensitive, unlike the lowercased matches in the other tasks.
        final Item staminaPot = Inventory.getFirst(i -> i.getName().contains(STRINGS[CONSTANTS[2]]));
        if (isNull(staminaPot)) {
            return CONSTANTS[0] != 0;
        }else {
            staminaPot.interact(STRINGS[CONSTANTS[0]]);
            // CONSTANTS[2] is 1, so the method returns true after the interaction.
            return CONSTANTS[2] != 0;
        }
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterThan(final int value, final int limit) {
        return value > limit;
    }

    private static int[] CONSTANTS;

    private static void initConstants() {
        // Slots hold 0, the energy threshold 15, 1, the STRINGS length 2, and the DES key length
        // of 8 bytes.
        CONSTANTS = new int[5];
        CONSTANTS[0] = 0;
        CONSTANTS[1] = 15;
        CONSTANTS[2] = " ".length();
        CONSTANTS[3] = "  ".length();
        CONSTANTS[4] = 8;
    }

    private static String[] STRINGS;

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static void initStrings() {
        STRINGS = new String[CONSTANTS[3]];
        STRINGS[CONSTANTS[0]] = decodeXor("", "");
        STRINGS[CONSTANTS[2]] = decryptDes("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * The text is Base64-decoded and each char is XORed with the seed cycled by index, so with a
     * 2-char seed, positions 0, 1, 2 use seed chars 0, 1, 0.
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
            // The seed's digest is truncated or zero-padded to CONSTANTS[4] = 8 bytes to form the
            // DES key.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)), CONSTANTS[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure prints the stack trace and returns null, which leaves that STRINGS slot
            // null.
            e.printStackTrace();
            return null;
        }
    }

}
