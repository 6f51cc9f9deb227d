// Stand-in for NeoForge's SlotItemHandler: a menu slot over an item handler's slot.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;
    private final int index;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void set(ItemStack stack) {
        itemHandler.setStackInSlot(index, stack);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // An empty stack passes here, unlike NeoForge, which refuses it before asking the handler.
        return itemHandler.isItemValid(index, stack);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize());
    }
}
