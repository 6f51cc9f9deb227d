package dev.jalvatec.energy;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Plays the game's part: a Solar Panel, an Energy Meter east of it with its back to the panel, and another mod's
 * battery bank beside the meter, through a day, a night and a second day; then the panel's screen and its item.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(OtherMod::register);
        Level level = new Level();
        Player player = new Player(level);
        player.setPos(3.5, 64, 0.5);
        player.setYRot(90); // looking west

        BlockPos panelPos = new BlockPos(0, 64, 0), meterPos = new BlockPos(1, 64, 0);
        BlockItem panelItem = (BlockItem) Registries.ITEM.get(JalvatecEnergy.id("solar_panel"));
        panelItem.place(new BlockPlaceContext(player, panelPos));
        ((BlockItem) JalvatecEnergy.ENERGY_METER.get().asItem()).place(new BlockPlaceContext(player, meterPos));
        level.setBlock(meterPos.relative(Direction.SOUTH), OtherMod.BANK.defaultBlockState(), 3);
        OtherMod.Bank bank = (OtherMod.Bank) level.getBlockEntity(meterPos.relative(Direction.SOUTH));
        EnergyMeterBlockEntity meter = (EnergyMeterBlockEntity) level.getBlockEntity(meterPos);
        System.out.println("A Solar Panel; an Energy Meter east of it, its front to the " + meter.front()
                + "; a battery bank of another mod (1K FE) south of the meter. Right-click on the panel:");

        player.useItemOn(panelPos);
        SolarMenu menu = (SolarMenu) player.client.containerMenu;
        Font font = new Font();
        BlockEntityRenderer<EnergyMeterBlockEntity> renderer = (BlockEntityRenderer<EnergyMeterBlockEntity>)
                EntityRenderersEvent.RENDERERS.get(JalvatecEnergy.ENERGY_METER_BE.get())
                        .create(new BlockEntityRendererProvider.Context(font));
        for (String phase : new String[] {"day", "night", "day"}) {
            level.night = phase.equals("night");
            for (int i = 0; i < 20; i++) {
                level.tick();
                player.tick();
            }
            renderer.render((EnergyMeterBlockEntity) level.client.getBlockEntity(meterPos), 0, new PoseStack(), null,
                    LightTexture.FULL_BRIGHT, 0);
            System.out.printf("%-5s to tick %d: panel stores %s of %s, makes %s/t; bank holds %s; meter %s/t,"
                            + " its face shows \"%s\"%n", phase, level.getGameTime(),
                    LongEnergyStorage.format(menu.energy()), LongEnergyStorage.format(menu.capacity()),
                    LongEnergyStorage.format(menu.generation()), LongEnergyStorage.format(bank.energy.getEnergyStored()),
                    LongEnergyStorage.format(meter.energyPerTick()), font.drawn.getLast().text());
        }

        Screen screen = player.client.screen;
        screen.init(400, 300);
        SolarCategory category = SolarCategory.INDUSTRIAL;
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, (400 - category.width) / 2 + SolarCategory.BAR_X + 1,
                (300 - category.height) / 2 + SolarCategory.BAR_Y + 1, 0);
        System.out.println("The panel's screen, with the mouse on the energy bar:");
        graphics.lines.forEach(line -> System.out.println("  " + line));
        System.out.println("The Solar Panel item's tooltip:");
        new ItemStack(panelItem).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)
                .forEach(line -> System.out.println("  " + line.getString()));
    }
}
