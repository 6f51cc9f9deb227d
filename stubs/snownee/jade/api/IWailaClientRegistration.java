// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;

import snownee.jade.api.view.*;

public interface IWailaClientRegistration {
    void registerEnergyStorageClient(IClientExtensionProvider<CompoundTag, EnergyView> provider);
}
