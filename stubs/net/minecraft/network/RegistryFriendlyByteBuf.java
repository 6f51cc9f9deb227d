// Stand-in for Minecraft's RegistryFriendlyByteBuf: what one side writes, the other reads in order.
package net.minecraft.network;

import java.util.*;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public void writeBlockPos(BlockPos pos) {
        values.add(pos);
    }

    public BlockPos readBlockPos() {
        return (BlockPos) values.remove();
    }
}
