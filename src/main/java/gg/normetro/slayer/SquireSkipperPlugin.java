/*
 * Tracks slayer-task state by reading game chat, and exposes that state through getters and
 * setters to an overlay and to the task classes it hands to its base plugin. The text it matches
 * on is built once, in the static initializer, by two decoding helpers that fill the strings
 * table, and the task pattern is compiled from one of those entries. The chat handler clears the
 * current task when either of two messages appears, counting skips for one of them. Otherwise it
 * parses a task name and count with the pattern. onStart and onStop reset counters and add or
 * remove the overlay.
 */
package gg.normetro.slayer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.overlay.SkipperOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.skipper.tasks.SkipperTarget;
import app.skipper.tasks.AttackTask;
import app.skipper.tasks.SkipperTask;
import app.skipper.tasks.CheckForTask;
import app.skipper.tasks.DrinkAntiPoison;
import app.skipper.tasks.DrinkStamina;
import app.skipper.tasks.EatFood;
import app.skipper.tasks.FixBossDialogTask;
import app.skipper.tasks.HuntingTask;
import app.skipper.tasks.GetNewTask;
import app.skipper.tasks.KillingBlowTask;
import app.skipper.tasks.RestoreFromPoolTask;
import app.skipper.tasks.TraverseToTuraelTask;

@Extension
@PluginDescriptor(
		name = "Squire Turael Skipper",
		enabledByDefault = false,
		tags = {"slayer", "task", "hunting"}
)
@SquireUtil
public class SquireSkipperPlugin extends SquirePlugin {
	@Inject
	private SquireSkipperConfig config;
	@Inject
	private SkipperOverlay overlay;
	@Inject
	private OverlayManager overlayManager;

	private boolean skipping;
	private SkipperTarget currentTask;
	private boolean paused;
	private Instant startedAt;
	private boolean running;
	private boolean active;
	private int taskStreak;
	private int taskCount;
	// Zeroed by onStart and onStop, and raised by one for each chat message that contains the
	// strings[1] entry.
	private int skipCount;
	private int weaponId;

	@Override
	protected void onStart() {
		// Prints the decoded strings[4] entry to standard output.
		System.out.println(strings[constants[7]]);
		currentTask = null;
		startedAt = Instant.now();
		// The constants table holds 1 at index 0 and 0 at index 1, so constants[1] != 0 is plain
		// false and constants[0] != 0 plain true.
		active = constants[1] != 0;
		overlayManager.add(overlay);
		setSkipCount(constants[1]);
		setPaused(constants[1] != 0);
		setRunning(constants[1] != 0);
		// The weapon id is read once here from the equipped weapon slot and kept until the next
		// start.
		setWeaponId(Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());

		// Prints false, since 393 % 10 is 3, not 9.
		System.out.println(isNextTaskTenth(constants[13]));
	}

	@Override
	protected void onStop() {
		// Only the skip count and pause flag are reset on stop; running, active and the current
		// task keep their values until the next onStart.
		setSkipCount(constants[1]);
		setPaused(constants[1] != 0);
		overlayManager.remove(overlay);
	}

	@Provides
	SquireSkipperConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireSkipperConfig.class);
	}

	@Override
	protected Class<?>[] tasks() {
		// Builds a new array on each call listing the task classes given to the base plugin.
		return new Class<?>[] {
			EatFood.class,
			CheckForTask.class,
			GetNewTask.class,
			SkipperTask.class,
			AttackTask.class,
			KillingBlowTask.class,
			DrinkAntiPoison.class,
			DrinkStamina.class,
			TraverseToTuraelTask.class,
			HuntingTask.class,
			RestoreFromPoolTask.class,
			FixBossDialogTask.class
		};
	}

	private static final Logger log = LoggerFactory.getLogger(SquireSkipperPlugin.class);

	private static final Pattern TASK_PATTERN;

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		// Only spam and game messages are examined; every other message type returns at once.
		if (event.getType() != ChatMessageType.SPAM && event.getType() != ChatMessageType.GAMEMESSAGE)
			return;

		// Markup tags are stripped so the contains checks and the regex see plain text.
		String message = Text.removeTags(event.getMessage());

		// Each ternary here reduces to its own condition, because constants[0] is 1 and
		// constants[1] is 0. Both checks run on every message, so a message that holds both
		// strings[0] and strings[1] clears the task twice and still adds one to skipCount.
		if (message.contains(strings[constants[1]]) ? constants[0] != 0 : constants[1] != 0) {
			setCurrentTask(null);
			setSkipping(constants[0] != 0);
			setTaskCount(constants[1]);
		}

		if (message.contains(strings[constants[0]]) ? constants[0] != 0 : constants[1] != 0) {
			setSkipping(constants[0] != 0);
			setCurrentTask(null);
			setTaskCount(constants[1]);
			skipCount++;
		}

Matcher matcher = TASK_PATTERN.matcher(message);

