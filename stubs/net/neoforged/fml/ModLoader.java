// Stand-in for the game's part: it loads the mod as NeoForge does.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import snownee.jade.api.*;
import snownee.jade.impl.WailaRegistration;

public final class ModLoader {
    private static boolean loaded;

    public static synchronized void load(Consumer<IEventBus> otherMods, String... otherModIds) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        List<Class<?>> classes = scan();
        Set<String> ids = new HashSet<>(List.of(otherModIds));
        classes.stream().filter(type -> type.isAnnotationPresent(Mod.class))
                .forEach(type -> ids.add(type.getAnnotation(Mod.class).value()));
        ModList.set(ids);

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        for (Class<?> type : classes) {
            // Its dist list and modid go unread; NeoForge skips subscribers for another dist.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor(IEventBus.class).newInstance(modBus);
            } else if (subscriber != null) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        otherMods.accept(modBus);

        // NeoForge posts a RegisterEvent for every registry, not only these five.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
                Registries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        // Posted on every run here; NeoForge fires these client events only on the client.
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());

        for (Class<?> type : classes) {
            if (ModList.get().isLoaded("jade") && type.isAnnotationPresent(WailaPlugin.class)) {
                IWailaPlugin plugin = (IWailaPlugin) type.getConstructor().newInstance();
                plugin.register(WailaRegistration.INSTANCE);
                plugin.registerClient(WailaRegistration.INSTANCE);
            }
        }
    }

    private static List<Class<?>> scan() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (var url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            for (Path file : Files.walk(root).filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }
}
