// Stand-in for Minecraft's Block: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A block kind with one state. */
public class Block {
    private final ResourceLocation id;
    private final BlockState defaultState = new BlockState(this);

    Block(ResourceLocation id) {
        this.id = id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
