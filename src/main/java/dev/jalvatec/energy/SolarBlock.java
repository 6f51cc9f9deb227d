/*
 * One block class covers generating solar panels and the panel mergers. A non-null panel supplies
 * the tooltip stats, and a null panel marks a merger, whose advanced flag picks the variant. Every
 * instance creates a SolarBlockEntity, ticks it on the server only and opens its menu on use. It
 * also drops the block entity's contents when the block is replaced by a different block.
 */
package dev.jalvatec.energy;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.LongFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class SolarBlock extends BaseEntityBlock {
    /** Stat source for generating panels; {@code null} for mergers. */
    private final @Nullable SolarPanel panel;
    private final boolean advanced;
    /**
     * Built per instance and capturing panel and advanced, so a block decoded through the codec
     * keeps both.
     */
    private final MapCodec<SolarBlock> codec;

    public SolarBlock(@Nullable SolarPanel panel, boolean advanced, BlockBehaviour.Properties properties) {
        super(properties);
        this.panel = panel;
        this.advanced = advanced;
        codec = simpleCodec(p -> new SolarBlock(panel, advanced, p));
    }

    public @Nullable SolarPanel panel() {
        return panel;
    }

    public boolean advanced() {
        return advanced;
    }

    /**
     * A null panel maps to the merger category; otherwise the panel's own category is used.
     */
    public SolarCategory category() {
        return panel == null ? SolarCategory.MERGER : panel.category();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SolarBlockEntity(pos, state);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> type
    ) {
        // The client gets no ticker, so all generation logic runs in serverTick on the server.
        if (level.isClientSide) {
            return null;
        }

        // createTickerHelper yields null when the given type is not SOLAR, so only solar block
        // entities are ticked.
        return createTickerHelper(type, JalvatecEnergy.SOLAR.get(), (tickLevel, tickPos, tickState, blockEntity) -> {
            blockEntity.serverTick();
        });
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hit
    ) {
        // The menu is opened on the server only. The position written into the buffer is what
        // SolarMenu::client reads to find the block on the client.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof SolarBlockEntity solar) {
            player.openMenu(solar, buf -> buf.writeBlockPos(pos));
        }
        // Returns SUCCESS on the client and CONSUME on the server, so the interaction is handled
        // on both sides even though only the server opens the menu.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents drop only when the block itself changes; a state change that keeps the same
        // block keeps the block entity's contents.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof SolarBlockEntity solar) {
            solar.dropContents();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        // Holding shift shows exact grouped numbers, such as "1 234 567 FE", instead of the
        // abbreviated "1.23M FE".
        LongFunction<String> fmt = Screen.hasShiftDown()
                ? LongEnergyStorage::formatFull
                : LongEnergyStorage::format;
        if (panel != null) {
            tooltip.add(line("day", fmt.apply(panel.day()) + "/t"));
            tooltip.add(line("night", fmt.apply(panel.night()) + "/t"));
            tooltip.add(line("rain", fmt.apply(panel.rain()) + "/t"));
            tooltip.add(line("storage", fmt.apply(panel.capacity())));
        } else {
            tooltip.add(Component.translatable("tooltip.jalvatec_energy.merger").withStyle(ChatFormatting.GRAY));
            if (advanced) {
                tooltip.add(Component.translatable("tooltip.jalvatec_energy.merger_advanced").withStyle(ChatFormatting.GRAY));
            }
            // The advanced merger shows Integer.MAX_VALUE as its limit and the normal one shows
            // 100 000 000, both per tick.
            tooltip.add(line("max_output", fmt.apply(advanced ? Integer.MAX_VALUE : 100_000_000) + "/t"));
        }
    }

    /**
     * Translation keys take the form tooltip.jalvatec_energy.<key>, with the value as the only
     * argument.
     */
    private static Component line(String key, String value) {
        return Component.translatable("tooltip.jalvatec_energy." + key, value).withStyle(ChatFormatting.GRAY);
    }
}
