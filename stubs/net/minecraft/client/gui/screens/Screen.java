// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static boolean shiftDown;

    protected final Component title;
    protected final Font font = new Font();
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public static boolean hasShiftDown() {
        // Reads a static flag, not the keyboard as Minecraft does.
        return shiftDown;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);
}
