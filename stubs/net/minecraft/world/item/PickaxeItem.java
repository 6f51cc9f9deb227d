// Stand-in for Minecraft's PickaxeItem: it mines the blocks of the mineable/pickaxe tag.
package net.minecraft.world.item;

import com.google.gson.JsonElement;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends Item {
    public PickaxeItem(Properties properties) {
        super(properties);
    }

    /**
     * Reads vanilla's tag file only, missing nested tags and mods' additions.
     */
    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        JsonElement tag = Level.readJson("data/minecraft/tags/block/mineable/pickaxe.json");
        String id = String.valueOf(Registries.BLOCK.getKey(state.getBlock()));
        return tag != null && tag.getAsJsonObject().getAsJsonArray("values").asList().stream()
                .anyMatch(value -> value.getAsString().equals(id));
    }
}
