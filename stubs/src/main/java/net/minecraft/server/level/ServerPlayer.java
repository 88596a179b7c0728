// Stand-in for Minecraft's ServerPlayer: Minecraft and Forge are not served by any registry reachable here.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private ServerLevel level;

    public ServerPlayer(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    public ServerLevel serverLevel() {
        return level;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        setPos(x, y, z);
        setRot(yRot, xRot);
    }
}
