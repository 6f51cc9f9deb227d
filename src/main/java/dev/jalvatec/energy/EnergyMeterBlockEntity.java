/*
 * Works as a one-way pass-through that measures the FE it forwards. Energy offered to the back
 * face is passed on within the same call to the neighbours on the four side faces. Each real,
 * non-simulated transfer adds to a per-tick counter. serverTick moves that counter into
 * energyPerTick once per tick. At most once every SYNC_INTERVAL ticks, and only when the rate has
 * changed, it sends the rate to clients in the update tag, which loadAdditional reads back there.
 */
package dev.jalvatec.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class EnergyMeterBlockEntity extends BlockEntity {

    /** Client sync period in ticks. */
    private static final int SYNC_INTERVAL = 10;

    /**
     * Running total of FE moved since the last serverTick; only forward adds to it, and serverTick
     * zeroes it.
     */
    private long transferredThisTick;
    private long energyPerTick;
    /**
     * Last rate sent to clients; starting at -1 makes the first sync window send the initial rate
     * of 0, since 0 differs from -1.
     */
    private long syncedPerTick = -1;
    /**
     * True only while forward is looping over neighbours, so a neighbour that feeds energy back
     * into this meter during that loop is turned away.
     */
    private boolean transferring;

    /**
     * Back-face input: forwards received FE to the neighbours on the four remaining sides.
     * Returns 0 on re-entrant calls so mutual meters stop instead of recursing forever. The
     * reported accepted amount excludes FE that the neighbours couldn't take, so pushers keep
     * their leftovers.
     */
    private final IEnergyStorage input = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            return forward(toReceive, simulate);
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return 0;
        }

        @Override
        public int getMaxEnergyStored() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /** Side faces: an inert storage that neither accepts nor gives FE. */
    private final IEnergyStorage output = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            return 0;
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            return 0;
        }

        @Override
        public int getEnergyStored() {
            return 0;
        }

        @Override
        public int getMaxEnergyStored() {
            return 0;
        }

        @Override
        public boolean canExtract() {
            return false;
        }

        @Override
        public boolean canReceive() {
            return false;
        }
    };

    public EnergyMeterBlockEntity(BlockPos pos, BlockState state) {
        super(JalvatecEnergy.ENERGY_METER_BE.get(), pos, state);
    }

    public Direction front() {
        return getBlockState().getValue(EnergyMeterBlock.FACING);
    }

    /** FE forwarded during the last tick (counter swap in {@link #serverTick()}). */
    public long energyPerTick() {
        return energyPerTick;
    }

    /**
     * Resolves the capability per face: a null side or the front gives no storage, the back gives
     * the forwarding input, and the four remaining faces give the storage that refuses everything.
     */
    public @Nullable IEnergyStorage energy(@Nullable Direction side) {
        if (side == null || side == front()) {
            return null;
        }

        return side == front().getOpposite() ? input : output;
    }

    /**
     * Offers what is left to each side neighbour in Direction.values() order, skipping front and
     * back, and asks for each capability on the face touching this block. For example, 1000 FE
     * with a first neighbour taking 600 and a second taking 400 reaches 0, breaks out of the loop
     * and returns 1000. If no neighbour accepts, it returns 0.
     */
    private int forward(int amount, boolean simulate) {
        if (transferring || amount <= 0) {
            return 0;
        }

        transferring = true;
        int left = amount;

        // The finally block clears the flag even if a neighbour throws; otherwise every later call
        // would hit the re-entry check and return 0.
        try {
            Direction front = front();
            for (Direction direction : Direction.values()) {
                if (left <= 0) {
                    break;
                }
                if (direction == front || direction == front.getOpposite()) {
                    continue;
                }

                IEnergyStorage target = level.getCapability(
                        Capabilities.EnergyStorage.BLOCK,
                        worldPosition.relative(direction),
                        direction.getOpposite()
                );
                if (target == null || !target.canReceive()) {
                    continue;
                }

                left -= target.receiveEnergy(left, simulate);
            }
        } finally {
            transferring = false;
        }

        int moved = amount - left;
        // Simulated offers still query neighbours in simulate mode but must not count toward the
        // displayed rate.
        if (!simulate) {
            transferredThisTick += moved;
        }
        return moved;
    }

    /** Called once per server tick: snapshots the rate for display. */
    void serverTick() {
        energyPerTick = transferredThisTick;
        transferredThisTick = 0;

        // The rate is sent only on game times that are multiples of 10, and only when it differs
        // from the last value sent, which keeps update packets rare when the flow is steady.
        if (level.getGameTime() % SYNC_INTERVAL == 0 && energyPerTick != syncedPerTick) {
            syncedPerTick = energyPerTick;
            BlockState state = getBlockState();
            // Passing the same state as old and new with UPDATE_CLIENTS only triggers the block
            // entity data packet built by getUpdatePacket.
            level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Carries only the rate, so clients receive nothing else from this block entity.
        CompoundTag tag = new CompoundTag();
        tag.putLong("per_tick", energyPerTick);
        return tag;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Client-side updates from the data packet arrive here. getLong yields 0 when "per_tick"
        // is absent.
        energyPerTick = tag.getLong("per_tick");
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
