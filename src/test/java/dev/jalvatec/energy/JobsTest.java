/*
 * Exercises the mod with every optional mod id loaded: registration and resources, panel
 * generation and item charging, output to neighbours, mergers, the menu and screen, tooltips,
 * drops, saving, the meter and its renderer, Jade and Flux Networks. load runs once for the class.
 * world gives each test a fresh Level with a player at x 2, and some tests call it again for a
 * clean second setup. place sets a block with flag 3 and casts its block entity to whatever type
 * the caller expects. screen opens the block at AT and returns the lines that GuiGraphics
 * recorded.
 */
package dev.jalvatec.energy;

import static net.minecraft.core.Direction.*;
import static net.neoforged.neoforge.capabilities.Capabilities.EnergyStorage.BLOCK;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.junit.jupiter.api.*;

import snownee.jade.api.view.EnergyView;
import snownee.jade.impl.WailaRegistration;
import sonar.fluxnetworks.api.FluxDataComponents;
import sonar.fluxnetworks.common.connection.*;
import sonar.fluxnetworks.common.data.FluxDeviceConfigComponent;
import sonar.fluxnetworks.register.RegistryItems;

/** The jobs, with every optional mod loaded. */
class JobsTest {
    static final BlockPos AT = new BlockPos(0, 64, 0);
    Level level;
    Player player;

    @BeforeAll
    static void load() throws Exception {
        // The ids name the optional mods to treat as present; WithoutOptionalModsTest passes none.
        ModLoader.load(OtherMod::register, "bloodmagic", "botania", "mekanism", "draconicevolution", "ae2", "jade",
                "fluxnetworks");
    }

    @BeforeEach
    void world() {
        level = new Level();
        player = new Player(level);
        // At x 2 the player is within reach of AT; the menu test moves the player to x 20 to leave
        // reach.
        player.setPos(2, 64, 0);
    }

    static Block block(String id) {
        return Registries.BLOCK.get(JalvatecEnergy.id(id));
    }

