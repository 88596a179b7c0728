// Stand-in for Minecraft's StructureTemplate: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** The blocks of a structure file, each at its offset from the structure's corner. */
public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    /** Reads the game's structure format: a palette of block names and blocks naming a palette index. */
    static StructureTemplate load(CompoundBinaryTag tag) {
        List<BlockState> palette = new ArrayList<>();
        for (BinaryTag entry : tag.getList("palette")) {
            palette.add(Blocks.byId(((CompoundBinaryTag) entry).getString("Name")).defaultBlockState());
        }
        StructureTemplate template = new StructureTemplate();
        for (BinaryTag entry : tag.getList("blocks")) {
            CompoundBinaryTag block = (CompoundBinaryTag) entry;
            ListBinaryTag pos = block.getList("pos");
            template.blocks.put(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)), palette.get(block.getInt("state")));
        }
        return template;
    }

    public boolean placeInWorld(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
                                Random random, int flags) {
        blocks.forEach((offset, state) -> level.setBlock(pos.offset(offset.getX(), offset.getY(), offset.getZ()), state, flags));
        return true;
    }
}
