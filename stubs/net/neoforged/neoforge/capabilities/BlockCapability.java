// Stand-in for NeoForge's BlockCapability: it keeps the providers registered per block entity type; see README.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers = new HashMap<>();

    @Nullable
    @SuppressWarnings("unchecked")
    public T getCapability(BlockEntity blockEntity, C context) {
        ICapabilityProvider<BlockEntity, C, T> provider =
                (ICapabilityProvider<BlockEntity, C, T>) providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
