// Stand-in for the client: draws its lines one under another on a dark box.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private static final int BORDER = 4;
	private static final Color BACKGROUND = new Color(40, 40, 40, 200);

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int width = preferredSize.width;
		int height = Math.max(preferredSize.height, 2 * BORDER + children.size() * lineHeight);
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, width, height);
		int y = BORDER;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(BORDER, y);
			child.render(graphics, width - 2 * BORDER);
			graphics.translate(-BORDER, -y);
			y += lineHeight;
		}
		return new Dimension(width, height);
	}
}
