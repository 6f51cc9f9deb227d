/*
 * Draws a solar panel's container screen. Its size, body sprite, title sprite, colours and offsets
 * all come from the category of the panel's block, read once in the constructor. renderBg draws
 * the body and an energy bar filled from the menu's energy and capacity. render then adds a title
 * cap above the panel, plus either a two-line energy and generation tooltip over the bar or the
 * default slot tooltips. renderLabels is left empty so the stock labels are not drawn as well.
 */
package dev.jalvatec.energy.client;

import dev.jalvatec.energy.JalvatecEnergy;
import dev.jalvatec.energy.LongEnergyStorage;
import dev.jalvatec.energy.SolarCategory;
import dev.jalvatec.energy.SolarMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Solar panel screen — styled per category, with a generation readout in its tooltip. */
public class SolarScreen extends AbstractContainerScreen<SolarMenu> {

    private static final ResourceLocation ENERGY_BAR = JalvatecEnergy.id("container/solar_panel/energy_bar");
    /** Bar fill — the artwork reserves 129x5 for the bar itself, at offset (36, 86). */
    private static final int BAR_WIDTH = 129;
    private static final int BAR_HEIGHT = 5;
    /** Title cap width and text side padding. */
    private static final int TITLE_MIN_WIDTH = 79;
    private static final int TITLE_PADDING = 16;

    private final SolarCategory category;

    public SolarScreen(SolarMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.category = menu.solar().block().category();
        // Set here, before init runs, because init centres leftPos and topPos from imageWidth and
        // imageHeight; setting them later would misplace the whole screen.
        this.imageWidth = category.width;
        this.imageHeight = category.height;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background, bar and slots first, so the title cap and tooltip drawn below land
        // on top of them.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTitle(graphics);

        // Custom tooltip only over the energy bar; the default tooltips everywhere else.
        int barX = leftPos + SolarCategory.BAR_X + category.dx;
        int barY = topPos + SolarCategory.BAR_Y + category.dy;
        // Half-open bounds: a 129-wide bar starting at barX reacts for x from barX up to barX +
        // 128.
        if (mouseX >= barX && mouseX < barX + BAR_WIDTH && mouseY >= barY && mouseY < barY + BAR_HEIGHT) {
            graphics.renderComponentTooltip(font, List.of(
                Component.translatable("tooltip.jalvatec_energy.energy",
                    LongEnergyStorage.format(menu.energy()) + " / " + LongEnergyStorage.format(menu.capacity())),
                Component.translatable("tooltip.jalvatec_energy.generation",
                    LongEnergyStorage.format(menu.generation()))), mouseX, mouseY);
        } else {
            renderTooltip(graphics, mouseX, mouseY);
        }
    }

    private void renderTitle(GuiGraphics graphics) {
        int textWidth = font.width(title);
        // The cap never gets narrower than its artwork. A 40-pixel title gives max(79, 56) = 79,
        // and a 100-pixel title gives 116.
        int titleWidth = Math.max(TITLE_MIN_WIDTH, textWidth + TITLE_PADDING);
        // The draconic title sprite is 22 pixels tall; every other category uses 20.
        int titleHeight = category == SolarCategory.DRACONIC ? 22 : 20;
        int titleX = leftPos + (imageWidth - titleWidth) / 2;
        // Puts the cap's bottom edge 4 pixels above the panel's top, shifted down by the
        // category's titleOffset.
        int titleY = topPos - 4 - titleHeight + category.titleOffset;
        graphics.blitSprite(category.title, titleX, titleY, titleWidth, titleHeight);
        int textX = titleX + (titleWidth - textWidth) / 2;
        // Centres the text vertically in the cap, then nudges it 1 pixel lower.
        int textY = titleY + (titleHeight - font.lineHeight) / 2 + 1;
        // A manual shadow in the category's colour, drawn first and one pixel down-right so the
        // text drawn next covers it; the built-in shadow flag is off for both calls.
        graphics.drawString(font, title, textX + 1, textY + 1, category.shadowColor, false);
        graphics.drawString(font, title, textX, textY, category.textColor, false);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blitSprite(category.body, leftPos, topPos, imageWidth, imageHeight);
        long capacity = menu.capacity();
        // Zero capacity gives an empty bar instead of a division by zero, and min clamps energy
        // above capacity to a full bar. Division is in double so long values keep their fraction:
        // 500 of 1000 gives 64.5, truncated to 64 pixels.
        int fill = capacity > 0 ? (int) (BAR_WIDTH * Math.min(1.0, (double) menu.energy() / capacity)) : 0;
        if (fill > 0) {
            // Copies only the leftmost fill pixels of the 129x5 sprite, so a partial bar is
            // cropped, not squashed.
            graphics.blitSprite(ENERGY_BAR, BAR_WIDTH, BAR_HEIGHT, 0, 0,
                leftPos + SolarCategory.BAR_X + category.dx, topPos + SolarCategory.BAR_Y + category.dy, fill, BAR_HEIGHT);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Drawn as the styled title instead.
    }
}
