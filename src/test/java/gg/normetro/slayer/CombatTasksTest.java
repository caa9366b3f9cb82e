/*
 * Checks AttackTask and KillingBlowTask on a Minotaur task with run already on: the energy at
 * which run is switched on, walking into the task's area, attacking an NPC in reach, wielding the
 * starting weapon again, continuing a Minotaur dialog, and when the killing blow stays idle. Each
 * test sets the stub game's fields and reads the actions logged on it.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.AttackTask;
import app.skipper.tasks.KillingBlowTask;
import app.skipper.tasks.SkipperTarget;
import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTasksTest extends PluginTestBase
{
	/**
	 * The Minotaur area spans 1866..1888 by 5206..5228, so its middle tile is (1866+1888)/2 = 1877
	 * by (5206+5228)/2 = 5217, the destination the walk test expects.
	 */
	static final WorldPoint CENTRE = new WorldPoint(1877, 5217, 0);

	AttackTask attack;

	@BeforeEach
	void onMinotaurTask()
	{
		plugin.setCurrentTask(SkipperTarget.MINOTAURS);
		// Run starts on, so no toggle-run action shows up in the other tests' action lists.
		game.runEnabled = true;
		attack = task(AttackTask.class);
	}

	@Test
	void turnsRunOnFromFifteenEnergy()
	{
		game.runEnabled = false;
		// At 14 energy the task leaves run off and idles; 15 is the lowest energy at which it
		// switches run on.
		game.runEnergy = 14;
		game.local.location = CENTRE;
		assertFalse(attack.run());

		game.runEnergy = 15;
		assertTrue(attack.run());
		assertTrue(game.runEnabled);
		assertEquals(List.of("toggle run"), game.actions);
	}

	@Test
	void walksToTheTargetAreaWhenNoTargetIsNear()
	{
		assertTrue(attack.run());
		assertEquals(CENTRE, game.destination);

		game.local.location = CENTRE;
		// At the centre with no Minotaur near, the task does nothing, so only the earlier walk
		// action is in the log.
		assertFalse(attack.run(), "in the area with no target");
		assertEquals(1, game.actions.size());
	}

	@Test
	void attacksATargetInReachAndRewieldsTheWeapon()
	{
		game.local.location = CENTRE;
		// Two tiles east of the centre, close enough to be attacked straight away.
		game.npcs.add(new NPC(4406, "Minotaur", new WorldPoint(1879, 5217, 0), "Attack"));
		assertTrue(attack.run());
		assertEquals(List.of("interact Minotaur []"), game.actions);

		game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1381, "Staff of air", "Wield"));
		assertTrue(attack.run(), "the weapon is not carried: fights on with the one worn");
		assertEquals("interact Minotaur []", game.actions.get(1));

		// With WEAPON_ID back in the inventory the task wields it before attacking, shown by an
		// interaction with a null action.
		game.inventory.add(new Item(WEAPON_ID, "Iron scimitar", "Wield"));
		assertTrue(attack.run());
		assertEquals("interact Iron scimitar [null]", game.actions.get(2));
	}

	@Test
	void continuesTheMinotaurDialog()
	{
		game.dialogOpen = true;
		game.dialogName = "Minotaur";
		game.dialogCanContinue = true;
		assertTrue(attack.run());
		assertEquals(List.of("continue"), game.actions);
	}

	@Test
	void killingBlowOnlyWhileFightingOnALizardTask()
	{
		NPC lizard = new NPC(458, "Lizard", new WorldPoint(2900, 3544, 0), "Attack");
		game.npcs.add(lizard);
		game.local.interacting = lizard;
		// The player fights a Lizard, but the current task is still Minotaurs, so the killing blow
		// does not act.
		assertFalse(task(KillingBlowTask.class).run(), "minotaur task");

		plugin.setCurrentTask(SkipperTarget.LIZARDS);
		game.local.interacting = null;
		assertFalse(task(KillingBlowTask.class).run(), "not fighting");
		assertTrue(game.actions.isEmpty());
	}
}
