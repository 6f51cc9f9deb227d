// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots sent as shorts, stack moving.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public AbstractContainerMenu remote;
    private final MenuType<?> menuType;
    private ContainerData data = new SimpleContainerData(0);
    private int[] sent = {};

    /**
     * The id is ignored; Minecraft keeps it as containerId.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block) && player.canInteractWithBlock(pos, 4.0), true);
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /**
     * Replaces any earlier data, where Minecraft appends to its data slots.
     */
    protected void addDataSlots(ContainerData data) {
        this.data = data;
        sent = new int[data.getCount()];
    }

    /**
     * Syncs only data slots; Minecraft also sends changed slot stacks and the carried item.
     */
    public void broadcastChanges() {
        for (int i = 0; i < sent.length; i++) {
            if (data.get(i) != sent[i]) {
                sent[i] = data.get(i);
                remote.setData(i, (short) sent[i]);
            }
        }
    }

    public void setData(int id, int value) {
        data.set(id, value);
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverse ? end - 1 - i : start + i);
            ItemStack target = slot.getItem();
            if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                int added = Math.min(stack.getCount(), slot.getMaxStackSize(target) - target.getCount());
                if (added > 0) {
                    target.setCount(target.getCount() + added);
                    stack.shrink(added);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverse ? end - 1 - i : start + i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                slot.setChanged();
                return true;
            }
        }
        return moved;
    }
}
