// Stand-in for Jade's IClientExtensionProvider.
package snownee.jade.api.view;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.Accessor;

public interface IClientExtensionProvider<IN, OUT> {
    List<ClientViewGroup<OUT>> getClientGroups(Accessor<?> accessor, List<ViewGroup<IN>> groups);

    ResourceLocation getUid();
}
