// Stand-in for the client's plug-in framework: the base of a plug-in, an extension point and a Guice module
// holding its task loop.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.eventbus.EventBus;
import org.pf4j.ExtensionPoint;

public abstract class SquirePlugin implements Module, ExtensionPoint
{
	private final TaskManager manager = new TaskManager();
	private final List<Object> subscribers = new ArrayList<>();
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;
	private boolean paintDisabled;
	private boolean started;

	@Override
	public void configure(Binder binder)
	{
	}

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	public void startUp()
	{
		List<Task> tasks = new ArrayList<>();
		subscribers.add(this);
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				subscribers.add(task);
			}
		}
		subscribers.forEach(eventBus::register);
		manager.start(tasks);
		started = true;
		onStart();
	}

	public void shutDown()
	{
		if (!started)
		{
			return;
		}
		started = false;
		manager.stop();
		onStop();
		subscribers.forEach(eventBus::unregister);
		subscribers.clear();
	}

	public void forceStop()
	{
		shutDown();
	}

	public boolean isStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	public TaskManager getManager()
	{
		return manager;
	}
}
