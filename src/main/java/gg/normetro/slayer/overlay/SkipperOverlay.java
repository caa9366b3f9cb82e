/*
 * Draws a bottom-left status panel for the slayer-skipping plugin, showing run time, the task
 * manager's current task, the plugin's current task and skipping flag, skip count, skips per hour
 * and task streak. Each frame, render reads live state from the plugin and the cached TaskManager
 * and adds one row per value before handing the panel to OverlayPanel. The row labels come from a
 * static string table built once at class load. The static block must run initConstants before
 * initStrings, because initStrings and its decoders index with intConstants.
 */
package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel
{
   /**
    * Source of the start time, paint flag, task state and counters read on every render.
    */
   private final SquireSkipperPlugin plugin;
   /**
    * Read once in the constructor, so a different manager returned later by plugin.getManager() is
    * not seen here.
    */
   private final TaskManager taskManager;

    @Inject
    private SkipperOverlay(final SquireSkipperPlugin plugin)
    {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // Returning null draws nothing while painting is disabled; the ternary turns the flag into
        // 1 or 0 for isNonZero.
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0))
            return null;

        // Elapsed run time; plugin.getStarted() must be non-null here, since Duration.between
        // needs both instants.
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(decodedStrings[intConstants[0]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                        .left(decodedStrings[intConstants[1]])
                        .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                        .left(decodedStrings[intConstants[2]])
                        .right(decodedStrings[intConstants[3]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[intConstants[4]])
                .right(taskManager.getCurrentTask())
                .build());

        // The task and skipping rows are added only when a task exists, since the next row calls
        // toString on it.
        if (isNonNull(plugin.getCurrentTask()))
        {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(decodedStrings[intConstants[5]])
                    .right(plugin.getCurrentTask().toString())
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(decodedStrings[intConstants[6]])
                    .right(String.valueOf(plugin.isSkipping()))
                    .build());
        }

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[intConstants[7]])
                .right(String.valueOf(plugin.getSkipCount()))
                .build());

        // Hourly rate is recomputed from the same start time by perHour.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[intConstants[8]])
                .right(String.valueOf(perHour(plugin.getSkipCount())))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(decodedStrings[intConstants[9]])
                .right(String.valueOf(plugin.getTaskStreak()))
                .build());

        // Width and height come from entries of the constant table rather than literals.
        panelComponent.setPreferredSize(new Dimension(intConstants[10] + intConstants[11], intConstants[0]));
        return super.render(graphics);
    }

    /**
     * Scales a count to a one-hour rate as quantity * 3,600,000 / elapsed ms, in double arithmetic
     * then truncated by the int cast; e.g. 6 skips in 30 minutes gives 6 * 3,600,000 / 1,800,000 =
     * 12, and 5 in 40 minutes gives 7.5, shown as 7.
     */
    public long perHour(final int quantity)
    {
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // A zero elapsed duration returns 0 instead of dividing.
        if (isZero(!(duration.isZero()) ? 1 : 0))
            return 0;

        return (int) ((double) quantity * Duration.ofHours(1L).toMillis() / duration.toMillis());
    }

	private static boolean isNonZero(int z){
		return z != 0;
	}
	
	private static boolean isZero(int z){
		return z == 0;
	}

	private static boolean isLessThan(int a, int b){
		return a < b;
	}

	private static boolean isNonNull(Object obj){
		return obj != null;
	}
	/**
	 * Both arrays are filled only in the static initializer and read by index in render and the
	 * decoders.
	 */
	private static int[] intConstants;
	private static String[] decodedStrings;

	static {
		// Must come first: initStrings sizes and indexes decodedStrings with intConstants.
		initConstants();
		initStrings();
	}

	// Arithmetically encoded constants used as indices and sizes
	private static void initConstants() {
		intConstants = new int[13];
		intConstants[0] = (0xad ^ 0xa5) & ~(5 ^ 0xd);
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
		intConstants[3] = "   ".length();
		intConstants[4] = 0x97 ^ 0x8f ^ (0x9b ^ 0x87);
		intConstants[5] = 0xb2 ^ 0xb7;
		intConstants[6] = 147 + 152 - 201 + 101 ^ 22 + 146 - 151 + 176;
		intConstants[7] = 0x69 ^ 0x6e;
		intConstants[8] = 83 + 44 - 35 + 41 ^ 7 + 64 - -1 + 69;
		intConstants[9] = 0xb9 ^ 0xb0;
		intConstants[10] = -(~0xae1 & 0x3eff) & (~0x4040 & 0x755f);
		intConstants[11] = 0x5f ^ 0x4b;
		intConstants[12] = 9 ^ 0x43 ^ (0x17 ^ 0x57);
	}

	private static void initStrings() {
		// The table length comes from intConstants[12]; render reads the entries at
		// intConstants[0] through [9].
		decodedStrings = new String[intConstants[12]];
		decodedStrings[intConstants[0]] = decryptDes("", "");
		decodedStrings[intConstants[1]] = decodeXor("", "");
		decodedStrings[intConstants[2]] = decryptWithDigest("", "");
		decodedStrings[intConstants[3]] = decryptDes("", "");
		decodedStrings[intConstants[4]] = decryptDes("", "");
		decodedStrings[intConstants[5]] = decryptDes("", "");
		decodedStrings[intConstants[6]] = decryptWithDigest("", "");
		decodedStrings[intConstants[7]] = decryptDes("", "");
		decodedStrings[intConstants[8]] = decryptDes("", "");
		decodedStrings[intConstants[9]] = decodeXor("", "");
	}

	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each character with the key, cycling
	 * through the key by keyIndex % key.length; with a two-character key "ab" and three data
	 * characters, the key characters used are a, b, a.
	 */
	private static String decodeXor(String encryptedText, String inputKey) {
		encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] key = inputKey.toCharArray();
		int keyIndex = intConstants[0];
		char[] data = encryptedText.toCharArray();
		int dataLength = data.length;
		for (int i = intConstants[0]; isLessThan(i, dataLength); i++) {
			char currentChar = data[i];
			sb.append((char) (currentChar ^ key[keyIndex % key.length]));
			keyIndex++;
		}
		return String.valueOf(sb);
	}

	/**
	 * Hashes the key with MessageDigest and uses the full digest as the secret key, then runs the
	 * cipher on the Base64-decoded input in the mode given by intConstants[2].
	 */
	private static String decryptWithDigest(String base64, String key) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], secretKey);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure prints the trace and yields null, which then becomes that label's text
			// in render.
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String base64, String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] hash = md.digest(key.getBytes(StandardCharsets.UTF_8));
			// Arrays.copyOf truncates or zero-pads the digest to intConstants[8] bytes to form the
			// DES key.
			byte[] keyBytes = Arrays.copyOf(hash, intConstants[8]);
			SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKey);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			// As in decryptWithDigest, a failure leaves a null entry in decodedStrings.
			e.printStackTrace();
			return null;
		}
	}

}
