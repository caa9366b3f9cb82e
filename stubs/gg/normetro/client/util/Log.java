// Stand-in for the client's plug-in framework: the plug-ins' log.
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
	private static final Logger log = LoggerFactory.getLogger("plugin");

	public static void info(String message)
	{
		log.info(message);
	}
}
