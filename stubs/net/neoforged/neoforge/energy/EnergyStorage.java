// Stand-in for NeoForge's EnergyStorage, the plain buffer other mods' blocks and items use.
package net.neoforged.neoforge.energy;

public class EnergyStorage implements IEnergyStorage {
    private final int capacity;
    private int energy;

    /**
     * No per-call transfer limits, unlike NeoForge's, and canExtract and canReceive always give
     * true.
     */
    public EnergyStorage(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int received = Math.min(capacity - energy, Math.max(0, toReceive));
        if (!simulate) {
            energy += received;
        }
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int extracted = Math.min(energy, Math.max(0, toExtract));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
