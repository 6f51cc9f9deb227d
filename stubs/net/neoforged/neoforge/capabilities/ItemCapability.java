// Stand-in for NeoForge's ItemCapability: it keeps the providers registered per item; see README.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public final class ItemCapability<T, C> {
    final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new HashMap<>();

    @Nullable
    public T getCapability(ItemStack stack, C context) {
        ICapabilityProvider<ItemStack, C, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.getCapability(stack, context);
    }
}
