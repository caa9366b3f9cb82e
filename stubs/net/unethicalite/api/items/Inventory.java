// Stand-in for the client's API: the items in the player's inventory.
package net.unethicalite.api.items;

import java.util.Objects;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String name)
	{
		return getFirst(item -> Objects.equals(item.getName(), name));
	}

	public static Item getFirst(int id)
	{
		return getFirst(item -> item.getId() == id);
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(String name)
	{
		return getFirst(name) != null;
	}

	public static boolean contains(int id)
	{
		return getFirst(id) != null;
	}
}
