/*
 * Hooks client-only setup into the mod event bus. When the loader fires its registration events,
 * the solar menu type is bound to its screen factory and the energy meter block entity type is
 * bound to its renderer. The bus calls both static handlers, and the private constructor keeps the
 * class from being instantiated.
 */
package dev.jalvatec.energy.client;

import dev.jalvatec.energy.JalvatecEnergy;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Registers the client-side screen binding and the energy-meter renderer. */
@EventBusSubscriber(modid = JalvatecEnergy.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(JalvatecEnergy.SOLAR_MENU.get(), SolarScreen::new);
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(JalvatecEnergy.ENERGY_METER_BE.get(), EnergyMeterRenderer::new);
    }
}
