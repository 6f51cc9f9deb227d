// Stand-in for Jade's ViewGroup: the views a server provider sends, with extra data.
package snownee.jade.api.view;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class ViewGroup<T> {
    public final List<T> views;
    private final CompoundTag extraData = new CompoundTag();

    public ViewGroup(List<T> views) {
        this.views = views;
    }

    public CompoundTag getExtraData() {
        return extraData;
    }
}
