/*
 * Checks the tasks that carry a skip from one slayer task to the next: checking the task with the
 * gem and reading the streak, stopping before a tenth task, walking to Turael, ending a skip with
 * or without a pause, walking to the chosen master when hunting, and the boss dialog fix idling.
 * The last test runs whole passes, so it also shows the order in which SkipperTask and HuntingTask
 * act.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.CheckForTask;
import app.skipper.tasks.FixBossDialogTask;
import app.skipper.tasks.GetNewTask;
import app.skipper.tasks.HuntingTask;
import app.skipper.tasks.SkipperTarget;
import app.skipper.tasks.SkipperTask;
import app.skipper.tasks.TraverseToTuraelTask;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class SlayerTaskFlowTest extends PluginTestBase
{
	@Test
	void checksTheTaskWithTheGemAndReadsTheStreak()
	{
		// The streak is read from varbit 4069: set to 7 here, it comes back as getTaskStreak 7.
		game.varbits.put(4069, 7);
		game.equipment.clear();
		// The equipment is emptied and the gem is then interacted with a null action, as the
		// logged line shows.
		game.inventory.add(new Item(4155, "Enchanted gem", "Check"));

		assertTrue(task(CheckForTask.class).run());
		assertEquals(7, plugin.getTaskStreak());
		assertEquals(List.of("interact Enchanted gem [null]"), game.actions);

		plugin.setCurrentTask(SkipperTarget.LIZARDS);
		assertFalse(task(CheckForTask.class).run(), "a task is known");
	}

	@Test
	void stopsAtAStreakOfNineAndIdlesWhileSkipping()
	{
		// A streak of 19 counts as just before a tenth task; a streak of 10 does not.
		assertTrue(plugin.isNextTaskTenth(19));
		assertFalse(plugin.isNextTaskTenth(10));

		plugin.setSkipping(true);
		// While skipping with an ordinary streak, GetNewTask idles and the plug-in keeps running.
		assertFalse(task(GetNewTask.class).run());
		assertTrue(plugin.isStarted());

		// A streak of 9 while skipping stops the plug-in.
		plugin.setTaskStreak(9);
		task(GetNewTask.class).run();
		assertFalse(plugin.isStarted());
	}

	@Test
	void walksToTuraelWithNoTaskWhenHeIsNotNear()
	{
		TraverseToTuraelTask traverse = task(TraverseToTuraelTask.class);
		assertTrue(traverse.run());
		// Turael's tile is the walk destination when no task is known.
		assertEquals(new WorldPoint(2930, 3536, 0), game.destination);

		plugin.setSkipping(true);
		assertFalse(traverse.run(), "skipping");
		plugin.setSkipping(false);
		// One tile from the destination, Turael counts as near, so no second walk is logged.
		game.npcs.add(new NPC(13433, "Turael", new WorldPoint(2931, 3536, 0), "Talk-to", "Assignment"));
		assertFalse(traverse.run(), "Turael is near");
		assertEquals(1, game.actions.size());
	}

	@Test
	void skipLowersSkippingAndPausesOnlyWhenHuntingAfterAWorkedTask()
	{
		SkipperTask skip = task(SkipperTask.class);
		assertFalse(skip.run(), "not skipping");

		plugin.setSkipping(true);
		assertTrue(skip.run());
		assertFalse(plugin.isSkipping());
		assertFalse(plugin.isPaused(), "hunting off");

		// Hunting on and active: no pause. Hunting on and not active: pause, from huntTask &&
		// !isActive in SkipperTask.
		loader.configManager.setConfiguration("squireskipper", "huntTask", true);
		plugin.setSkipping(true);
		plugin.setActive(true);
		skip.run();
		assertFalse(plugin.isPaused(), "the task over was not one the bot works");

		plugin.setSkipping(true);
		plugin.setActive(false);
		skip.run();
		assertTrue(plugin.isPaused());
	}

	@Test
	void huntingWalksToTheChosenMasterAfterASkip()
	{
		assertFalse(task(HuntingTask.class).run(), "hunting off");

		loader.configManager.setConfiguration("squireskipper", "huntTask", true);
		// The master is set by its enum name; KONAR stands at 1308,3786,0, the tile the walk
		// action names.
		loader.configManager.setConfiguration("squireskipper", "taskMaster", "KONAR");
		plugin.setSkipping(true);
		// The first pass ends at the blocking SkipperTask, which clears skipping; the second
		// reaches HuntingTask, and the log holds only its walk, so SkipperTask logged nothing.
		plugin.getManager().pass();
		assertEquals("Skipping Task", plugin.getManager().getCurrentTask());

		plugin.getManager().pass();
		assertEquals("Getting Hunting Task", plugin.getManager().getCurrentTask());
		assertEquals(List.of("walk to " + new WorldPoint(1308, 3786, 0)), game.actions);
	}

	@Test
	void bossDialogFixDoesNothingWithoutADialog()
	{
		assertFalse(task(FixBossDialogTask.class).run());
		assertTrue(game.actions.isEmpty());
	}
}
