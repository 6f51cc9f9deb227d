// Stand-in for NeoForge's EntityRenderersEvent, fired on the mod bus; it keeps the renderers bound.
package net.neoforged.neoforge.client.event;

import java.util.*;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    /**
     * NeoForge's event has no such map; bound renderers are kept here.
     */
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> RENDERERS = new HashMap<>();

    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                        BlockEntityRendererProvider<T> provider) {
            RENDERERS.put(type, provider);
        }
    }
}
