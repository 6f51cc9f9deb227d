// Stand-in for Jade's IWailaCommonRegistration.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import snownee.jade.api.view.IServerExtensionProvider;

public interface IWailaCommonRegistration {
    void registerEnergyStorage(IServerExtensionProvider<CompoundTag> provider, Class<? extends BlockEntity> type);
}
