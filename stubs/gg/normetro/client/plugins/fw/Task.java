// Stand-in for the client's plug-in framework: one step of the task loop.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	/** @return true when the task acted */
	public abstract boolean run();

	protected void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
