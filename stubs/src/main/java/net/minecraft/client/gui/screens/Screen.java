// Stand-in for Minecraft's Screen: the base of every screen that the game shows.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
