// Stand-in for the game: an item in the inventory or worn.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	/**
	 * Only logs to the stub Client; the client's interact sends a menu action.
	 */
	public void interact(String... actions)
	{
		Static.getClient().act("interact " + name + " " + Arrays.toString(actions));
	}

	public void useOn(NPC npc)
	{
		Static.getClient().act("use " + name + " on " + npc.getName());
	}
}
