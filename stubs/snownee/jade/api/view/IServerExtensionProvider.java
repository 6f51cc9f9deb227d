// Stand-in for Jade's IServerExtensionProvider.
package snownee.jade.api.view;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.Accessor;

public interface IServerExtensionProvider<T> {
    List<ViewGroup<T>> getGroups(Accessor<?> accessor);

    boolean shouldRequestData(Accessor<?> accessor);

    ResourceLocation getUid();
}
