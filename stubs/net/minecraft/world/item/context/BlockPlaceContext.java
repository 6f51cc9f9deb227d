// Stand-in for Minecraft's BlockPlaceContext: a player placing a block at a position.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Player getPlayer, BlockPos getClickedPos) {
    public Level getLevel() {
        return getPlayer.level();
    }

    public Direction getHorizontalDirection() {
        return getPlayer.getDirection();
    }
}
