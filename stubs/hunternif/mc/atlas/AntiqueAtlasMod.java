// Stand-in for the Antique Atlas mod (not the mod): loaded as "antiqueatlas"; an atlas item (meta = atlas id) and the village marker type.
package hunternif.mc.atlas;

import hunternif.mc.atlas.registry.MarkerRegistry;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = AntiqueAtlasMod.ID, name = "Antique Atlas", version = "stand-in")
@Mod.EventBusSubscriber(modid = AntiqueAtlasMod.ID)
public class AntiqueAtlasMod {

    public static final String ID = "antiqueatlas";

    /** The atlas; a stack's metadata is its atlas id. */
    public static final Item ATLAS = new Item().func_77625_d(1).func_77655_b("antiqueAtlas")
            .setRegistryName(new ResourceLocation(ID, "antique_atlas"));

    /** Only the village marker type is registered (there is no "antiqueatlas:book"). */
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MarkerRegistry.register(ID + ":village");
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(ATLAS);
    }
}
