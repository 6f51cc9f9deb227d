package dev.jalvatec.energy;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.api.FluxTranslate;
import sonar.fluxnetworks.common.connection.FluxNetwork;
import sonar.fluxnetworks.common.connection.FluxNetworkData;
import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;
import sonar.fluxnetworks.common.device.TileFluxDevice;
import sonar.fluxnetworks.register.RegistryItems;

/**
 * Replaces the flux configurator's config paste on the server: the copied settings are
 * applied to the device, which is then connected to the copied network unless that
 * network already has a controller (for controller devices) or the player can't access
 * it. Joining a valid network hands the device to the player. After a paste the event is
 * cancelled.
 */
final class FluxConfiguratorFix {

    /** Device-type filter passed to {@code getLogicalDevices} to find controllers. */
    private static final int CONTROLLERS = 4;

    private FluxConfiguratorFix() {
    }

    static void register() {
        NeoForge.EVENT_BUS.addListener(FluxConfiguratorFix::onRightClick);
    }

    private static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        // Client side, sneaking, other items and non-Flux blocks all fall through to the default
        // handling.
        if (event.getLevel().isClientSide() || event.getEntity().isShiftKeyDown()
                || !stack.is(RegistryItems.FLUX_CONFIGURATOR.get())
                || !(event.getLevel().getBlockEntity(event.getPos()) instanceof TileFluxDevice device)) {
            return;
        }

        // No copied config or no access to the device: leave it to Flux's own handling.
        FluxDeviceConfigComponent config = stack.get(FluxDataComponents.FLUX_CONFIG);
        if (config == null || !device.canPlayerAccess(event.getEntity())) {
            return;
        }

        // Apply the copied settings but keep the device's current network; connecting is handled below.
        ItemStack settings = stack.copy();
        // The device's current network ID replaces the copied one, so applying settings alone
        // never switches networks.
        settings.set(FluxDataComponents.FLUX_CONFIG, config.withNetwork(device.getNetworkID()));
        device.applyComponentsFromItemStack(settings);

        FluxNetwork network = FluxNetworkData.getNetwork(config.networkId());
        if (config.networkId() != device.getNetworkID()) {
            // A controller can't join a network that already has a controller; the refusal shows
            // on the action bar.
            if (device.getDeviceType().isController() && !network.getLogicalDevices(CONTROLLERS).isEmpty()) {
                event.getEntity().displayClientMessage(Component.translatable("gui.fluxnetworks.response.hascontroller"), true);
            } else if (!network.isValid() || network.canPlayerAccess(event.getEntity())) {
                if (network.isValid()) {
                    // Joining a valid network hands the device to the player.
                    device.setOwnerUUID(event.getEntity().getUUID());
                }
                device.connect(network);
            }
        }

        // The paste message and cancellation happen even when joining was refused, because the
        // settings have already been applied.
        event.getEntity().displayClientMessage(FluxTranslate.CONFIG_PASTED, false);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Cancelling stops Flux's own paste and any other handling of this click.
        event.setCanceled(true);
    }

}
