// Stand-in for Minecraft 1.12.2 (not the game): the creative inventory tabs items are filed under.
package net.minecraft.creativetab;

public class CreativeTabs {

    public static final CreativeTabs field_78031_c = new CreativeTabs("decorations");
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");

    /**
     * The label is ignored and no tab is registered here, unlike Minecraft.
     */
    public CreativeTabs(String label) {
    }
}
