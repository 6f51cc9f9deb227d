package dev.jalvatec.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * State of a solar block: a {@link LongEnergyStorage} buffer and item slots.
 *
 * <p>Work per tick:
 * <ol>
 *   <li>recompute the generation from the time of day and the panel itself (or, for the Merger, from its cards);</li>
 *   <li>add it to the internal buffer;</li>
 *   <li>give the buffer away, in this order: to the items in the charging slots (normal panels only),
 *       then to the neighbours.</li>
 * </ol>
 */
public class SolarBlockEntity extends BlockEntity implements MenuProvider {

    /** 8 trillion RF: the Merger capacity. */
    public static final long MERGER_CAPACITY = 8_000_000_000_000L;

    /**
     * Read once at class load. While it is false, the short-circuit in pushEnergy means
     * FluxCompat.push is never called.
     */
    private static final boolean FLUX = ModList.get().isLoaded("fluxnetworks");

    public static final int CHARGE_SLOTS = 4;
    public static final int MERGER_SLOTS = 12;

    /** Number of synced values in the menu: energy (4), capacity (4) and generation (4), 16 bits each. */
    public static final int DATA_COUNT = 12;

    private final SolarBlock block;
    private final LongEnergyStorage energy;
    private final ItemStackHandler items;

    private long generation;

    /**
     * Each long is split into four 16-bit pieces, lowest first, because one synced data slot
     * carries only 16 bits. SolarMenu.value puts them back together. For example, index 5 holds
     * bits 16 to 31 of the capacity. Index 8 and every index above it read generation.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            long value = switch (index / 4) {
                case 0  -> energy.energy();
                case 1  -> energy.capacity();
                default -> generation;
            };
            return (int) ((value >>> (16 * (index % 4))) & 0xFFFF);
        }

        @Override
        public void set(int index, int value) {
            // read-only on the client side
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public SolarBlockEntity(BlockPos pos, BlockState state) {
        super(JalvatecEnergy.SOLAR.get(), pos, state);
        this.block = (SolarBlock) state.getBlock();
        SolarPanel panel = block.panel();

        // A block without a panel is the Merger.
        this.energy = new LongEnergyStorage(panel != null ? panel.capacity() : MERGER_CAPACITY);

        this.items = panel != null
                // a normal panel charges the energy items placed in its slots
                ? new ItemStackHandler(CHARGE_SLOTS) {
                    @Override
                    public boolean isItemValid(int slot, ItemStack stack) {
                        return stack.getCapability(Capabilities.EnergyStorage.ITEM) != null;
                    }

                    @Override
                    public int getSlotLimit(int slot) {
                        return 1; // a single charging item per slot
                    }

                    @Override
                    protected void onContentsChanged(int slot) {
                        setChanged();
                    }
                }
                // the Merger only takes the panels
                : new ItemStackHandler(MERGER_SLOTS) {
                    @Override
                    public boolean isItemValid(int slot, ItemStack stack) {
                        // Only blocks that carry a panel are accepted, so a Merger item is
                        // refused. The slot limit keeps its default, so the stack count multiplies
                        // the generation.
                        return panelOf(stack) != null;
                    }

                    @Override
                    protected void onContentsChanged(int slot) {
                        setChanged();
                    }
                };
    }

    public SolarBlock block() {
        return block;
    }

    public LongEnergyStorage energy() {
        return energy;
    }

    public ItemStackHandler items() {
        return items;
    }

    @Nullable
    static SolarPanel panelOf(ItemStack stack) {
        return stack.getItem() instanceof BlockItem block && block.getBlock() instanceof SolarBlock solar
                ? solar.panel() : null;
    }

    void serverTick() {
        // generates only when the block above can see the sky
        generation = level.canSeeSky(worldPosition.above()) ? currentGeneration() : 0L;

        // This is read before the insert, so the comparison below covers generation, charging and
        // pushing together.
        long before = energy.energy();
        energy.insert(generation);

        // Only normal panels charge items. The Merger's slots hold its cards.
        if (block.panel() != null) {
            chargeItems();
        }
        pushEnergy();

        if (energy.energy() != before) {
            setChanged(); // only when the stored energy actually changed
        }
    }

    private long currentGeneration() {
        SolarPanel panel = block.panel();
        if (panel != null) {
            return panel.generation(level, false);
        }
        long total = 0; // the Merger: the sum of its cards
        for (int i = 0; i < items.getSlots(); i++) {
            ItemStack stack = items.getStackInSlot(i);
            SolarPanel card = panelOf(stack);
            if (card != null) {
                // An advanced Merger counts every card at its day value. For example, 12 full
                // stacks of 64 maximal panels give 849,346,560 × 768 = 652,298,158,080 RF per
                // tick, well inside a long.
                total += card.generation(level, block.advanced()) * stack.getCount();
            }
        }
        return total;
    }

    private void chargeItems() {
        // Earlier slots are served first, and each may take all that remains. The loop ends once
        // the buffer is empty.
        for (int i = 0; i < items.getSlots() && energy.energy() > 0; i++) {
            IEnergyStorage target = items.getStackInSlot(i).getCapability(Capabilities.EnergyStorage.ITEM);
            if (target != null && target.canReceive()) {
                energy.consume(target.receiveEnergy(energy.getEnergyStored(), false));
            }
        }
    }

    /** Caps the total energy pushed to the neighbours per tick. */
    private long maxOutput() {
        // Normal panels have no cap. The limit applies to the Merger's total over all six sides in
        // one tick.
        return block.panel() != null ? Long.MAX_VALUE
                : block.advanced() ? Integer.MAX_VALUE
                : 100_000_000;
    }

    private void pushEnergy() {
        long budget = maxOutput();
        for (Direction side : Direction.values()) {
            if (energy.energy() <= 0 || budget <= 0) {
                return;
            }
            BlockPos neighbour = worldPosition.relative(side);
            long moved;
            // Flux Networks gets the first try on each side. The plain capability on that side is
            // offered energy only when Flux moves nothing.
            if (FLUX && (moved = FluxCompat.push(level, neighbour, side.getOpposite(), energy, budget)) > 0) {
                budget -= moved; // a Flux Networks block on this side took the energy
                continue;
            }
            IEnergyStorage target = level.getCapability(
                    Capabilities.EnergyStorage.BLOCK, neighbour, side.getOpposite());
            if (target != null && target.canReceive()) {
                // getEnergyStored returns an int, so the minimum always fits the cast, even with a
                // Long.MAX_VALUE budget.
                int accepted = target.receiveEnergy((int) Math.min(energy.getEnergyStored(), budget), false);
                energy.consume(accepted);
                budget -= accepted;
            }
        }
    }

    void dropContents() {
        for (int i = 0; i < items.getSlots(); i++) {
            Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(),
                    items.getStackInSlot(i));
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putLong("energy", energy.energy());
        tag.put("items", items.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key reads as 0.
        energy.setEnergy(tag.getLong("energy"));
        // Without a saved list, the slots keep the empty contents they were built with.
        if (tag.contains("items")) {
            items.deserializeNBT(registries, tag.getCompound("items"));
        }
    }

    @Override
    public Component getDisplayName() {
        return block.getName();
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The server passes the live data. The client menu gets its own copy, which the menu sync
        // fills.
        return new SolarMenu(containerId, inventory, this, data);
    }
}
