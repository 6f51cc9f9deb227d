/*
 * Feeds solar panels' long-valued energy into Jade's energy display. On the server, getGroups
 * reads the panel's stored energy and capacity into one view group tagged with an "FE" unit. On
 * the client, getClientGroups reads that unit back and turns each view into an EnergyView,
 * dropping any that fail to read. shouldRequestData asks for this data only when a solar panel is
 * targeted, and getUid names the provider.
 */
package dev.jalvatec.energy.compat;

import dev.jalvatec.energy.JalvatecEnergy;
import dev.jalvatec.energy.LongEnergyStorage;
import dev.jalvatec.energy.SolarBlockEntity;

import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.Accessor;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.view.ClientViewGroup;
import snownee.jade.api.view.EnergyView;
import snownee.jade.api.view.IClientExtensionProvider;
import snownee.jade.api.view.IServerExtensionProvider;
import snownee.jade.api.view.ViewGroup;

@WailaPlugin
public class JadeEnergy implements IWailaPlugin, IServerExtensionProvider<CompoundTag>, IClientExtensionProvider<CompoundTag, EnergyView> {
    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEnergyStorage(this, SolarBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerEnergyStorageClient(this);
    }

    @Override
    public List<ViewGroup<CompoundTag>> getGroups(Accessor<?> accessor) {
        if (accessor.getTarget() instanceof SolarBlockEntity solar) {
            LongEnergyStorage energy = solar.energy();
            var group = new ViewGroup<>(List.of(EnergyView.of(energy.energy(), energy.capacity())));
            // The unit goes into the group's extra tag so getClientGroups can recover it on the
            // other side.
            group.getExtraData().putString("Unit", "FE");
            return List.of(group);
        }
        // Any non-solar target yields null rather than an empty list.
        return null;
    }

    @Override
    public List<ClientViewGroup<EnergyView>> getClientGroups(Accessor<?> accessor, List<ViewGroup<CompoundTag>> groups) {
        return groups.stream().map(group -> {
            String unit = group.getExtraData().getString("Unit");
            // EnergyView.read can return null for a view it cannot decode, and the filter drops
            // those before the list is built.
            return new ClientViewGroup<>(group.views.stream().map(view -> EnergyView.read(view, unit)).filter(Objects::nonNull).toList());
        }).toList();
    }

    @Override
    public boolean shouldRequestData(Accessor<?> accessor) {
        return accessor.getTarget() instanceof SolarBlockEntity;
    }

    @Override
    public ResourceLocation getUid() {
        return JalvatecEnergy.id("long_energy");
    }

}
