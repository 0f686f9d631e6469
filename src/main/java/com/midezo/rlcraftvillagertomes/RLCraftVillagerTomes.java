/*
 * Mod entry point: at pre-init it reads the config, registers the knowledge capability and the
 * network channel, then hands over to the side's proxy.
 */
package com.midezo.rlcraftvillagertomes;

import com.midezo.rlcraftvillagertomes.capability.CapabilityTomeKnowledge;
import com.midezo.rlcraftvillagertomes.ledger.LedgerNetwork;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/** Villager Tomes: villagers learn tomes in slots that players unlock with bounties. */
@Mod(modid = RLCraftVillagerTomes.MODID, name = "Villager Tomes", version = "1.0.0")
public class RLCraftVillagerTomes {

    public static final String MODID = "rlcraftvillagertomes";

    @SidedProxy(clientSide = "com.midezo.rlcraftvillagertomes.client.ClientProxy",
            serverSide = "com.midezo.rlcraftvillagertomes.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Config comes first, so every later step and handler sees the file's values rather than
        // the initialisers.
        ModConfig.load(event.getSuggestedConfigurationFile());
        // Registered before any villager loads, since attach skips villagers while TOMES is still
        // null.
        CapabilityTomeKnowledge.register();
        LedgerNetwork.register();
        proxy.preInit();
    }
}
