// Stand-in for Forge 1.12.2 (not Forge): fired on the client when item and block models are to be named.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
