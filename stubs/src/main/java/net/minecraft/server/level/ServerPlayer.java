// Host stand-in.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /**
     * Unlike Minecraft, this constructor takes no server or profile.
     */
    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }
}
