// Stand-in for Flux Networks' FluxNetworkData: the networks by id.
package sonar.fluxnetworks.common.connection;

import java.util.*;

import net.minecraft.world.entity.player.Player;

public final class FluxNetworkData {
    private static final FluxNetwork INVALID = new FluxNetwork(FluxNetwork.UNDEFINED, null);
    private static final Map<Integer, FluxNetwork> NETWORKS = new HashMap<>();

    public static FluxNetwork getNetwork(int id) {
        return NETWORKS.getOrDefault(id, INVALID);
    }

    public static FluxNetwork createNetwork(Player owner) {
        FluxNetwork network = new FluxNetwork(NETWORKS.size() + 1, owner.getUUID());
        NETWORKS.put(network.getNetworkID(), network);
        return network;
    }
}
