// Stand-in for Minecraft's Level: blocks and block entities by position, ticking, capability look-up.
package net.minecraft.world.level;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    public final boolean isClientSide;
    public final Level client;
    public final List<ItemStack> drops = new ArrayList<>();
    public boolean night;
    public boolean raining;
    private long gameTime;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };

    public Level() {
        this(false);
    }

    private Level(boolean clientSide) {
        this.isClientSide = clientSide;
        this.client = clientSide ? null : new Level(true);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public boolean isNight() {
        return night;
    }

    public boolean isRaining() {
        return raining;
    }

    public long getGameTime() {
        return gameTime;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    /**
     * Any stored block at or above pos in its column blocks the sky, even glass; Minecraft uses
     * sky light.
     */
    public boolean canSeeSky(BlockPos pos) {
        return states.keySet().stream().noneMatch(other -> other.getX() == pos.getX()
                && other.getZ() == pos.getZ() && other.getY() >= pos.getY());
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Ignores flags and sends no neighbour updates; the client level is updated directly.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        states.put(pos, state);
        states.remove(pos, AIR);
        if (!isClientSide) {
            old.onRemove(this, pos, state, false);
        }
        if (!old.is(state.getBlock())) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof BaseEntityBlock block) {
                blockEntities.put(pos, block.newBlockEntity(pos, state));
                blockEntities.get(pos).setLevel(this);
            }
        }
        return client == null || client.setBlock(pos, state, flags);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, AIR, 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Player player) {
        BlockState state = getBlockState(pos);
        ItemStack tool = player.getMainHandItem();
        // Drops one stack per loot entry, ignoring conditions, functions and counts, where
        // Minecraft evaluates the full loot table.
        if (dropBlock && (!state.requiresCorrectToolForDrops()
                || !tool.isEmpty() && tool.getItem().isCorrectToolForDrops(tool, state))) {
            ResourceLocation id = Registries.BLOCK.getKey(state.getBlock());
            JsonElement table = readJson("data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
            for (JsonElement pool : table == null ? List.<JsonElement>of() : table.getAsJsonObject().getAsJsonArray("pools")) {
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    String name = entry.getAsJsonObject().get("name").getAsString();
                    drops.add(new ItemStack(Registries.ITEM.get(ResourceLocation.parse(name))));
                }
            }
        }
        return removeBlock(pos, false);
    }

    public static JsonElement readJson(String path) {
        var in = Level.class.getClassLoader().getResourceAsStream(path);
        return in == null ? null : JsonParser.parseReader(new InputStreamReader(in));
    }

    /**
     * Copies the update packet's tag into the client block entity at once, instead of sending it.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client != null && getBlockEntity(pos).getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            client.getBlockEntity(pos).loadWithComponents(packet.getTag(), registries);
        }
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = blockEntities.get(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }

    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker<BlockEntity> ticker = ((BaseEntityBlock) state.getBlock())
                    .getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
