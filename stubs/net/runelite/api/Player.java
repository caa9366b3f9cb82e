// Stand-in for the game: the local player.
package net.runelite.api;

public class Player extends Actor
{
}
