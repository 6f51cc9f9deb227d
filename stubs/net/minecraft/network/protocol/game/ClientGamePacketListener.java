// Stand-in for Minecraft's ClientGamePacketListener; see README.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
