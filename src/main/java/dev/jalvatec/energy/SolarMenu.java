/*
 * Builds the solar block's container screen on both sides. The block entity's item handler slots
 * are added first, then the 27 main inventory slots, then the 9 hotbar slots, so every slot index
 * below ownSlots belongs to the block. Energy, capacity and generation travel as twelve 16-bit
 * data slots, and this class rebuilds them into longs. On the client, client() finds the block
 * entity from the position in the open packet and starts with an empty data array that the sync
 * fills in.
 */
package dev.jalvatec.energy;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The solar block's GUI: the block's own slots, the player inventory and the synced energy values.
 */
public class SolarMenu extends AbstractContainerMenu {

    private final SolarBlockEntity solar;
    private final ContainerData data;
    private final int ownSlots;

    public SolarMenu(int containerId, Inventory inventory, SolarBlockEntity solar, ContainerData data) {
        super(JalvatecEnergy.SOLAR_MENU.get(), containerId);
        this.solar = solar;
        this.data = data;
        SolarCategory category = solar.block().category();

        // Merger slots start at y 20 and panel slots at y 36; both are shifted by the family's dy.
        int slotsY = (solar.block().panel() != null
                ? SolarCategory.PANEL_SLOTS_Y
                : SolarCategory.MERGER_SLOTS_Y) + category.dy;
        this.ownSlots = solar.items().getSlots();
        // Slots are laid out four to a row. Slot i sits in column i % 4 and row i / 4, with rows
        // 19 pixels apart, so Merger slot 5 lands at column offset 18 and y = 20 + 19 + dy.
        for (int i = 0; i < ownSlots; i++) {
            addSlot(new SlotItemHandler(solar.items(), i,
                    SolarCategory.SLOTS_X + category.dx + SolarCategory.SLOT_COLUMNS[i % 4],
                    slotsY + i / 4 * 19));
        }

        int inventoryX = SolarCategory.INVENTORY_X + category.dx;
        int inventoryY = SolarCategory.INVENTORY_Y + category.dy;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the main grid. The hotbar (indices 0 to 8)
                // is placed 58 pixels below the top of the grid.
                addSlot(new Slot(inventory, col + row * 9 + 9,
                        inventoryX + col * 18, inventoryY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, inventoryX + col * 18, inventoryY + 58));
        }

        addDataSlots(data);
    }

    /** Client side: reads the block position sent with the menu. */
    public static SolarMenu client(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        SolarBlockEntity solar = (SolarBlockEntity) inventory.player.level().getBlockEntity(buf.readBlockPos());
        return new SolarMenu(containerId, inventory, solar,
                new SimpleContainerData(SolarBlockEntity.DATA_COUNT));
    }

    public SolarBlockEntity solar() {
        return solar;
    }

    /**
     * Rebuilds a long from four 16-bit pieces, low piece first, matching the split in the block
     * entity's data. The mask stops a sign-extended piece from spilling into higher bits. Example:
     * energy 70_000 arrives as 0x1170, 0x0001, 0, 0 and becomes 0x1170 | 0x1 << 16 = 70_000.
     */
    private long value(int part) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (long) (data.get(part * 4 + i) & 0xFFFF) << (16 * i);
        }
        return value;
    }

    public long energy() {
        return value(0);
    }

    public long capacity() {
        return value(1);
    }

    public long generation() {
        return value(2);
    }

    @Override
    public boolean stillValid(Player player) {
        // Uses the vanilla check, which closes the menu once the block at that position is no
        // longer this solar block or the player is too far away.
        return stillValid(ContainerLevelAccess.create(solar.getLevel(), solar.getBlockPos()),
                player, solar.block());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        // Items from block slots move to the player slots, searched from the end so the hotbar
        // fills first. Player items go to the block slots, where SlotItemHandler accepts only what
        // the handler's isItemValid allows.
        boolean moved = index < ownSlots
                ? moveItemStackTo(stack, ownSlots, slots.size(), true)   // panel → inventory
                : moveItemStackTo(stack, 0, ownSlots, false);            // inventory → panel slots
        // Returning EMPTY ends the shift-click loop; returning the copy lets it repeat while items
        // keep moving.
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }
}
