// Stand-in for the client: the maximum health of each NPC id, as the host sets it.
package com.openosrs.client.game;

import java.util.HashMap;
import java.util.Map;

public class NPCManager
{
	private final Map<Integer, Integer> health = new HashMap<>();

	public void setHealth(int npcId, int maxHealth)
	{
		health.put(npcId, maxHealth);
	}

	public Integer getHealth(int npcId)
	{
		return health.get(npcId);
	}
}