// Only the first match in the message is used.
if (matcher.find() ? constants[0] != 0 : constants[1] != 0) {
	// The pattern must define named groups called strings[2] and strings[3]; Matcher.group throws
	// IllegalArgumentException for a group name it lacks.
	String taskName = matcher.group(strings[constants[2]]);

	SkipperTarget task = SkipperTarget.fromName(taskName);

	// An unknown task name marks the plugin active and skipping with no current task, while a
	// known one clears active and stores the task with its count.
	if ((task == null) ? (constants[0] != 0) : constants[1] != 0) {
		setActive(constants[0] != 0);
		setSkipping(constants[0] != 0);
		setCurrentTask(null);
		setTaskCount(constants[1]);
	} else {
		setActive(constants[1] != 0);
		// The count group is parsed as a decimal int, and text that is not one throws
		// NumberFormatException out of the handler.
		setTaskCount(Integer.parseInt(matcher.group(strings[constants[3]])));
		setCurrentTask(task);
	}
}
}

	public SquireSkipperConfig getConfig() {
		return config;
	}

	public SkipperTarget getCurrentTask() {
		return currentTask;
	}

	public void setCurrentTask(SkipperTarget currentTask) {
		this.currentTask = currentTask;
	}

	public boolean isSkipping() {
		return skipping;
	}

	public void setSkipping(boolean skipping) {
		this.skipping = skipping;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isPaused() {
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public int getSkipCount() {
		return skipCount;
	}

	public void setSkipCount(int skipCount) {
		this.skipCount = skipCount;
	}

	public int getTaskStreak() {
		return taskStreak;
	}

	public void setTaskStreak(int taskStreak) {
		this.taskStreak = taskStreak;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public Instant getStarted() {
		return startedAt;
	}

	public static String trimEnd(String text) {
		// Drops exactly one character, so "abc" becomes "ab".
		return trimEnd(text, constants[0]);
	}

	// Drops the given number of characters from the end of the text
	public static String trimEnd(String text, int count) {
		// Keeps characters from index 0 up to length minus count. A count above the text length
		// gives a negative end index, and substring then throws StringIndexOutOfBoundsException.
		return text.substring(constants[1], text.length() - count);
	}

	// Six entries, sized by constants[9], and filled only by initStrings.
	private static String[] strings;

	private static int[] constants;

	static {
		// Constants must be set first, because initStrings sizes and indexes its array from them.
		// The pattern is compiled only after strings[5] is filled.
		initConstants();
		initStrings();
		TASK_PATTERN = Pattern.compile(strings[constants[8]]);
	}

	private static void initStrings() {
		strings = new String[constants[9]];
		strings[constants[1]] = decryptDes(
				"",
				""
		);
		strings[constants[0]] = decryptDes(
				"",
				""
		);
		strings[constants[2]] = decodeXor(
				"",
				""
		);
		strings[constants[3]] = decodeXor(
				"",
				""
		);
		strings[constants[7]] = decodeXor(
				"",
				""
		);
		strings[constants[8]] = decodeXor(
				"",
				""
		);
	}

	private static void initConstants() {
		// Indexes 0, 2 and 3 hold 1, 2 and 3 through string lengths. The other used entries are
		// literals such as 4, 5, 6, 8, 9, 10 and 393.
		constants = new int[14];
		constants[0] = " ".length();
		constants[1] = 0;
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 10;
		constants[5] = 9;
		constants[6] = 12;
		constants[7] = 4;
		constants[8] = 5;
		constants[9] = 6;
		constants[10] = 7;
		constants[11] = 8;
		constants[12] = 0x42 ^ 0x20 ^ (0x23 ^ 0x4A);
		constants[13] = 393;
	}

	private static String decryptDes(String ciphertext, String keyStr) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyHash = digest.digest(keyStr.getBytes(StandardCharsets.UTF_8));

			// Take the first 8 bytes of the hash as the DES key
			byte[] desKey = Arrays.copyOf(keyHash, constants[11]);

			// Create an SecretKeySpec object using the 8-byte key
			SecretKeySpec secretKeySpec = new SecretKeySpec(desKey, "DES");

			// Get a Cipher object for DES
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

			// Decode the ciphertext from base64
			byte[] encryptedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));

			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			// Convert the decrypted bytes to a string
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure between the digest lookup and the final decryption is caught here and
			// returns null, which initStrings stores without a check.
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input and XORs it with the repeating key
	private static String decodeXor(final String ciphertext, final String key) {
		// The Base64 bytes are turned into UTF-8 text first, so the XOR runs over chars, not raw
		// bytes.
		String decoded = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder originalBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[1];

		int length = decoded.toCharArray().length;
		int index = constants[1];

		while (index < length) {
			char c = decoded.toCharArray()[index];

			// The key repeats: with a three-char key, the char at index 4 is XORed with key char 4
			// % 3 = 1.
			originalBuilder.append((char) (c ^ (keyChars[keyIndex % keyChars.length])));

			index++;
			keyIndex++;

			if (-" ".length() != ((0xAF ^ 0xBA) << (0x59 ^ 0x54) << (0x90 ^ 0x9D) << (0x5 ^ 0x3))) continue;
			return null;
		}

		return String.valueOf(originalBuilder);

	}

public boolean isNextTaskTenth(int streak) {
	// True only when streak % 10 is 9, as for streaks 9, 19 or 29. A streak of 393 gives 3, and a
	// negative streak such as -1 gives -1, so both return false.
	return (isEqual(streak % constants[4], constants[5]) ? constants[0] : constants[1]) != 0;
}

	private static boolean isEqual(int left, int right) {
		return left == right;
	}
}
