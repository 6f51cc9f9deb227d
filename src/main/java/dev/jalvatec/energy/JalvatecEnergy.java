/*
 * Mod entry point that queues every block, item, block entity type, menu and creative tab on
 * deferred registers, then attaches them and the capability listener to the mod bus. Solar blocks
 * go through solar(), which also records them in SOLAR_BLOCKS. The SOLAR block entity type reads
 * that list only when its supplier runs during registration. By then the constructor has added
 * every panel and both mergers. Energy capabilities are wired per block entity in
 * registerCapabilities.
 */
package dev.jalvatec.energy;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(JalvatecEnergy.MOD_ID)
public final class JalvatecEnergy {
    public static final String MOD_ID = "jalvatec_energy";

    /**
     * Each deferred register only collects suppliers here; the objects are created when the
     * register, attached in the constructor, processes its registry event.
     */
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MOD_ID);

    /**
     * Filled by solar() during the constructor and read by the SOLAR supplier; it always holds at
     * least the two mergers.
     */
    private static final List<DeferredBlock<SolarBlock>> SOLAR_BLOCKS = new ArrayList<>();

    /**
     * Calls get() on every recorded solar block, so it depends on the block registry having been
     * filled before block entity types are built.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SolarBlockEntity>> SOLAR =
            BLOCK_ENTITIES.register("solar", () -> BlockEntityType.Builder.of(
                    SolarBlockEntity::new,
                    SOLAR_BLOCKS.stream().map(DeferredHolder::get).toArray(Block[]::new)
            ).build(null));

    public static final DeferredBlock<EnergyMeterBlock> ENERGY_METER =
            BLOCKS.register("energy_meter", () -> new EnergyMeterBlock(properties()));

    /**
     * Bound to the meter block only; EnergyMeterBlockEntity's constructor looks this type up
     * through ENERGY_METER_BE.get().
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EnergyMeterBlockEntity>> ENERGY_METER_BE =
            BLOCK_ENTITIES.register("energy_meter", () -> BlockEntityType.Builder.of(
                    EnergyMeterBlockEntity::new, ENERGY_METER.get()
            ).build(null));

    /**
     * SolarMenu::client builds the client-side menu from the extra buffer that
     * SolarBlock.useWithoutItem fills with the block position.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SolarMenu>> SOLAR_MENU =
            MENUS.register("solar", () -> IMenuTypeExtension.create(SolarMenu::client));

    public JalvatecEnergy(IEventBus modBus) {
        // Flux Networks interop (see FluxConfiguratorFix), only when the mod is present.
        if (ModList.get().isLoaded("fluxnetworks")) {
            // FluxConfiguratorFix references Flux Networks classes directly, so it is only touched
            // when that mod is loaded.
            FluxConfiguratorFix.register();
        }

        // One block per panel whose category is enabled.
        for (SolarPanel panel : SolarPanel.ALL) {
            // A panel in a disabled category gets neither a block nor an item, so it never appears
            // in the game or in the SOLAR type's block list.
            if (panel.category().enabled()) {
                solar(panel.id(), () -> new SolarBlock(panel, false, properties()));
            }
        }

        // Mergers carry no panel stats, so they're exempt from the category gate above.
        solar("solar_panel_merger", () -> new SolarBlock(null, false, properties()));
        // The boolean marks the advanced merger; both mergers pass a null panel, which SolarBlock
        // treats as "merger".
        solar("advanced_solar_panel_merger", () -> new SolarBlock(null, true, properties()));

        ITEMS.registerSimpleBlockItem(ENERGY_METER);

        // The tab lists every item registered through ITEMS. The icon takes the first solar block,
        // which exists even if every category is disabled, because the mergers are always added.
        TABS.register("energy", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.jalvatec_energy"))
                .icon(() -> new ItemStack(SOLAR_BLOCKS.getFirst().get()))
                .displayItems((params, output) -> ITEMS.getEntries().forEach(item -> output.accept(item.get())))
                .build());

        // Attached only after all entries above are queued, so every supplier is in place when
        // registration runs.
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        TABS.register(modBus);

        modBus.addListener(JalvatecEnergy::registerCapabilities);
    }

    /**
     * Registers the block, its plain block item, and records it so the SOLAR block entity type is
     * valid on it.
     */
    private static void solar(String name, Supplier<SolarBlock> factory) {
        DeferredBlock<SolarBlock> block = BLOCKS.register(name, factory);
        ITEMS.registerSimpleBlockItem(block);
        SOLAR_BLOCKS.add(block);
    }

    /**
     * Builds a fresh properties object on each call, shared by the meter and every solar block.
     */
    private static BlockBehaviour.Properties properties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(3.5F)
                .requiresCorrectToolForDrops()
                .sound(SoundType.METAL)
                .noOcclusion();
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Solar storage ignores the side, so every face, including a null side, exposes the same
        // storage.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                SOLAR.get(),
                (blockEntity, side) -> blockEntity.energy()
        );
        // Meter: input on the back face, an inert storage on the other sides, nothing on the front.
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ENERGY_METER_BE.get(),
                (blockEntity, side) -> blockEntity.energy(side)
        );
    }

    /**
     * For example, id("solar") gives jalvatec_energy:solar.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
