/*
 * Supplies the other mods' blocks and items that the example and tests place. They are a 1 000 FE
 * bank block, a battery item whose 1 000 FE storage is created per stack on first lookup, and Flux
 * plug and controller blocks that share one entity type. register must be handed to ModLoader.load
 * for the capabilities to attach. Banks expose their storage on every side, and plugs expose their
 * plain storage as the energy capability and themselves as the Flux capability.
 */
package dev.jalvatec.energy;

import com.mojang.serialization.MapCodec;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.EnergyStorage;

import sonar.fluxnetworks.api.FluxCapabilities;
import sonar.fluxnetworks.api.energy.IFNEnergyStorage;
import sonar.fluxnetworks.common.device.*;

/** Other mods, as the example and the tests bring them: battery banks, a battery item, Flux plugs. */
final class OtherMod {
    static final Item BATTERY = new Item(new Item.Properties());
    /**
     * Keyed by identity, so each ItemStack object gets its own storage; a copied stack starts
     * empty.
     */
    static final Map<ItemStack, EnergyStorage> BATTERIES = new IdentityHashMap<>();
    static final BlockEntityType<Bank> BANK_TYPE = BlockEntityType.Builder.<Bank>of(Bank::new).build(null);
    static final Block BANK = entityBlock(Bank::new);
    static final BlockEntityType<Plug> PLUG_TYPE = BlockEntityType.Builder.<Plug>of(Plug::new).build(null);
    /**
     * Both blocks build Plug with PLUG_TYPE, and its constructor tells a controller from a plug by
     * the block of its state.
     */
    static final Block PLUG = entityBlock(Plug::new), CONTROLLER = entityBlock(Plug::new);

    static final class Bank extends BlockEntity {
        final EnergyStorage energy = new EnergyStorage(1_000);

        Bank(BlockPos pos, BlockState state) {
            super(BANK_TYPE, pos, state);
        }
    }

    /** A Flux device that takes up to room in long amounts, with a 1K bank as its plain capability. */
    static final class Plug extends TileFluxDevice implements IFNEnergyStorage {
        final EnergyStorage plain = new EnergyStorage(1_000);
        /**
         * received totals every real amount taken, and room caps that total.
         */
        long room = Long.MAX_VALUE, received;

        Plug(BlockPos pos, BlockState state) {
            super(PLUG_TYPE, pos, state, state.is(CONTROLLER) ? FluxDeviceType.CONTROLLER : FluxDeviceType.PLUG);
        }

        @Override
        public long receiveEnergyL(long amount, boolean simulate) {
            // With room equal to received this takes 0; at the default, Long.MAX_VALUE, it takes
            // the whole amount.
            long taken = Math.min(amount, room - received);
            received += simulate ? 0 : taken;
            return taken;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    }

    static Block entityBlock(BlockEntityType.BlockEntitySupplier<?> factory) {
        return new BaseEntityBlock(BlockBehaviour.Properties.of()) {
            @Override
            protected MapCodec<? extends BaseEntityBlock> codec() {
                return null;
            }

            @Override
            public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
                return factory.create(pos, state);
            }
        };
    }

    static void register(IEventBus modBus) {
        modBus.addListener(RegisterCapabilitiesEvent.class, event -> {
            // The side is ignored, so every face exposes the same storage.
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, BANK_TYPE, (bank, side) -> bank.energy);
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, PLUG_TYPE, (plug, side) -> plug.plain);
            event.registerBlockEntity(FluxCapabilities.BLOCK, PLUG_TYPE, (plug, side) -> plug);
            event.registerItem(Capabilities.EnergyStorage.ITEM,
                    (stack, context) -> BATTERIES.computeIfAbsent(stack, key -> new EnergyStorage(1_000)), BATTERY);
        });
    }
}
