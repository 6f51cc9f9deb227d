// Stand-in for Minecraft's Font: 6 px a character, and what it drew where.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.*;

public class Font {
    public final int lineHeight = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    public int width(String text) {
        // A fixed 6 px per character; Minecraft measures each glyph.
        return 6 * text.length();
    }

    public int width(Component text) {
        return width(text.getString());
    }

    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose,
                           MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        // Records text and transformed ends instead of drawing.
        drawn.add(new Drawn(text, pose.transformPosition(x, y, 0, new Vector3f()),
                pose.transformPosition(x + width(text), y, 0, new Vector3f())));
        return (int) x + width(text);
    }

    public record Drawn(String text, Vector3f from, Vector3f to) {
    }

    public enum DisplayMode {
        POLYGON_OFFSET
    }
}
