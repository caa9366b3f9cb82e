/*
 * Checks the plug-in as a whole: starting and a forced stop with its overlay and counters, one
 * pass of the task loop ending at the highest blocking task that acts, the settings' defaults and
 * a changed value reaching a task, and which chat messages reach the registered tasks.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.EatFood;
import app.skipper.tasks.TaskMaster;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LineComponent;
import org.junit.jupiter.api.Test;

class PluginTest extends PluginTestBase
{
	@Test
	void startsAndStops()
	{
		assertEquals(1, loader.overlayManager.getOverlays().size());
		// The weapon id is read from the WEAPON slot that PluginTestBase fills before loading.
		assertEquals(WEAPON_ID, plugin.getWeaponId());
		assertTrue(plugin.getStarted() != null);
		plugin.setSkipCount(4);

		// The asserts below require the stop to remove the overlay and reset the skip count of 4
		// to 0.
		plugin.forceStop();

		assertFalse(plugin.isStarted());
		assertTrue(loader.overlayManager.getOverlays().isEmpty());
		assertEquals(0, plugin.getSkipCount());
	}

	@Test
	void passEndsAtTheHighestBlockingTaskThatActsAndTheOverlayNamesIt()
	{
		// Health 3 with a Lobster would also let EatFood act, yet only the pool drink is logged:
		// the pool task runs first and, being blocking, ends the pass.
		game.inHouse = true;
		game.poolUseful = true;
		game.health = 3;
		game.inventory.add(new Item(379, "Lobster", "Eat"));

		plugin.getManager().pass();

		assertEquals(List.of("drink from pool"), game.actions);
		assertEquals("Restoring from pool", plugin.getManager().getCurrentTask());
		OverlayPanel overlay = loader.overlayManager.getOverlays().get(0);
		overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
		// The component at index 3 of the last frame carries the current task's name as its
		// right-hand text.
		assertEquals("Restoring from pool", ((LineComponent) overlay.getLastFrame().get(3)).getRight());
	}

	@Test
	void settingsHaveDefaultsAndAChangedValueReachesTheTasks()
	{
		SquireSkipperConfig config = plugin.getConfig();
		assertEquals(List.of(true, 379, 10, false, "", TaskMaster.DURADEL),
			List.of(config.sipStam(), config.foodID(), config.eatHP(), config.huntTask(), config.huntTaskName(), config.taskMaster()));

		game.health = 15;
		game.inventory.add(new Item(379, "Lobster", "Eat"));
		assertFalse(task(EatFood.class).run());
		// The new eatHP of 20 reaches the EatFood already made by the injector, so health 15 now
		// counts as low.
		loader.configManager.setConfiguration("squireskipper", "eatHP", 20);
		assertTrue(task(EatFood.class).run());
	}

	@Test
	void gameChatReachesRegisteredTasksAndOtherChatChangesNothing()
	{
		// Public chat with the same text changes nothing; only a game message sets skipping and
		// active.
		loader.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "You have completed your task!"));
		assertFalse(plugin.isSkipping());
		assertFalse(plugin.isActive());

		loader.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have completed your task!"));
		assertTrue(plugin.isSkipping());
		assertTrue(plugin.isActive());
	}
}
