// The client's part, standing in for the game client: loads the plug-in as the client does, runs its task loop
// a few passes on a small game state, answering as the game would, and draws its overlay into a PNG file.

import gg.normetro.client.plugins.PluginLoader;
import gg.normetro.slayer.SquireSkipperPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

public class ClientExample
{
	public static void main(String[] args) throws Exception
	{
		PluginLoader loader = new PluginLoader();
		Client game = loader.client;
		game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1323, "Iron scimitar", "Wield"));
		game.inventory.add(new Item(379, "Lobster", "Eat"));
		game.health = 8;
		game.runEnergy = 80;
		game.local.location = new WorldPoint(2899, 3544, 0);

		// load injects and starts the plug-in, so the game state set above is what the first pass
		// sees.
		SquireSkipperPlugin plugin = loader.load(SquireSkipperPlugin.class);
		for (int pass = 1; pass <= 4; pass++)
		{
			// game.actions grows across passes, so only what this pass added is printed and
			// checked.
			int seen = game.actions.size();
			plugin.getManager().pass();
			List<String> actions = game.actions.subList(seen, game.actions.size());
			System.out.println("pass " + pass + ": " + plugin.getManager().getCurrentTask() + " " + actions);
			// Health 8 is at or under the default eatHP of 10, so a pass eats. Removing the
			// lobster and raising health makes later passes stop eating.
			if (actions.stream().anyMatch(action -> action.startsWith("interact Lobster")))
			{
				game.inventory.removeIf(item -> item.getId() == 379);
				game.health = 20;
			}
			// Posted after pass 2, so passes 3 and 4 run with skipping raised.
			if (pass == 2)
			{
				System.out.println("chat: You have completed your task!");
				loader.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have completed your task!"));
			}
		}

		// A 300×200 canvas, the same size the tests render the overlay on.
		BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		loader.overlayManager.getOverlays().get(0).render(graphics);
		graphics.dispose();
		// args[0] must name the output file. Without it this throws after all the passes have run.
		ImageIO.write(image, "png", new File(args[0]));
		System.out.println("overlay drawn to " + args[0]);
		plugin.shutDown();
	}
}
