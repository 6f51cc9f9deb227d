/*
 * Holds the fixed table of solar panel tiers and picks each tier's output per tick from the
 * world's time and weather. ALL lists the tiers, and BY_ID indexes them by id for lookups. The
 * block entity calls generation() on each server tick that the block sees the sky, either for its
 * own panel or for each panel card in a Merger. capacity sizes a normal panel's energy buffer, and
 * category picks its GUI skin and whether its mod must be loaded.
 */
package dev.jalvatec.energy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A solar panel tier: its generation per tick by day, in rain and at night, its buffer capacity
 * and the family it belongs to.
 */
public record SolarPanel(
        String id,
        long day,   // generation by day
        long rain,
        long night,
        long capacity, // internal buffer
        SolarCategory category
) {

    /**
     * In every row, rain is half of day and night is a quarter, for example 32, 16, 8. In the
     * Industrial, Mekanism, Draconic and AE rows, capacity is four times day, so a full buffer
     * holds four ticks of daytime output (32 → 128). The Blood and Botany rows use larger buffers,
     * such as 2_560 for a day rate of 96. No row uses MERGER, since the Merger block has no panel
     * of its own. The maximal capacity, 3_397_386_240, exceeds int range and needs the L suffix.
     */
    public static final List<SolarPanel> ALL = List.of(
            // -- Industrial --
            new SolarPanel("solar_panel",          32,        16,        8,         128,          SolarCategory.INDUSTRIAL),
            new SolarPanel("advanced_solar_panel",  128,       64,        32,        512,         SolarCategory.INDUSTRIAL),
            new SolarPanel("hybrid_solar_panel",    768,       384,       192,       3_072,       SolarCategory.INDUSTRIAL),
            new SolarPanel("ultimate_hybrid_solar_panel",  6_144,     3_072,     1_536,     24_576,     SolarCategory.INDUSTRIAL),
            new SolarPanel("quantum_solar_panel",        73_728,    36_864,    18_432,    294_912,    SolarCategory.INDUSTRIAL),
            new SolarPanel("spectral_solar_panel",       589_824,  294_912,  147_456,  2_359_296,  SolarCategory.INDUSTRIAL),
            new SolarPanel("electromagnetic_solar_panel",        2_359_296,  1_179_648,  589_824,  9_437_184,  SolarCategory.INDUSTRIAL),
            new SolarPanel("photonic_solar_panel",       14_155_776, 7_077_888, 3_538_944, 56_623_104, SolarCategory.INDUSTRIAL),
            new SolarPanel("niotic_solar_panel",        42_467_328, 21_233_664, 10_616_832, 169_869_312, SolarCategory.INDUSTRIAL),
            new SolarPanel("neutronium_solar_panel",      84_934_656, 42_467_328, 21_233_664, 339_738_624, SolarCategory.INDUSTRIAL),
            new SolarPanel("maximal_solar_panel",       849_346_560, 424_673_280, 212_336_640, 3_397_386_240L, SolarCategory.INDUSTRIAL),
            // -- Blood Magic --
            new SolarPanel("limbo_solar_panel",          96,          48,          24,          2_560,        SolarCategory.BLOOD),
            new SolarPanel("lust_solar_panel",         768,         384,         192,         10_240,      SolarCategory.BLOOD),
            new SolarPanel("gluttony_solar_panel",       6_144,       3_072,       1_536,       163_840,    SolarCategory.BLOOD),
            new SolarPanel("miserliness_solar_panel",      49_152,      24_576,      12_288,      655_360,    SolarCategory.BLOOD),
            new SolarPanel("anger_solar_panel",          196_608,      98_304,      49_152,     2_621_440,  SolarCategory.BLOOD),
            new SolarPanel("hersey_solar_panel",       786_432,     393_216,     196_608,    10_485_760, SolarCategory.BLOOD),
            new SolarPanel("violence_solar_panel",      3_145_728,    1_572_864,    786_432,    41_943_040, SolarCategory.BLOOD),
            new SolarPanel("liar_solar_panel",      12_582_912,   6_291_456,  3_145_728,  167_772_160, SolarCategory.BLOOD),
            new SolarPanel("traitor_solar_panel",    50_331_648,   25_165_824, 12_582_912, 671_088_640, SolarCategory.BLOOD),
            // -- Botania: Nine Worlds --
            new SolarPanel("helheim_solar_panel",     96,         48,         24,         2_560,       SolarCategory.BOTANY),
            new SolarPanel("nidavellir_solar_panel",      768,        384,        192,        10_240,      SolarCategory.BOTANY),
            new SolarPanel("niflheim_solar_panel",    6_144,      3_072,      1_536,      163_840,    SolarCategory.BOTANY),
            new SolarPanel("muspelheim_solar_panel",  49_152,     24_576,     12_288,     655_360,    SolarCategory.BOTANY),
            new SolarPanel("jotunheim_solar_panel",    196_608,    98_304,     49_152,     2_621_440,   SolarCategory.BOTANY),
            new SolarPanel("midgard_solar_panel",  786_432,    393_216,    196_608,    10_485_760, SolarCategory.BOTANY),
            new SolarPanel("alfheim_solar_panel", 3_145_728,  1_572_864,    786_432,    41_943_040, SolarCategory.BOTANY),
            new SolarPanel("vanheim_solar_panel", 12_582_912, 6_291_456, 3_145_728,  167_772_160, SolarCategory.BOTANY),
            new SolarPanel("asgard_solar_panel",    50_331_648,   25_165_824, 12_582_912, 671_088_640, SolarCategory.BOTANY),
            // -- Mekanism --
            new SolarPanel("acid_mist_solar_panel",            589_824,   294_912,   147_456,   2_359_296,   SolarCategory.MEKA),
            new SolarPanel("sulfurous_emission_solar_panel",          2_359_296, 1_179_648, 589_824,   9_437_184,   SolarCategory.MEKA),
            new SolarPanel("uranium_vortex_solar_panel",         14_155_776, 7_077_888, 3_538_944, 56_623_104, SolarCategory.MEKA),
            new SolarPanel("fluorine_radiance_solar_panel",    42_467_328, 21_233_664, 10_616_832, 169_869_312, SolarCategory.MEKA),
            new SolarPanel("zero_decay_solar_panel",           84_934_656, 42_467_328, 21_233_664, 339_738_624, SolarCategory.MEKA),
            // -- Draconic Evolution and AE2 --
            new SolarPanel("dragon_heart_solar_panel",           589_824,   294_912,   147_456,   2_359_296,   SolarCategory.DRACONIC),
            new SolarPanel("wyvern_flame_solar_panel",          2_359_296, 1_179_648, 589_824,   9_437_184,   SolarCategory.DRACONIC),
            new SolarPanel("awakened_spark_solar_panel",        14_155_776, 7_077_888, 3_538_944, 56_623_104, SolarCategory.DRACONIC),
            new SolarPanel("chaotic_impulse_solar_panel",      42_467_328, 21_233_664, 10_616_832, 169_869_312, SolarCategory.DRACONIC),
            new SolarPanel("singularity_core_solar_panel",   84_934_656, 42_467_328, 21_233_664, 339_738_624, SolarCategory.DRACONIC),
            new SolarPanel("quartz_glimmer_solar_panel",             589_824,   294_912,   147_456,   2_359_296,   SolarCategory.AE),
            new SolarPanel("fluix_flow_solar_panel",            2_359_296, 1_179_648, 589_824,   9_437_184,   SolarCategory.AE),
            new SolarPanel("quantum_echo_solar_panel",          14_155_776, 7_077_888, 3_538_944, 56_623_104, SolarCategory.AE),
            new SolarPanel("spatial_link_solar_panel",       42_467_328, 21_233_664, 10_616_832, 169_869_312, SolarCategory.AE),
            new SolarPanel("network_infinity_solar_panel",   84_934_656, 42_467_328, 21_233_664, 339_738_624, SolarCategory.AE)
    );

    /**
     * Must stay after ALL: static initializers run top to bottom, and the block below would read a
     * null ALL if the order were reversed. Each id maps to its record; a repeated id would keep
     * only the later entry.
     */
    private static final Map<String, SolarPanel> BY_ID = new HashMap<>();
    static {
        ALL.forEach(panel -> BY_ID.put(panel.id, panel));
    }

    @Nullable
    public static SolarPanel byId(String id) {
        // Returns null for an id not in ALL, so callers must handle a missing tier.
        return BY_ID.get(id);
    }

    /** Generation at the given moment (RF/tick). {@code alwaysDay}: ignore night and rain. */
    public long generation(Level level, boolean alwaysDay) {
        // The Merger block entity passes its advanced flag here, so an advanced Merger counts each
        // card at its day rate even at night or in rain. A stack of 3 quantum cards then gives 3 ×
        // 73_728 = 221_184 per tick.
        if (alwaysDay) {
            return day;
        }
        // Night is checked before rain, so a rainy night yields night, not rain: a quantum panel
        // gives 18_432, not 36_864.
        if (level.isNight()) {
            return night;
        }
        // By day, rain halves the output of every tier in ALL; for example, 73_728 drops to
        // 36_864.
        return level.isRaining() ? rain : day;
    }
}
