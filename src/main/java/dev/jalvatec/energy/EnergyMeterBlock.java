/*
 * Defines the energy meter block, a horizontally facing block whose front turns toward the player
 * who places it. It is drawn as an ordinary model and carries an EnergyMeterBlockEntity. The codec
 * rebuilds the block from its properties alone. Only the server gets a ticker, and that ticker
 * calls the meter's serverTick once per tick.
 */
package dev.jalvatec.energy;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

public class EnergyMeterBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    private static final MapCodec<EnergyMeterBlock> CODEC = simpleCodec(EnergyMeterBlock::new);

    public EnergyMeterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // North is the facing whenever a state is built without a placement context, as with
        // level.setBlock and defaultBlockState.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without FACING in the definition, the setValue calls in the constructor and on placement
        // would throw.
        builder.add(FACING);
    }

    /**
     * For example, a player looking west (yaw 90) gets a meter whose front faces east and whose
     * back faces west.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the player who places it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * MODEL has the block's baked model drawn; the rate text on its face comes from a separate
     * block-entity renderer.
     */
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EnergyMeterBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // Returning null here means client copies are never ticked by this block.
        if (level.isClientSide) {
            return null;
        }
        // createTickerHelper gives null unless the requested type is ENERGY_METER_BE, so the
        // lambda is only handed meter entities.
        return createTickerHelper(type, JalvatecEnergy.ENERGY_METER_BE.get(), (tickLevel, tickPos, tickState, meter) -> {
            meter.serverTick();
        });
    }
}
