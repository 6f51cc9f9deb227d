// Stand-in for Minecraft's Packet; see README.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
