// Stand-in for the client's API: the dialog on screen.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static String getName()
	{
		return Static.getClient().dialogName;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void continueSpace()
	{
		Static.getClient().act("continue");
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Static.getClient().dialogOptions.stream().anyMatch(filter);
	}

	public static boolean chooseOption(Predicate<String> filter)
	{
		String option = Static.getClient().dialogOptions.stream().filter(filter).findFirst().orElse(null);
		if (option == null)
		{
			return false;
		}
		Static.getClient().act("choose " + option);
		return true;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("enter " + amount);
	}

	public static void invokeDialog(DialogOption... options)
	{
		Static.getClient().act("invoke " + Arrays.toString(options));
	}
}
