// Stand-in for Minecraft's MultiBufferSource; see README.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
