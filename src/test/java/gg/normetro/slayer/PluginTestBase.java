package gg.normetro.slayer;

import gg.normetro.client.plugins.PluginLoader;
import gg.normetro.client.plugins.fw.Task;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Loads the plug-in as the client does, on a game where the player wears a weapon in Burthorpe. */
abstract class PluginTestBase
{
	/**
	 * Must match the weapon worn at load. The plug-in reports it back as getWeaponId.
	 */
	static final int WEAPON_ID = 1323;

	PluginLoader loader;
	Client game;
	SquireSkipperPlugin plugin;

	@BeforeEach
	void load() throws Exception
	{
		loader = new PluginLoader();
		game = loader.client;
		game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(WEAPON_ID, "Iron scimitar", "Wield"));
		// Set before load, which also starts the plug-in.
		game.local.location = new WorldPoint(2899, 3544, 0);
		plugin = loader.load(SquireSkipperPlugin.class);
	}

	@AfterEach
	void stop()
	{
		plugin.shutDown();
	}

	/** The task as the plug-in's injector made it. */
	<T extends Task> T task(Class<T> type)
	{
		// Returns the instance the manager runs, so state set on it is seen by passes. A type not
		// listed by the plug-in throws NoSuchElementException.
		return type.cast(plugin.getManager().getTasks().stream().filter(type::isInstance).findFirst().orElseThrow());
	}
}
