// Stand-in for NeoForge's ItemStackHandler.
package net.neoforged.neoforge.items;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    public int getSlotLimit(int slot) {
        return 99;
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    public CompoundTag serializeNBT(HolderLookup.Provider registries) {
        // Each non-empty stack goes under its slot number as key, unlike NeoForge, which writes an
        // Items list of tags with a Slot byte, plus a Size.
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.isEmpty()) {
                CompoundTag item = new CompoundTag();
                item.putString("id", Registries.ITEM.getKey(stack.getItem()).toString());
                item.putInt("count", stack.getCount());
                tag.put(String.valueOf(i), item);
            }
        }
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) {
        for (int i = 0; i < stacks.size(); i++) {
            CompoundTag item = tag.getCompound(String.valueOf(i));
            stacks.set(i, tag.contains(String.valueOf(i)) ? new ItemStack(
                    Registries.ITEM.get(ResourceLocation.parse(item.getString("id"))), item.getInt("count"))
                    : ItemStack.EMPTY);
        }
    }
}
