package dev.jalvatec.energy;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

/**
 * A solar panel family: same look, one GUI per family.
 * The GUI sprites are {@code container/solar_panel/body_<sprite>} and
 * {@code container/solar_panel/title_<sprite>}.
 *
 * <p>{@code requiredMod} = the panels of this family only exist when the mod is present.
 */
public enum SolarCategory {

    /**
     * The columns are: required mod, sprite suffix, dialog width and height, text and shadow
     * colours as packed ints, slot and inventory dx and dy, and title offset.
     */
    INDUSTRIAL(null,                "industrial", 201, 188, -1314572, -15200487, 0, 0, 0),
    BLOOD     ("bloodmagic",        "blood",      201, 188, -553128,  -15331815, 0, 0, 0),
    BOTANY    ("botania",           "botany",     205, 200, -7217920, -15658722, 2, 6, 6),
    MEKA      ("mekanism",          "meka",       207, 188, -2949413, -15066847, 3, 0, 0),
    DRACONIC  ("draconicevolution", "draconic",   209, 190, -4733,    -13562611, 4, 1, 1),
    AE        ("ae2",               "ae",         201, 188, -1,       -15527658, 0, 0, 0),
    MERGER    (null,                "merger",     201, 188, -986896,  -11555585, 0, 0, 0);

    /** The progress bar position in the GUI. */
    public static final int BAR_X = 36, BAR_Y = 86;

    /** The inventory at the bottom of the dialog: identical on every family. */
    public static final int INVENTORY_X = 21, INVENTORY_Y = 106;

    /** The slots sit to the right of the progress bar, at the height of the energy block. */
    public static final int SLOTS_X = BAR_X + 28;
    /**
     * 86 − 50 = 36, the height of the single row of four charging slots.
     */
    public static final int PANEL_SLOTS_Y = BAR_Y - 50;  // above the progress bar line
    /**
     * 86 − 66 = 20. With rows 19 apart, the Merger's three rows sit at 20, 39 and 58.
     */
    public static final int MERGER_SLOTS_Y = BAR_Y - 66; // the Merger: two extra rows, higher up

    /**
     * These four columns are indexed by slot % 4 in SolarMenu, and both slot counts are multiples
     * of four. The wider step between the second and third column leaves a gap in the middle.
     */
    public static final int[] SLOT_COLUMNS = {0, 18, 39, 57};

    /** Mod required for the family's panels to exist; null = always present. */
    @Nullable
    private final String requiredMod;

    public final ResourceLocation body;
    public final ResourceLocation title;
    public final int width;
    public final int height;
    public final int textColor;
    public final int shadowColor;
    /** Extra offset of the slots and the inventory (dialogs wider than the standard one). */
    public final int dx, dy;
    /** Extra Y offset for the title (fit the text to the dialog header). */
    public final int titleOffset;

    SolarCategory(@Nullable String requiredMod, String sprite, int width, int height,
                  int textColor, int shadowColor, int dx, int dy, int titleOffset) {
        this.requiredMod = requiredMod;
        this.body = JalvatecEnergy.id("container/solar_panel/body_" + sprite);
        this.title = JalvatecEnergy.id("container/solar_panel/title_" + sprite);
        this.width = width;
        this.height = height;
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.dx = dx;
        this.dy = dy;
        this.titleOffset = titleOffset;
    }

    /** Whether this family's panels exist in the current environment. */
    public boolean enabled() {
        // ModList is asked again on every call.
        return requiredMod == null || ModList.get().isLoaded(requiredMod);
    }
}
