// Stand-in for the client: loads a plug-in the way the client does, through one Guice injector, and starts it.
package gg.normetro.client.plugins;

import com.google.inject.Guice;
import com.openosrs.client.game.NPCManager;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginLoader
{
	public final Client client = new Client();
	public final NPCManager npcManager = new NPCManager();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final EventBus eventBus = new EventBus();

	public <T extends SquirePlugin> T load(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(NPCManager.class).toInstance(npcManager);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.requestStaticInjection(Static.class);
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		plugin.startUp();
		return plugin;
	}
}
