package dev.jalvatec.energy;

import java.util.IdentityHashMap;
import java.util.Map;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;

/** Another mod, as the example and the tests bring it: a battery bank block and a battery item. */
final class OtherMod {
    static final Item BATTERY = new Item(new Item.Properties());
    static final Map<ItemStack, EnergyStorage> BATTERIES = new IdentityHashMap<>();
    static final BlockEntityType<Bank> BANK_TYPE = BlockEntityType.Builder.<Bank>of(Bank::new).build(null);
    static final Block BANK = entityBlock(Bank::new);

    static final class Bank extends BlockEntity {
        final EnergyStorage energy = new EnergyStorage(1_000);

        Bank(BlockPos pos, BlockState state) {
            super(BANK_TYPE, pos, state);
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
            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, BANK_TYPE, (bank, side) -> bank.energy);
            event.registerItem(Capabilities.EnergyStorage.ITEM,
                    (stack, context) -> BATTERIES.computeIfAbsent(stack, key -> new EnergyStorage(1_000)), BATTERY);
        });
    }
}
