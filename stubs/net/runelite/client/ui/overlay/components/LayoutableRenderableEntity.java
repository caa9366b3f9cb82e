// Stand-in for the client: a line of an overlay's panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	void render(Graphics2D graphics, int width);
}
