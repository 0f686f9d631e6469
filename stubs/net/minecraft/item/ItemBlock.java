// Stand-in for Minecraft 1.12.2 (not the game): the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {

    protected final Block block;

    public ItemBlock(Block block) {
        this.block = block;
    }

    /** The block's own key ("tile.…"). */
    @Override
    public String func_77658_a() {
        return block.func_149739_a();
    }
}
