// Stand-in for Flux Networks' FluxDataComponents.
package sonar.fluxnetworks.api;

import net.minecraft.core.component.DataComponentType;

import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;

public final class FluxDataComponents {
    public static final DataComponentType<FluxDeviceConfigComponent> FLUX_CONFIG = new DataComponentType<>();
}