    <T extends BlockEntity> T place(Block block, BlockPos pos) {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, block.defaultBlockState(), 3);
        // The unchecked cast lets callers assign the result to Bank, Plug or SolarBlockEntity; a
        // wrong type fails with ClassCastException at the caller.
        return (T) level.getBlockEntity(pos);
    }

    /**
     * The id must name a block whose entity is a SolarBlockEntity, or the cast in the caller
     * fails.
     */
    SolarBlockEntity place(String id) {
        return place(block(id), AT);
    }

    List<String> tooltip(String id) {
        return new ItemStack(block(id)).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .map(line -> line.getString()).toList();
    }

    /**
     * The click opens the menu, and the player tick brings it to the client; that order must come
     * before init, which needs the client screen.
     */
    List<String> screen(int mouseX, int mouseY) {
        player.useItemOn(AT);
        player.tick();
        player.client.screen.init(400, 300);
        GuiGraphics graphics = new GuiGraphics();
        player.client.screen.render(graphics, mouseX, mouseY, 0);
        return graphics.lines;
    }

    @Test
    void loadsEveryFamilyWithItsResourcesAndTheMeterLast() {
        List<ItemStack> tab = Registries.CREATIVE_MODE_TAB.entries().values().iterator().next().getDisplayItems();
        // The first creative tab lists 47 entries here, against 14 in WithoutOptionalModsTest,
        // with the meter always last.
        assertEquals(47, tab.size());
        assertTrue(tab.getLast().is(block("energy_meter").asItem()));
        Registries.BLOCK.entries().forEach((id, block) -> {
            // A name still starting with "block." means its translation key found no lang entry.
            assertFalse(block.getName().getString().startsWith("block."));
            for (String path : List.of("assets/%s/blockstates/%s", "assets/%s/models/item/%s", "data/%s/loot_table/blocks/%s")) {
                assertNotNull(Level.readJson(path.formatted(id.getNamespace(), id.getPath()) + ".json"), path + id);
            }
            if (block instanceof SolarBlock) {
                ((SolarBlockEntity) place(block, AT)).energy().setEnergy(1);
                assertFalse(screen(0, 0).toString().contains("missing"), id::toString);
            }
        });
    }

    @Test
    void panelMakesDayRainOrNightNothingUnderARoofAndStopsAtCapacity() {
        SolarBlockEntity panel = place("solar_panel");
        level.tick();
        // Rain is on for the second tick, which adds 16 FE.
        level.raining = true;
        level.tick();
        // Rain stays on, but the night tick still adds 8, so night outranks rain.
        level.night = true;
        level.tick();
        // A block two above acts as a roof, so this tick adds nothing: 32 + 16 + 8 = 56 in all.
        place(OtherMod.BANK, AT.above().above());
        level.tick();
        assertEquals(32 + 16 + 8, panel.energy().energy());
        level.removeBlock(AT.above().above(), false);
        // It is still night: 56 + 20 × 8 = 216 would pass the 128 FE capacity, so the buffer stops
        // at 128.
        for (int i = 0; i < 20; i++) {
            level.tick();
        }
        assertEquals(128, panel.energy().energy());
    }

    @Test
    void panelTakesOneEnergyItemPerSlotAndChargesTheFirstSlotFirst() {
        SolarBlockEntity panel = place("solar_panel");
        player.getInventory().setItem(0, new ItemStack(OtherMod.BATTERY, 2));
        player.getInventory().setItem(1, new ItemStack(block("solar_panel")));
        player.useItemOn(AT);
        // The panel has four slots, so menu slot 31 is hotbar slot 0; each quick move takes one of
        // the two batteries, first into slot 0, then into slot 1.
        player.containerMenu.quickMoveStack(player, 31);
        player.containerMenu.quickMoveStack(player, 31);
        // Menu slot 32 is hotbar slot 1, which holds the panel item, an item with no energy
        // capability, so nothing moves.
        assertEquals(ItemStack.EMPTY, player.containerMenu.quickMoveStack(player, 32));
        level.tick();
        // One day tick makes 32 FE, and all of it goes to the battery in slot 0 while slot 1 stays
        // empty.
        assertEquals(List.of(32, 0), List.of(0, 1).stream().map(slot -> panel.items().getStackInSlot(slot)
                .getCapability(Capabilities.EnergyStorage.ITEM).getEnergyStored()).toList());
    }

    @Test
    void panelsAndMergersOfferTheirBufferToAllSidesWithinTheirCaps() {
        OtherMod.Bank bank = place(OtherMod.BANK, AT.relative(EAST));
        place("solar_panel").energy().setEnergy(100);
        IEnergyStorage capability = level.getCapability(BLOCK, AT, UP);
        // The panel refuses input from outside but allows extraction, leaving 60 FE.
        assertEquals(0, capability.receiveEnergy(10, false));
        assertEquals(40, capability.extractEnergy(40, false));
        level.tick();
        // The tick adds 32 FE of day generation and pushes all 92 FE into the bank on the east
        // side.
        assertEquals(60 + 32, bank.energy.getEnergyStored());
        for (String merger : List.of("solar_panel_merger", "advanced_solar_panel_merger")) {
            // A fresh world, so the bank and panel above don't take part.
            world();
            OtherMod.Plug plug = place(OtherMod.PLUG, AT.relative(DOWN));
            place(merger).items().setStackInSlot(0, new ItemStack(block("maximal_solar_panel"), 64));
            level.tick();
            // 64 maximal panels make far more than either cap, so the plug's long count shows the
            // cap itself: 100 000 000 for the basic merger and Integer.MAX_VALUE for the advanced
            // one.
            assertEquals(merger.startsWith("solar") ? 100_000_000 : Integer.MAX_VALUE, plug.received);
        }
    }

    @Test
    void mergerSumsItsPanelStacksAndTheAdvancedOneAlwaysByDay() {
        level.night = true;
        for (String id : List.of("solar_panel_merger", "advanced_solar_panel_merger")) {
            SolarBlockEntity merger = place(id);
            // A merger accepts neither itself nor a battery.
            assertFalse(merger.items().isItemValid(0, new ItemStack(block(id))));
            assertFalse(merger.items().isItemValid(0, new ItemStack(OtherMod.BATTERY)));
            merger.items().setStackInSlot(0, new ItemStack(block("solar_panel"), 10));
            // Slot 11 is the last of the merger's twelve slots.
            merger.items().setStackInSlot(11, new ItemStack(block("advanced_solar_panel"), 2));
            level.tick();
            // At night the basic merger makes 10 × 8 + 2 × 32 = 144, and the advanced one counts
            // as day: 10 × 32 + 2 × 128 = 576.
            assertEquals(id.startsWith("solar") ? 10 * 8 + 2 * 32 : 10 * 32 + 2 * 128, merger.energy().energy());
        }
    }

    @Test
    void menuShowsBothSidesLongValuesMovesStacksAndClosesOutOfReach() {
        SolarBlockEntity merger = place("advanced_solar_panel_merger");
        for (int slot = 0; slot < 12; slot++) {
            merger.items().setStackInSlot(slot, new ItemStack(block("maximal_solar_panel"), 64));
        }
        level.tick();
        player.useItemOn(AT);
        player.tick();
        SolarMenu client = (SolarMenu) player.client.containerMenu;
        assertSame(level.client.getBlockEntity(AT), client.solar());
        // 768 maximal panels at 849 346 560 FE/t make 652 298 158 080 in one tick, past the int
        // range, so the menu must carry longs.
        assertEquals(List.of(652_298_158_080L, 8_000_000_000_000L, 652_298_158_080L),
                List.of(client.energy(), client.capacity(), client.generation()));
        assertEquals(SolarCategory.MERGER_SLOTS_Y + 19, client.slots.get(5).y);
        // Shift-clicking merger slot 0 sends its 64 panels to hotbar slot 8, the last menu slot.
        player.containerMenu.quickMoveStack(player, 0);
        assertEquals(64, player.getInventory().getItem(8).getCount());
        // Menu slot 12 + 27 + 8 is that same hotbar slot, and moving it back fills merger slot 0
        // again.
        player.containerMenu.quickMoveStack(player, 12 + 27 + 8);
        assertEquals(64, merger.items().getStackInSlot(0).getCount());
        // At x 20 the player is out of reach, so one player tick closes the menu on the client as
        // well.
        player.setPos(20, 64, 0);
        player.tick();
        assertNull(player.client.containerMenu);
    }

    @Test
    void screenDrawsBodyBarStyledTitleAndTooltips() {
        place("solar_panel").energy().setEnergy(64);
        player.client.getInventory().setItem(0, new ItemStack(block("solar_panel")));
        // The point 135 + 5, 142 + 2 lies inside the energy bar; no level tick has run, so
        // generation reads 0.
        String bar = String.join("\n", screen(135 + 5, 142 + 2));
        // The 201x188 body, centred in 400x300, starts at (400 − 201) / 2 = 99 and (300 − 188) / 2
        // = 56.
        assertTrue(bar.startsWith("sprite jalvatec_energy:container/solar_panel/body_industrial at 99,56 size 201x188"));
        assertTrue(bar.contains("energy_bar at 135,142 size 64x5"));
        // The title is drawn twice: first a dark copy one pixel right and down, then the light
        // text.
        assertTrue(bar.endsWith("167,39 colour ff180f19\ntext \"Solar Panel\" at 166,38 colour ffebf0f4\n"
                + "tooltip [Energy: 64 FE / 128 FE, Generation: 0 FE/t]"));
        // This point lies over the slot showing client inventory slot 0, which holds the panel
        // item, so its item tooltip comes last.
        assertEquals("tooltip [Solar Panel, Day: 32 FE/t, Night: 8 FE/t, Rain: 16 FE/t, Storage: 128 FE]",
                screen(99 + 22, 56 + 165).getLast());
    }

    @Test
    void itemTooltipsGiveShortNumbersOrFullOnesWithShift() {
        // Short numbers keep two decimals and drop trailing zeros: 849 346 560 becomes 849.35M,
        // and 3 397 386 240 becomes 3.4G, not 3.40G.
        assertEquals(List.of("Maximal Solar Panel", "Day: 849.35M FE/t", "Night: 212.34M FE/t", "Rain: 424.67M FE/t",
                "Storage: 3.4G FE"), tooltip("maximal_solar_panel"));
        // Integer.MAX_VALUE, 2 147 483 647, shortens to 2.15G.
        assertEquals("Max output: 2.15G FE/t", tooltip("advanced_solar_panel_merger").get(3));
        Screen.shiftDown = true;
        assertEquals("Max output: 100 000 000 FE/t", tooltip("solar_panel_merger").get(2));
        // shiftDown is static and shared by every test, so it is reset here.
        Screen.shiftDown = false;
    }

    @Test
    void breakingDropsTheSlotsAndTheBlockOnlyForAPickaxe() {
        place("solar_panel").items().setStackInSlot(0, new ItemStack(OtherMod.BATTERY));
        // Broken without a pickaxe, the panel drops only its battery and not itself.
        level.destroyBlock(AT, true, player);
        player.getInventory().setItem(0, new ItemStack(new PickaxeItem(new Item.Properties())));
        place("solar_panel_merger");
        level.destroyBlock(AT, true, player);
        assertEquals(List.of(OtherMod.BATTERY, block("solar_panel_merger").asItem()),
                level.drops.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void energyAndSlotsSurviveSavingAndLoading() {
        SolarBlockEntity merger = place("solar_panel_merger");
        merger.energy().setEnergy(5_000);
        merger.items().setStackInSlot(3, new ItemStack(block("solar_panel"), 7));
        // The save goes through a tag, and loading it into an entity in a fresh world proves
        // nothing carries over through the Level.
        CompoundTag saved = merger.saveWithoutMetadata(level.registryAccess());
        world();
        SolarBlockEntity loaded = place("solar_panel_merger");
        loaded.loadWithComponents(saved, level.registryAccess());
        assertEquals(5_000, loaded.energy().energy());
        assertEquals(7, loaded.items().getStackInSlot(3).getCount());
    }

    @Test
    void meterPassesItsBackToItsSidesCountsWhatPassedAndStopsChains() {
        player.setYRot(90);
        ((BlockItem) block("energy_meter").asItem()).place(new BlockPlaceContext(player, AT));
        EnergyMeterBlockEntity meter = (EnergyMeterBlockEntity) level.getBlockEntity(AT);
        OtherMod.Bank front = place(OtherMod.BANK, AT.relative(EAST));
        place(OtherMod.BANK, AT.relative(NORTH));
        // The meter's front, east here, offers no capability at all.
        assertNull(level.getCapability(BLOCK, AT, EAST));
        IEnergyStorage back = level.getCapability(BLOCK, AT, WEST);
        // A simulated offer reports 300 without counting toward the rate.
        assertEquals(300, back.receiveEnergy(300, true));
        // Only the north bank, a side, takes energy, so an offer of 1 500 stops at its 1 000
        // capacity; the front bank gets nothing.
        assertEquals(1_000, back.receiveEnergy(1_500, false));
        level.tick();
        assertEquals(List.of(1_000L, 0), List.of(meter.energyPerTick(), front.energy.getEnergyStored()));
        place(OtherMod.BANK, AT.relative(SOUTH));
        // The north bank is full, so each 100 goes to the new south bank; the client copy reads 0
        // on ticks 2 to 9 and shows 100 only on tick 10.
        for (int tick = 2; tick <= 10; tick++) {
            back.receiveEnergy(100, false);
            level.tick();
            assertEquals(tick == 10 ? 100 : 0, ((EnergyMeterBlockEntity) level.client.getBlockEntity(AT)).energyPerTick());
        }
        // Four meters in a ring, each with its back to the one before: an offer goes round once and stops.
        List<Direction> fronts = List.of(NORTH, EAST, SOUTH, WEST);
        List<BlockPos> ring = List.of(new BlockPos(5, 0, 0), new BlockPos(6, 0, 0), new BlockPos(6, 0, 1), new BlockPos(5, 0, 1));
        for (int i = 0; i < 4; i++) {
            level.setBlock(ring.get(i), block("energy_meter").defaultBlockState().setValue(EnergyMeterBlock.FACING, fronts.get(i)), 3);
        }
        // The west side of the second meter is its back; with no storage in the ring, the offer
        // comes back round and is refused, so 0 is taken.
        assertEquals(0, level.getCapability(BLOCK, ring.get(1), WEST).receiveEnergy(50, false));
    }

    @Test
    void meterRendererWritesTheRateOnItsFrontShrunkWhenLong() {
        Font font = new Font();
        var renderer = (BlockEntityRenderer<EnergyMeterBlockEntity>) EntityRenderersEvent.RENDERERS
                .get(JalvatecEnergy.ENERGY_METER_BE.get()).create(new BlockEntityRendererProvider.Context(font));
        place(block("energy_meter"), AT);
        for (long rate : new long[] {5, 1_500}) {
            CompoundTag update = new CompoundTag();
            update.putLong("per_tick", rate);
            // The client copy takes its rate from a per_tick long in a tag, as an update would
            // bring it.
            level.client.getBlockEntity(AT).loadWithComponents(update, level.registryAccess());
            renderer.render((EnergyMeterBlockEntity) level.client.getBlockEntity(AT), 0, new PoseStack(), null, 0, 0);
        }
        Font.Drawn small = font.drawn.getFirst(), large = font.drawn.getLast();
        assertEquals("1.5K FE/t", large.text());
        // "1.5K FE/t" is 9 × 6 = 54 px, which would be 0.84 of a block at 1/64 block per pixel, so
        // it is shrunk to 0.8.
        assertEquals(0.8f, large.from().distance(large.to()), 1e-4);
        // "5 FE/t" is 36 px, drawn at the plain 1/64 scale.
        assertEquals(36 / 64f, small.from().distance(small.to()), 1e-4);
        // The text sits 0.001 in front of the face plane.
        assertEquals(-0.001f, large.from().z(), 1e-4);
    }

    @Test
    void jadeShowsAPanelsEnergyInFeAndNothingForOtherBlocks() {
        place("solar_panel").energy().setEnergy(100);
        assertEquals(new EnergyView(100, 128, "FE"),
                WailaRegistration.INSTANCE.look(level.getBlockEntity(AT)).getFirst().views.getFirst());
        // A meter gives Jade no entries at all.
        assertEquals(List.of(), WailaRegistration.INSTANCE.look(place(block("energy_meter"), AT.above())));
    }

    @Test
    void panelFillsFluxFirstInLongAmountsElseThePlainCapability() {
        OtherMod.Plug plug = place(OtherMod.PLUG, AT.relative(EAST));
        // 3 397 386 240 is the maximal panel's full storage, four times its day rate and beyond
        // int.
        place("maximal_solar_panel").energy().setEnergy(3_397_386_240L);
        level.tick();
        // The Flux side takes the whole buffer as a long, so the plain capability gets nothing.
        assertEquals(List.of(3_397_386_240L, 0L), List.of(plug.received, (long) plug.plain.getEnergyStored()));
        // Setting room to what was received leaves the Flux side no room, so the next offer falls
        // back to the plain 1 000 FE bank.
        plug.room = plug.received;
        level.tick();
        assertEquals(1_000, plug.plain.getEnergyStored());
    }

    @Test
    void configuratorPastesJoinsAndCancelsOrFallsThrough() {
        Player other = new Player(level);
        FluxNetwork network = FluxNetworkData.createNetwork(player), foreign = FluxNetworkData.createNetwork(other);
        OtherMod.Plug plug = place(OtherMod.PLUG, AT), second = place(OtherMod.CONTROLLER, AT.relative(DOWN));
        ((OtherMod.Plug) place(OtherMod.CONTROLLER, AT.above())).connect(network);
        // The plug starts owned by the other player.
        plug.setOwnerUUID(other.getUUID());
        ItemStack configurator = new ItemStack(RegistryItems.FLUX_CONFIGURATOR.get());
        player.getInventory().setItem(0, configurator);
        for (FluxNetwork target : List.of(foreign, network)) {
            configurator.set(FluxDataComponents.FLUX_CONFIG, new FluxDeviceConfigComponent(target.getNetworkID(), 5));
            // Each paste returns SUCCESS; the one for the player's own network sets priority 5,
            // joins that network and takes the player as owner.
            assertEquals(InteractionResult.SUCCESS, player.useItemOn(AT));
        }
        assertEquals(List.of(5, network.getNetworkID(), player.getUUID()), List.of(plug.priority, plug.getNetworkID(), plug.getOwnerUUID()));
        assertEquals("info.fluxnetworks.configurator.pasted", player.chat.getLast().getString());
        // The network already has the controller placed above, so this second controller is
        // refused and stays at −1.
        player.useItemOn(AT.relative(DOWN));
        assertEquals(List.of(-1, "gui.fluxnetworks.response.hascontroller"), List.of(second.getNetworkID(), player.actionBar.getString()));
        // On the client the configurator only passes.
        assertEquals(InteractionResult.PASS, player.client.useItemOn(AT));
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, player.useItemOn(AT));
        player.setShiftKeyDown(false);
        place("solar_panel");
        // On a solar panel, which is not a Flux device, the use falls through to the block, which
        // answers CONSUME.
        assertEquals(InteractionResult.CONSUME, player.useItemOn(AT));
        player.getInventory().setItem(0, new ItemStack(OtherMod.BATTERY));
        // Any other held item passes on a Flux device.
        assertEquals(InteractionResult.PASS, player.useItemOn(AT.above()));
    }
}
