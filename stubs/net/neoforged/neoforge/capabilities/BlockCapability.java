// Stand-in for NeoForge's BlockCapability: it keeps the providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers = new HashMap<>();
    public T getCapability(BlockEntity blockEntity, C context) {
        ICapabilityProvider<BlockEntity, C, T> provider =
                (ICapabilityProvider<BlockEntity, C, T>) providers.get(blockEntity.getType());
        return provider == null ? null : provider.getCapability(blockEntity, context);
    }
}
