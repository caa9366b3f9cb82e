// Stand-in for the client's plug-in framework: runs a plug-in's tasks a pass at a time.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskManager
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private List<Task> tasks = List.of();
	private String currentTask;

	public void start(List<Task> tasks)
	{
		List<Task> sorted = new ArrayList<>(tasks);
		sorted.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
		this.tasks = sorted;
	}

	public void stop()
	{
		tasks = List.of();
	}

	/** Runs the tasks by priority, highest first, until a blocking task acts or the plug-in stops. */
	public void pass()
	{
		for (Task task : tasks)
		{
			// stop() empties the field while this loop goes on over the list it started with
			if (tasks.isEmpty())
			{
				return;
			}
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				log.warn("Task '{}' failed: {}", desc.name(), e.toString());
			}
		}
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
