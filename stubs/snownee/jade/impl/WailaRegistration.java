// Stand-in for Jade's registries and its look at a block entity; see README.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import snownee.jade.api.Accessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.view.ClientViewGroup;
import snownee.jade.api.view.EnergyView;
import snownee.jade.api.view.IClientExtensionProvider;
import snownee.jade.api.view.IServerExtensionProvider;
import snownee.jade.api.view.ViewGroup;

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

    public List<ClientViewGroup<EnergyView>> look(BlockEntity target) {
        Accessor<BlockEntity> accessor = () -> target;
        List<ClientViewGroup<EnergyView>> shown = new ArrayList<>();
        servers.forEach((server, type) -> {
            if (type.isInstance(target) && server.shouldRequestData(accessor)) {
                List<ViewGroup<CompoundTag>> groups = server.getGroups(accessor);
                clients.stream().filter(client -> groups != null && client.getUid().equals(server.getUid()))
                        .forEach(client -> shown.addAll(client.getClientGroups(accessor, groups)));
            }
        });
        return shown;
    }
}
