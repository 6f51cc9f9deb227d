// Stand-in for Minecraft's Player, with the game's handling of its clicks and menus.
package net.minecraft.world.entity.player;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player {
    private final Level level;
    private final UUID uuid;
    private final Inventory inventory = new Inventory(this);
    public final Player client;
    public AbstractContainerMenu containerMenu;
    public Screen screen;
    public final List<Component> chat = new ArrayList<>();
    public Component actionBar;
    private double x, y, z;
    private float yRot;
    private boolean shiftKeyDown;
    private int containerCounter;

    public Player(Level level) {
        this(level, UUID.randomUUID());
    }

    private Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
        this.client = level.isClientSide ? null : new Player(level.client, uuid);
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Always slot 0, where Minecraft uses the selected hotbar slot.
     */
    public ItemStack getMainHandItem() {
        return inventory.getItem(0);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /**
     * Measures feet to block centre with a fixed 4.5 reach; Minecraft uses eye position, the
     * block's box and the reach attribute.
     */
    public boolean canInteractWithBlock(BlockPos pos, double distance) {
        double dx = pos.getX() + 0.5 - x, dy = pos.getY() + 0.5 - y, dz = pos.getZ() + 0.5 - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz) < 4.5 + distance;
    }

    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        } else {
            chat.add(message);
        }
    }

    /**
     * Builds the client menu and screen directly rather than over the network as NeoForge does.
     */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> writer) {
        int id = ++containerCounter;
        containerMenu = provider.createMenu(id, inventory, this);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        writer.accept(buf);
        client.containerMenu = containerMenu.getType().create(id, client.inventory, buf);
        client.screen = MenuScreens.create(client.containerMenu, client.inventory, provider.getDisplayName());
        containerMenu.remote = client.containerMenu;
        containerMenu.broadcastChanges();
    }

    public void tick() {
        if (containerMenu != null && !containerMenu.stillValid(this)) {
            containerMenu = client.containerMenu = null;
            client.screen = null;
        } else if (containerMenu != null) {
            containerMenu.broadcastChanges();
        }
    }

    public InteractionResult useItemOn(BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        return level.getBlockState(pos).useWithoutItem(level, this, new BlockHitResult(pos));
    }
}
