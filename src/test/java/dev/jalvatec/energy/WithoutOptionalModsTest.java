/*
 * Loads the mod with no optional mod ids, then checks the creative tab's size and that a Flux
 * configurator used on a plug does nothing.
 */
package dev.jalvatec.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;
import sonar.fluxnetworks.register.RegistryItems;

class WithoutOptionalModsTest {
    @Test
    void loadsIndustrialPanelsOnlyAndNoFluxListener() throws Exception {
        ModLoader.load(OtherMod::register);
        // 14 entries, against 47 in JobsTest, where every optional mod loads.
        assertEquals(11 + 2 + 1, Registries.CREATIVE_MODE_TAB.entries().values().iterator().next().getDisplayItems().size());
        Player player = new Player(new Level());
        player.level().setBlock(JobsTest.AT, OtherMod.PLUG.defaultBlockState(), 3);
        ItemStack configurator = new ItemStack(RegistryItems.FLUX_CONFIGURATOR.get());
        configurator.set(FluxDataComponents.FLUX_CONFIG, new FluxDeviceConfigComponent(1, 5));
        player.getInventory().setItem(0, configurator);
        // With no Flux listener registered, the use passes even though the configurator holds a
        // network id and priority.
        assertEquals(InteractionResult.PASS, player.useItemOn(JobsTest.AT));
    }
}
