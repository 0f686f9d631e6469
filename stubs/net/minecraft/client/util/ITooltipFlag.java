// Stand-in for Minecraft 1.12.2 (not the game): the tooltip mode handed to addInformation.
package net.minecraft.client.util;

/**
 * No isAdvanced here, unlike Minecraft.
 */
public interface ITooltipFlag {
}
