/*
 * Checks the plug-in's overlay: the values it draws for the current task, the skip count and the
 * streak, that it draws nothing with paint off, and that its skips per hour match the time since
 * start.
 */
package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.skipper.tasks.SkipperTarget;
import gg.normetro.slayer.overlay.SkipperOverlay;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.client.ui.overlay.components.LineComponent;
import org.junit.jupiter.api.Test;

class SkipperOverlayTest extends PluginTestBase
{
	final Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();

	SkipperOverlay overlay()
	{
		// The plug-in adds exactly one overlay on start, so index 0 is this one.
		return (SkipperOverlay) loader.overlayManager.getOverlays().get(0);
	}

	@Test
	void rendersItsLines()
	{
		plugin.setCurrentTask(SkipperTarget.LIZARDS);
		plugin.setSkipCount(3);
		plugin.setTaskStreak(7);

		Dimension size = overlay().render(graphics);

		assertTrue(size.width > 0 && size.height > 0);
		// The first component is left out and the rest are read as LineComponents by their
		// right-hand text.
		List<String> right = overlay().getLastFrame().stream().skip(1)
			.map(line -> ((LineComponent) line).getRight()).collect(Collectors.toList());
		assertEquals(List.of("Lizards", "false", "3"), right.subList(3, 6));
		assertEquals("7", right.get(right.size() - 1));
	}

	@Test
	void drawsNothingWithPaintOff()
	{
		plugin.setPaintDisabled(true);
		assertNull(overlay().render(graphics));
	}

	@Test
	void countsSkipsPerHour() throws InterruptedException
	{
		// The sleep makes at least 50 ms pass since start, so the divisions below never divide by
		// zero.
		Thread.sleep(50);
		long before = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
		long perHour = overlay().perHour(10);
		long after = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
		// 10 skips in t ms is 10 * 3,600,000 / t per hour, that is 36,000,000 / t; timed just
		// before and after the call, the figure must lie between the two, less one for rounding
		// down.
		assertTrue(perHour <= 36_000_000 / before && perHour >= 36_000_000 / after - 1, perHour + " skips per hour");
	}
}
