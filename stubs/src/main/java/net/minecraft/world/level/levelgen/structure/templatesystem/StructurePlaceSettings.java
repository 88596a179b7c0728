// Stand-in for Minecraft's StructurePlaceSettings: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

/** Only Rotation.NONE and Mirror.NONE exist here, and templates hold no entities, so nothing is kept. */
public class StructurePlaceSettings {
    public StructurePlaceSettings setRotation(Rotation rotation) {
        return this;
    }

    public StructurePlaceSettings setMirror(Mirror mirror) {
        return this;
    }

    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) {
        return this;
    }
}
