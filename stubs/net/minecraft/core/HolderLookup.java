// Stand-in for Minecraft's HolderLookup; see README.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
