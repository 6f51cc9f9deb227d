// Stand-in for Minecraft's Containers: dropped stacks land in the level's list.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.isEmpty()) {
            level.drops.add(stack.copy());
        }
    }
}
