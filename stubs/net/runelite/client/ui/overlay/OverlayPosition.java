// Stand-in for the client: where an overlay sits on the game view.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
