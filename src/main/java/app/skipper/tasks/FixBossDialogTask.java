/*
 * Drives an open dialog forward one step per call to run. It presses space to continue when the
 * dialog text holds either of two stored phrases, and otherwise types a number when an amount
 * prompt is shown. The phrases and log messages come from the strings table, which the static
 * initializer decodes after filling intConstants, because both the decoders and run index into
 * that array. Each call takes at most one action and returns true only when it acted.
 */
package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fix Boss Task Thing", priority = 10, blocking = true)
public class FixBossDialogTask extends Task
{
	private static int[] intConstants;
	private static String[] strings;

	/**
	 * The order matters: initStrings and every decoder read intConstants, so it must be filled
	 * first or the first index would hit a null array.
	 */
	static
	{
		initIntConstants();
		initStrings();
	}

	@Inject
	public FixBossDialogTask()
	{
	}

	@Override
	public boolean run()
	{
		if (isZero(Dialog.isOpen() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		// The checks run in this order and the first match wins, so text holding both phrases only
		// triggers this first branch.
		if (isTrue(Dialog.getText().contains(strings[intConstants[0]]) ? 1 : 0))
		{
			Log.info(strings[intConstants[1]]);
			Dialog.continueSpace();
			return intConstants[1] != 0;
		}
		if (isTrue(Dialog.getText().contains(strings[intConstants[2]]) ? 1 : 0))
		{
			Log.info(strings[intConstants[3]]);
			Dialog.continueSpace();
			return intConstants[1] != 0;
		}
		// Reached only when neither phrase is in the text; the typed amount is intConstants[5],
		// which is 5.
		if (isTrue(Dialog.isEnterInputOpen() ? 1 : 0))
		{
			Log.info(strings[intConstants[4]]);
			Dialog.enterAmount(intConstants[5]);
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	private static boolean isTrue(final int n)
	{
		return n != 0;
	}

	private static boolean isZero(final int n)
	{
		return n == 0;
	}

	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}

	// Decrypts a Base64 DES string with a key taken from the digest of the second argument
	private static String decryptDes(String s, final String s2)
	{
		try
		{
			// The digest is cut to intConstants[6] bytes, which is 8, the key length DES takes,
			// and init uses intConstants[2], which is 2, Cipher.DECRYPT_MODE; any exception is
			// printed and null returned.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(intConstants[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}

	// Decrypts a Base64 string with a key made from the full digest of the second argument
	private static String decryptDigest(String s, final String s2)
	{
		try
		{
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(intConstants[2], secretKeySpec);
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
			// Key characters cycle: with a three-character key, the fourth text character is XORed
			// with key character 0 again. An empty key with non-empty text throws
			// ArithmeticException from the modulo.
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n2;
			++n;
			if ((29 + 131 - 75 + 69 ^ 13 + 67 + 54 + 4) != (0x28 ^ 0x6B ^ (0x4E ^ 0x54) ^ -" ".length()))
			{
				continue;
			}
			return null;
		}
		return String.valueOf(sb);
	}

	private static void initIntConstants()
	{
		(intConstants = new int[7])[0] = "".length();
		FixBossDialogTask.intConstants[1] = " ".length();
		FixBossDialogTask.intConstants[2] = "  ".length();
		FixBossDialogTask.intConstants[3] = "   ".length();
		FixBossDialogTask.intConstants[4] = (0x6F ^ 0x6B);
		FixBossDialogTask.intConstants[5] = (0x46 ^ 0x43);
		FixBossDialogTask.intConstants[6] = (0x77 ^ 0x7F);
	}

	private static void initStrings()
	{
		(strings = new String[FixBossDialogTask.intConstants[5]])[FixBossDialogTask.intConstants[0]] = decryptDes("", "");
		FixBossDialogTask.strings[FixBossDialogTask.intConstants[1]] = xorDecode("", "");
		FixBossDialogTask.strings[FixBossDialogTask.intConstants[2]] = decryptDes("", "");
		FixBossDialogTask.strings[FixBossDialogTask.intConstants[3]] = decryptDigest("", "");
		FixBossDialogTask.strings[FixBossDialogTask.intConstants[4]] = xorDecode("", "");
	}
}
