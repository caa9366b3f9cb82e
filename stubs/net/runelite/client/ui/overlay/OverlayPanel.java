// Stand-in for the client: an overlay made of one panel, whose lines are filled anew for each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;
	private List<LayoutableRenderableEntity> lastFrame = List.of();

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		lastFrame = List.copyOf(panelComponent.getChildren());
		panelComponent.getChildren().clear();
		return size;
	}

	/** The lines drawn in the last frame. */
	public List<LayoutableRenderableEntity> getLastFrame()
	{
		return lastFrame;
	}
}
