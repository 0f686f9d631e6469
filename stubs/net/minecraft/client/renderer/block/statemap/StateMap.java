// Stand-in for Minecraft 1.12.2 (not the game): a state mapper built with properties to ignore; models are not baked here.
package net.minecraft.client.renderer.block.statemap;

import net.minecraft.block.properties.IProperty;

public class StateMap implements IStateMapper {

    private StateMap() {
    }

    public static class Builder {

        public Builder func_178442_a(IProperty<?>... properties) {
            // The properties are dropped here; Minecraft leaves them out of variant names.
            return this;
        }

        public StateMap func_178441_a() {
            return new StateMap();
        }
    }
}
