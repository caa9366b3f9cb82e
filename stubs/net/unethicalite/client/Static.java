// Stand-in for the client: hands the game's client to code that is not injected.
package net.unethicalite.client;

import com.google.inject.Inject;
import net.runelite.api.Client;

public class Static
{
	@Inject
	private static Client client;

	public static Client getClient()
	{
		return client;
	}
}
