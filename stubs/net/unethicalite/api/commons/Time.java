// Stand-in for the client's API: time helpers.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** H:MM:SS */
	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
