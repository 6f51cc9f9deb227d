// Stand-in for Flux Networks' FluxTranslate.
package sonar.fluxnetworks.api;

import net.minecraft.network.chat.Component;

public final class FluxTranslate {
    public static final Component CONFIG_PASTED = Component.translatable("info.fluxnetworks.configurator.pasted");
}
