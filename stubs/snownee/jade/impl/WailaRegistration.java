// Stand-in for Jade's registries and its look at a block entity.
package snownee.jade.impl;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import snownee.jade.api.*;
import snownee.jade.api.view.*;

public final class WailaRegistration implements IWailaCommonRegistration, IWailaClientRegistration {
    public static final WailaRegistration INSTANCE = new WailaRegistration();

    private final Map<IServerExtensionProvider<CompoundTag>, Class<? extends BlockEntity>> servers = new LinkedHashMap<>();
    private final List<IClientExtensionProvider<CompoundTag, EnergyView>> clients = new ArrayList<>();

    @Override
    public void registerEnergyStorage(IServerExtensionProvider<CompoundTag> provider, Class<? extends BlockEntity> type) {
        servers.put(provider, type);
    }

    @Override
    public void registerEnergyStorageClient(IClientExtensionProvider<CompoundTag, EnergyView> provider) {
        clients.add(provider);
    }

    /**
     * Jade has no such method; this runs every matching server provider and hands each result to
     * every client provider.
     */
    public List<ClientViewGroup<EnergyView>> look(BlockEntity target) {
        Accessor<BlockEntity> accessor = () -> target;
        List<ClientViewGroup<EnergyView>> shown = new ArrayList<>();
        servers.forEach((server, type) -> {
            if (type.isInstance(target) && server.shouldRequestData(accessor)) {
                List<ViewGroup<CompoundTag>> groups = server.getGroups(accessor);
                clients.forEach(client -> shown.addAll(client.getClientGroups(accessor, groups)));
            }
        });
        return shown;
    }
}
