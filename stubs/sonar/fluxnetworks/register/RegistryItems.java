// Stand-in for Flux Networks' RegistryItems.
package sonar.fluxnetworks.register;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class RegistryItems {
    /**
     * Plain unregistered Item here, unlike the mod's registered configurator item.
     */
    private static final Item CONFIGURATOR = new Item(new Item.Properties());
    public static final Supplier<Item> FLUX_CONFIGURATOR = () -> CONFIGURATOR;
}
