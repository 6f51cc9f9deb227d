// Stand-in for Minecraft's GuiGraphics: a readable line per draw.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    /**
     * Records a line instead of drawing; a sprite whose PNG is absent is written as missing.
     */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        lines.add(sprite(sprite) + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public void blitSprite(ResourceLocation sprite, int textureWidth, int textureHeight, int u, int v,
                           int x, int y, int width, int height) {
        lines.add(sprite(sprite) + " at " + x + "," + y + " size " + width + "x" + height
                + " of " + textureWidth + "x" + textureHeight);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        lines.add("text \"" + text.getString() + "\" at " + x + "," + y + " colour " + Integer.toHexString(color));
        return x + font.width(text);
    }

    public void renderComponentTooltip(Font font, List<Component> tooltip, int x, int y) {
        lines.add("tooltip " + tooltip.stream().map(Component::getString).toList());
    }

    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        // Passes a null player and the normal flag, unlike Minecraft.
        renderComponentTooltip(font, stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL), x, y);
    }

    private static String sprite(ResourceLocation id) {
        String png = "assets/" + id.getNamespace() + "/textures/gui/sprites/" + id.getPath() + ".png";
        return (GuiGraphics.class.getClassLoader().getResource(png) != null ? "sprite " : "missing sprite ") + id;
    }
}
