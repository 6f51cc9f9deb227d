// Stand-in for Jade's EnergyView: energy and capacity, written into a tag and read back with a unit.
package snownee.jade.api.view;

import net.minecraft.nbt.CompoundTag;

public record EnergyView(long current, long max, String unit) {
    public static CompoundTag of(long current, long max) {
        CompoundTag tag = new CompoundTag();
        tag.putLong("Cur", current);
        tag.putLong("Max", max);
        return tag;
    }
    public static EnergyView read(CompoundTag tag, String unit) {
        return tag.contains("Cur") && tag.contains("Max")
                ? new EnergyView(tag.getLong("Cur"), tag.getLong("Max"), unit) : null;
    }
}
