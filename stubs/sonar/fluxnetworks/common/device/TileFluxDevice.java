// Stand-in for Flux Networks' TileFluxDevice: a device with its settings, owner and network.
package sonar.fluxnetworks.common.device;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.common.connection.*;

public class TileFluxDevice extends BlockEntity {
    private final FluxDeviceType deviceType;
    private UUID ownerUUID;
    private FluxNetwork network = FluxNetworkData.getNetwork(FluxNetwork.UNDEFINED);
    public int priority;

    public TileFluxDevice(BlockEntityType<?> type, BlockPos pos, BlockState state, FluxDeviceType deviceType) {
        super(type, pos, state);
        this.deviceType = deviceType;
    }

    public FluxDeviceType getDeviceType() {
        return deviceType;
    }

    public int getNetworkID() {
        return network.getNetworkID();
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public boolean canPlayerAccess(Player player) {
        return network.canPlayerAccess(player);
    }

    public void applyComponentsFromItemStack(ItemStack stack) {
        priority = stack.get(FluxDataComponents.FLUX_CONFIG).priority();
    }

    public void connect(FluxNetwork network) {
        this.network.devices.remove(this);
        this.network = network;
        if (network.isValid()) {
            network.devices.add(this);
        }
    }
}
