/*
 * Stops the slayer plugin once its current task, or a game message, names the configured hunt
 * task. While the plugin is paused and inactive, it walks the player to the configured task master
 * and interacts with the nearest NPC that offers a stored action. run takes one step per call,
 * returning false from each guard and true once it stops the plugin or reaches the travel step.
 * onChatMessage reads game and spam messages to set skipping and active and to stop on a match.
 * Both paths use matchesHuntTask, and the stored phrases come from the strings table decoded after
 * intConstants is filled.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Getting Hunting Task", priority = 10, register = true, blocking = true)
public class HuntingTask extends Task
{
	private static int[] intConstants;
	private static String[] strings;
	private final SquireSkipperConfig config;
	private final SquireSkipperPlugin plugin;

	static
	{
		initIntConstants();
		initStrings();
	}

	@Inject
	public HuntingTask(SquireSkipperConfig config, SquireSkipperPlugin plugin)
	{
		this.config = config;
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		// The hunt-task match runs before the active check, so a running plugin is still stopped
		// once its current task matches. Only after that do the active and paused checks limit
		// travel to a paused, inactive plugin.
		if (isZero(config.huntTask() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		if (isNotNull(plugin.getCurrentTask()) && isTrue(matchesHuntTask(plugin.getCurrentTask().getName()) ? 1 : 0))
		{
			Log.info(strings[intConstants[0]]);
			plugin.forceStop();
			return intConstants[1] != 0;
		}
		if (isTrue(plugin.isActive() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		if (isZero(plugin.isPaused() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		final TaskMaster taskMaster = config.taskMaster();
		// Distance runs from the task master location to the local player and is compared against
		// intConstants[2]. When the player is farther, walking happens only if Movement.shouldWalk
		// allows it, yet true is returned either way.
		if (isLessThan(taskMaster.getLocation().distanceTo(Players.getLocal()), intConstants[2]))
		{
			final NPC nearest = NPCs.getNearest(npc -> npc.hasAction(strings[intConstants[7]]));
			// With no nearby NPC offering the action, it returns false without acting, so a later
			// call retries.
			if (isNull(nearest))
			{
				Log.info(strings[intConstants[1]]);
				return intConstants[0] != 0;
			}
			nearest.interact(strings[intConstants[3]]);
			sleep(intConstants[3]);
		}
		else if (isTrue(Movement.shouldWalk() ? 1 : 0))
		{
			Movement.walkTo(taskMaster.getLocation());
		}
		return intConstants[1] != 0;
	}

	@Subscribe
	public void onChatMessage(final ChatMessage chatMessage)
	{
		final ChatMessageType type = chatMessage.getType();
		// Reference comparison works here because ChatMessageType values are enum constants.
		if (isNotSame(type, ChatMessageType.GAMEMESSAGE) && isNotSame(type, ChatMessageType.SPAM))
		{
			return;
		}
		// Tags are stripped first so markup inside the message cannot split the phrases the
		// contains checks look for.
		final String message = Text.removeTags(chatMessage.getMessage());
		Log.info(message);
		if (isTrue(message.contains(strings[intConstants[5]]) ? 1 : 0))
		{
			plugin.setSkipping(intConstants[1] != 0);
			plugin.setActive(intConstants[1] != 0);
		}
		// This check is independent of the one above, so a single message can set skipping and
		// active and then stop the plugin.
		if (isTrue(matchesHuntTask(message) ? 1 : 0))
		{
			Log.info(strings[intConstants[6]]);
			plugin.forceStop();
		}
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}

	private static boolean isNull(final Object o)
	{
		return o == null;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	private static boolean isTrue(final int n)
	{
		return n != 0;
	}

	private static boolean isNotSame(final Object object, final Object other)
	{
		return object != other;
	}

	// Checks the text against the configured hunt task name, or against each of its parts when it is a list
	public boolean matchesHuntTask(final String text)
	{
		final String huntTaskName = config.huntTaskName();
		// When the name holds strings[4], it is split on strings[2] with String.split, which takes
		// a regular expression. Each part is trimmed and lowercased, and the first part found in
		// the lowercased text returns true. An empty part trims to "" and matches any text. If no
		// part matches, control falls through to comparing the whole trimmed name.
		if (isTrue(huntTaskName.contains(strings[intConstants[4]]) ? 1 : 0))
		{
			final String[] parts = huntTaskName.split(strings[intConstants[2]]);
			int index = intConstants[0];
			while (isLessThan(index, parts.length))
			{
				if (isTrue(text.toLowerCase().contains(parts[index].trim().toLowerCase()) ? 1 : 0))
				{
					return intConstants[1] != 0;
				}
				++index;
				if ("".length() >= "  ".length())
				{
					return ((0x9B ^ 0xB1) & ~(0x75 ^ 0x38)) != 0x0;
				}
			}
		}
		return text.toLowerCase().contains(huntTaskName.trim().toLowerCase());
	}

	// Decrypts a Base64 string with a key made from the full digest of the second argument
	private static String decryptDigest(String s, final String s2)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(intConstants[3], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the first argument and XORs it with the repeating second argument
	private static String xorDecode(String s, final String s2)
	{
		s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s2.toCharArray();
		int n = intConstants[0];
		final char[] charArray2 = s.toCharArray();
		final int length = charArray2.length;
		int n2 = intConstants[0];
		while (isLessThan(n2, length))
		{
			final char c = charArray2[n2];
			// Key characters cycle: with a two-character key, text characters 0, 2 and 4 use key
			// character 0, while 1, 3 and 5 use key character 1.
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
			++n2;
			if ("  ".length() == 0)
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	// Decrypts a Base64 DES string with a key taken from the digest of the second argument
	private static String decryptDes(String s, final String s2)
	{
		try
		{
			// The digest is cut to intConstants[8] bytes, which is 8, and init uses
			// intConstants[3], which is 2, Cipher.DECRYPT_MODE; any exception is printed and null
			// returned.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(intConstants[3], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	private static void initIntConstants()
	{
		(intConstants = new int[9])[0] = ("".length() & ~"".length());
		HuntingTask.intConstants[1] = " ".length();
		HuntingTask.intConstants[2] = (83 + 117 - 83 + 53 ^ 21 + 119 - 73 + 107);
		HuntingTask.intConstants[3] = "  ".length();
		HuntingTask.intConstants[4] = "   ".length();
		HuntingTask.intConstants[5] = (0xB0 ^ 0xB5);
		HuntingTask.intConstants[6] = (0x81 ^ 0x87);
		HuntingTask.intConstants[7] = (0xCF ^ 0x9E ^ (0x7 ^ 0x51));
		HuntingTask.intConstants[8] = (0x99 ^ 0xA4 ^ (0x8B ^ 0xBE));
	}

	private static void initStrings()
	{
		(strings = new String[HuntingTask.intConstants[8]])[HuntingTask.intConstants[0]] = decryptDes("", "");
		HuntingTask.strings[HuntingTask.intConstants[1]] = decryptDigest("", "");
		HuntingTask.strings[HuntingTask.intConstants[3]] = decryptDes("", "");
		HuntingTask.strings[HuntingTask.intConstants[4]] = decryptDigest("", "");
		HuntingTask.strings[HuntingTask.intConstants[2]] = decryptDigest("", "");
		HuntingTask.strings[HuntingTask.intConstants[5]] = xorDecode("", "");
		HuntingTask.strings[HuntingTask.intConstants[6]] = decryptDes("", "");
		HuntingTask.strings[HuntingTask.intConstants[7]] = decryptDes("", "");
	}
}
