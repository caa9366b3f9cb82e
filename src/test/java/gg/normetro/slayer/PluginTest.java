package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PluginTest extends PluginTestBase
{
	@Test
	void startsAndStops()
	{
		assertEquals(1, loader.overlayManager.getOverlays().size());
		assertEquals(WEAPON_ID, plugin.getWeaponId());
		assertTrue(plugin.getStarted() != null);
		plugin.setSkipCount(4);

		plugin.forceStop();

		assertFalse(plugin.isStarted());
		assertTrue(loader.overlayManager.getOverlays().isEmpty());
		assertEquals(0, plugin.getSkipCount());
	}
}
