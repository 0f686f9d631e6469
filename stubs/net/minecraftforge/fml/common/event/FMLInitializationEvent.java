// Stand-in for Minecraft 1.12.2 + Forge (not the game): the Loader's init phase, after the registries are filled.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
