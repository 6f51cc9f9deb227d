/*
 * Runs a printed demo. It loads the mod with OtherMod's blocks, then places a solar panel, an
 * energy meter east of it, and another mod's 1K bank south of the meter, and opens the panel's
 * menu. It then runs twenty ticks each of day, night and day. After each phase it renders the
 * client copy of the meter and prints the panel's synced energy, capacity and generation, the
 * bank's energy, the meter's rate and the text last drawn on the meter's face. Finally it renders
 * the panel screen with the mouse on the energy bar and prints the drawn lines and the panel
 * item's tooltip.
 */
package dev.jalvatec.energy;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** A Solar Panel, an Energy Meter and another mod's bank through a day, a night and a day. */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(OtherMod::register);
        Level level = new Level();
        Player player = new Player(level);
        player.setPos(3, 64, 0);
        // Yaw 90 looks west, so the meter placed below faces east, with its back against the panel
        // at x 0.
        player.setYRot(90); // looking west
        BlockPos panelPos = new BlockPos(0, 64, 0), meterPos = new BlockPos(1, 64, 0);
        ItemStack panelItem = new ItemStack(Registries.ITEM.get(JalvatecEnergy.id("solar_panel")));
        ((BlockItem) panelItem.getItem()).place(new BlockPlaceContext(player, panelPos));
        ((BlockItem) JalvatecEnergy.ENERGY_METER.get().asItem()).place(new BlockPlaceContext(player, meterPos));
        // The bank sits on the meter's south side, one of the sides the meter passes energy to
        // from its back.
        level.setBlock(meterPos.relative(Direction.SOUTH), OtherMod.BANK.defaultBlockState(), 3);
        OtherMod.Bank bank = (OtherMod.Bank) level.getBlockEntity(meterPos.relative(Direction.SOUTH));
        EnergyMeterBlockEntity meter = (EnergyMeterBlockEntity) level.getBlockEntity(meterPos);
        System.out.println("Solar Panel, then Energy Meter facing " + meter.front() + ", then a 1K FE bank of another mod");
        player.useItemOn(panelPos);
        // The menu is taken from the client player, so the printed values are the ones synced to
        // the client.
        SolarMenu menu = (SolarMenu) player.client.containerMenu;
        Font font = new Font();
        var renderer = (BlockEntityRenderer<EnergyMeterBlockEntity>) EntityRenderersEvent.RENDERERS
                .get(JalvatecEnergy.ENERGY_METER_BE.get()).create(new BlockEntityRendererProvider.Context(font));
        for (String phase : new String[] {"day", "night", "day"}) {
            // The night flag holds for all twenty ticks of the phase.
            level.night = phase.equals("night");
            for (int i = 0; i < 20; i++) {
                level.tick();
                player.tick();
            }
            // The client copy is rendered because the face shows the synced rate; font.drawn keeps
            // every draw, and the print reads the last one.
            renderer.render((EnergyMeterBlockEntity) level.client.getBlockEntity(meterPos), 0, new PoseStack(), null, 0, 0);
            System.out.printf("%-5s to tick %d: panel has %d of %d FE, makes %d FE/t; bank %d FE; meter %d FE/t,"
                    + " its face shows \"%s\"%n", phase, level.getGameTime(), menu.energy(), menu.capacity(),
                    menu.generation(), bank.energy.getEnergyStored(), meter.energyPerTick(), font.drawn.getLast().text());
        }
        // The screen must be sized before render, because init lays it out from the width and
        // height.
        player.client.screen.init(400, 300);
        GuiGraphics graphics = new GuiGraphics();
        // These coordinates put the mouse over the energy bar, so the energy tooltip is drawn
        // last.
        player.client.screen.render(graphics, 100 + SolarCategory.BAR_X, 56 + SolarCategory.BAR_Y, 0);
        System.out.println("Its screen, the mouse on the energy bar:");
        graphics.lines.forEach(line -> System.out.println("  " + line));
        System.out.println("Its item's tooltip:");
        panelItem.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                .forEach(line -> System.out.println("  " + line.getString()));
    }
}
