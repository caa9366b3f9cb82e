// Stand-in for the client's API: the player's house and its pool.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
	public static boolean isInside()
	{
		return Static.getClient().inHouse;
	}

	public static boolean isPoolDrinkUseful()
	{
		return Static.getClient().poolUseful;
	}

	public static boolean drinkFromPool()
	{
		Static.getClient().act("drink from pool");
		return true;
	}
}
