// Stand-in for Minecraft's Player: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

/** Players are not spawned from an entity type here, so they have none. */
public class Player extends Entity {
    protected Player() {
        super(null);
    }
}
