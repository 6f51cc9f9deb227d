package dev.jalvatec.energy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.api.energy.IFNEnergyStorage;

/**
 * Delivery into Flux Networks storages. References the Flux API classes directly, so
 * this class must only load when the {@code fluxnetworks} mod is present.
 */
final class FluxCompat {

    private FluxCompat() {
    }

    /**
     * Pushes up to {@code limit} FE into the storage exposed at {@code pos}/{@code side}.
     *
     * @return the amount received, already consumed from {@code energy}
     */
    static long push(Level level, BlockPos pos, Direction side, LongEnergyStorage energy, long limit) {
        IFNEnergyStorage target = level.getCapability(FluxCapabilities.BLOCK, pos, side);
        if (target == null || !target.canReceive()) {
            return 0;
        }

        // Offers the lesser of stored FE and limit, and consumes only what the target took: 500
        // stored, limit 200, target takes 150, leaves 350.
        long accepted = target.receiveEnergyL(Math.min(energy.energy(), limit), false);
        energy.consume(accepted);
        return accepted;
    }
}
