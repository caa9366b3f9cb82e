// Stand-in for the game: the slots of worn equipment.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	/**
	 * Only the weapon slot here. RuneLite's enum lists every worn slot.
	 */
	WEAPON
}
