// Stand-in for Flux Networks' FluxNetwork: its devices and who may use it.
package sonar.fluxnetworks.common.connection;

import java.util.*;

import net.minecraft.world.entity.player.Player;

import sonar.fluxnetworks.common.device.TileFluxDevice;

public class FluxNetwork {
    public static final int UNDEFINED = -1;
    public static final int CONTROLLER = 4;

    private final int id;
    private final UUID owner;
    public final List<TileFluxDevice> devices = new ArrayList<>();

    FluxNetwork(int id, UUID owner) {
        this.id = id;
        this.owner = owner;
    }

    public int getNetworkID() {
        return id;
    }

    public boolean isValid() {
        return id != UNDEFINED;
    }

    public boolean canPlayerAccess(Player player) {
        return !isValid() || player.getUUID().equals(owner);
    }

    public List<TileFluxDevice> getLogicalDevices(int logic) {
        return devices.stream().filter(device -> logic != CONTROLLER || device.getDeviceType().isController()).toList();
    }
}
