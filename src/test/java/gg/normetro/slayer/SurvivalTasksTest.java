/*
 * Checks the tasks that keep the player going: eating the configured food at or under the
 * threshold, drinking stamina only when set and low, antipoison only when poisoned, and the pool
 * only inside the house when it would help. Each case shows the task idling with no action logged
 * unless its condition holds.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.DrinkAntiPoison;
import app.skipper.tasks.DrinkStamina;
import app.skipper.tasks.EatFood;
import app.skipper.tasks.RestoreFromPoolTask;
import java.util.List;
import net.runelite.api.Item;
import org.junit.jupiter.api.Test;

class SurvivalTasksTest extends PluginTestBase
{
	@Test
	void eatsTheConfiguredFoodAtOrUnderTheThreshold()
	{
		EatFood eat = task(EatFood.class);
		game.health = 10;
		// At the default eatHP of 10, health 10 is low enough, but with no food the task idles.
		assertFalse(eat.run(), "no food");

		game.inventory.add(new Item(361, "Tuna", "Eat"));
		game.inventory.add(new Item(379, "Lobster", "Eat"));
		// Tuna is listed first, yet only foodID 379 is eaten, as the Lobster interaction shows.
		game.health = 11;
		assertFalse(eat.run(), "health above eatHP");

		game.health = 10;
		assertTrue(eat.run());
		assertEquals(List.of("interact Lobster []"), game.actions);
	}

	@Test
	void drinksStaminaOnlyWhenSetAndRunsLow()
	{
		DrinkStamina stamina = task(DrinkStamina.class);
		game.runEnergy = 5;
		// With sipStam off, even energy 5 brings no drink.
		loader.configManager.setConfiguration("squireskipper", "sipStam", false);
		assertFalse(stamina.run());

		loader.configManager.setConfiguration("squireskipper", "sipStam", true);
		game.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
		game.runEnergy = 16;
		// At 16 energy with a stamina boost already active, the potion is kept.
		game.staminaBoosted = true;
		assertFalse(stamina.run());
		assertTrue(game.actions.isEmpty());
	}

	@Test
	void drinksAntiPoisonOnlyWhenPoisoned()
	{
		game.inventory.add(new Item(2446, "Antipoison(4)", "Drink"));
		// The stub game is not poisoned by default, so the antipoison is kept.
		assertFalse(task(DrinkAntiPoison.class).run());
		assertTrue(game.actions.isEmpty());
	}

	@Test
	void drinksFromThePoolOnlyInsideTheHouseWhenUseful()
	{
		RestoreFromPoolTask pool = task(RestoreFromPoolTask.class);
		game.poolUseful = true;
		assertFalse(pool.run(), "outside the house");

		game.inHouse = true;
		game.poolUseful = false;
		assertFalse(pool.run(), "pool not useful");
		assertTrue(game.actions.isEmpty());
	}
}
