package dev.jalvatec.energy.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.jalvatec.energy.EnergyMeterBlockEntity;
import dev.jalvatec.energy.LongEnergyStorage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Draws the metered energy per tick flat on the meter's front face. Text is rendered with polygon offset
 * directly against the face.
 */
public class EnergyMeterRenderer implements BlockEntityRenderer<EnergyMeterBlockEntity> {

    // Longest allowed text, in blocks. A fixed font size shrinks the whole number to fit when it runs longer.
    private static final float MAX_TEXT_WIDTH = 0.8f;

    private final Font font;

    public EnergyMeterRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(EnergyMeterBlockEntity meter, float partialTick, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        String text = LongEnergyStorage.format(meter.energyPerTick()) + "/t";

        pose.pushPose();
        // Moves to the block centre so the rotation below turns the text about the middle of the
        // block.
        pose.translate(0.5, 0.5, 0.5);
        // Turn the text plane towards the meter's front, then move it just outside that face.
        pose.mulPose(Axis.YP.rotationDegrees(-meter.front().toYRot()));
        // 0.501 is a thousandth of a block past the face (half a block is 0.5), keeping the text
        // off the face surface.
        pose.translate(0.0, 0.0, 0.501);

        // Fixed font size, shrunk to fit when the number runs long. Never enlarged, so short values look the same.
        float scale = Math.min(1 / 64f, MAX_TEXT_WIDTH / font.width(text));
        // Y is negated because font coordinates grow downward. Example: 64 px of text at 1/64
        // would span 1 block, over the 0.8 limit, so the scale becomes 0.8 / 64 = 0.0125. At 40
        // px, 0.8 / 40 = 0.02 is larger, so 1/64 stays.
        pose.scale(scale, -scale, scale);
        // Centred on the pivot in both axes and drawn full-bright, so the reading does not darken
        // with the block's light level.
        font.drawInBatch(text, -font.width(text) / 2f, -font.lineHeight / 2f, 0xFF55FF55, false,
                pose.last().pose(), buffers, Font.DisplayMode.POLYGON_OFFSET, 0, LightTexture.FULL_BRIGHT);
        pose.popPose();
    }
}
