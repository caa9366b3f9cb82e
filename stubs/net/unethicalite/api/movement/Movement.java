// Stand-in for the client's API: the player's walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean shouldWalk()
	{
		return Static.getClient().shouldWalk;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().staminaBoosted;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.runEnabled = !client.runEnabled;
		client.act("toggle run");
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().destination = destination;
		Static.getClient().act("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().destination = destination;
		Static.getClient().act("set destination " + destination);
	}
}
