// Stand-in for the game: its state as plain fields that the host sets, and the log of the actions taken on it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.coords.WorldPoint;

public class Client
{
	public final Player local = new Player();
	public int health = 10;
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public boolean poisoned;
	public boolean shouldWalk = true;
	public WorldPoint destination;
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<NPC> npcs = new ArrayList<>();
	public boolean dialogOpen;
	public String dialogName;
	public String dialogText;
	public boolean dialogCanContinue;
	public boolean enterInputOpen;
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean inHouse;
	public boolean poolUseful;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	/** Every action the plug-in took on the game, in order. */
	public final List<String> actions = new ArrayList<>();

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void act(String action)
	{
		actions.add(action);
	}
}
