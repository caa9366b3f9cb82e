/*
 * Declares the plug-in's settings in the config group squireskipper, each with a default that
 * holds until a value is set through the ConfigManager under its key name, as the tests do with
 * setConfiguration.
 */
package gg.normetro.slayer;

import app.skipper.tasks.TaskMaster;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config {
	@ConfigItem(keyName = "sipStam", name = "Sip stamina", description = "Drink a stamina potion when run energy runs low")
	default boolean sipStam() {
		return true;
	}

	@ConfigItem(keyName = "foodID", name = "Food ID", description = "The item id of the food to eat")
	default int foodID() {
		return 379;
	}

	@ConfigItem(keyName = "eatHP", name = "Eat at HP", description = "Eat when health is at or below this")
	default int eatHP() {
		// Used inclusively: in PluginTest, health 15 does not eat at this default of 10, and does
		// once eatHP is set to 20.
		return 10;
	}

	/**
	 * SkipperTask pauses the plug-in after a skip only when this is on and the plug-in is not
	 * active.
	 */
	@ConfigItem(keyName = "huntTask", name = "Hunt task", description = "Fetch tasks from the chosen master until the hunted task comes")
	default boolean huntTask() {
		return false;
	}

	@ConfigItem(keyName = "huntTaskName", name = "Hunted task", description = "The task to stop on")
	default String huntTaskName() {
		return "";
	}

	@ConfigItem(keyName = "taskMaster", name = "Task master", description = "The slayer master to hunt a task from")
	default TaskMaster taskMaster() {
		return TaskMaster.DURADEL;
	}
}
