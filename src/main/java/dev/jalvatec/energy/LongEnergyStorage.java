/*
 * Keeps a long energy amount between 0 and a fixed capacity. Mod code changes it through
 * setEnergy, insert and consume. Other code sees an int IEnergyStorage view that can only extract.
 * The static helpers turn FE amounts into text for tooltips and screens.
 */
package dev.jalvatec.energy;

import java.util.Locale;

import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Energy storage backed by a {@code long}. The {@code IEnergyStorage} view is
 * extract-only and reports amounts clamped to the {@code int} range.
 */
public class LongEnergyStorage implements IEnergyStorage {
    private long energy;
    private final long capacity;

    public LongEnergyStorage(long capacity) {
        this.capacity = capacity;
    }

    public long energy() {
        return energy;
    }

    public long capacity() {
        return capacity;
    }

    /**
     * Clamps into range: with capacity 1000, setEnergy(1500) stores 1000 and setEnergy(-5) stores
     * 0.
     */
    public void setEnergy(long energy) {
        this.energy = Math.clamp(energy, 0L, capacity);
    }

    /**
     * Takes only what fits and returns that amount: with capacity 1000 and 900 stored, insert(250)
     * adds 100 and returns 100.
     */
    public long insert(long amount) {
        long added = Math.min(capacity - energy, amount);
        energy += added;
        return added;
    }

    /**
     * Never goes below zero: consuming 500 from 300 leaves 0.
     */
    public void consume(long amount) {
        energy -= Math.min(energy, amount);
    }

    /** Extract-only: nothing can be inserted through the capability. */
    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        return 0;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        // A negative request is treated as 0, and the result never exceeds toExtract, so the cast
        // to int cannot overflow.
        int extracted = (int) Math.min(energy, Math.max(0, toExtract));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return (int) Math.min(energy, Integer.MAX_VALUE);
    }

    @Override
    public int getMaxEnergyStored() {
        return (int) Math.min(capacity, Integer.MAX_VALUE);
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return false;
    }

    /**
     * Groups digits with spaces: 1234567 becomes "1 234 567 FE".
     */
    public static String formatFull(long fe) {
        return String.format(Locale.ROOT, "%,d", fe).replace(',', ' ') + " FE";
    }

    /** SI units with up to two decimals: 1_234_567 becomes "1.23M FE". */
    public static String format(long fe) {
        String[] units = {" FE", "K FE", "M FE", "G FE", "T FE", "P FE"};
        double value = fe;
        int unit = 0;
        // Divides by 1000 until the value is below 1000 or the largest unit is reached.
        while (Math.abs(value) >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }

        // Below 1000 the exact integer is printed; otherwise trailing zeros and a bare point are
        // stripped, so 2_000_000 gives "2.00", then "2M FE".
        String number = unit == 0
                ? String.valueOf(fe)
                : String.format(Locale.ROOT, "%.2f", value).replaceAll("\\.?0+$", "");
        return number + units[unit];
    }
}
