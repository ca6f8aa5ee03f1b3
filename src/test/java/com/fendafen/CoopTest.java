/*
 * Exercises the chicken coop. It covers capturing and releasing chickens with the captured-chicken
 * item, how coop blocks join their neighbours, putting chickens into cells and taking them out,
 * the shared seed pool, egg and feather output, and saving of cell data. Coops placed side by side
 * act as one network that shares capacity and seeds, as the Chickens 1/2 status and the seed
 * counts drawn from one cell's pool show. Helpers place coops, fetch a cell's block entity or the
 * chicken standing in a block, and return the action-bar text after each use.
 */
package com.fendafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

class CoopTest extends ModTestBase {

    /**
     * Places a coop on the floor at (x, z); the block and its cell sit at (x, 1, z).
     */
    class_2338 coop(int x, int z) {
        return place(ModBlocks.CHICKEN_COOP.method_8389(), x, z);
    }

    ChickenCoopBlockEntity cell(class_2338 pos) {
        return (ChickenCoopBlockEntity) world.method_8321(pos);
    }

    String addChicken(class_2338 pos) {
        hold(ModItems.CAPTURED_CHICKEN, 1);
        return use(pos);
    }

    String feed(class_2338 pos, class_1792 seed) {
        hold(seed, 1);
        return use(pos);
    }

    /**
     * Matches by block position, so a chicken inside a cell is found at that cell's position.
     * Returns null when none stands there.
     */
    class_1428 chickenAt(class_2338 pos) {
        return entities(class_1428.class).stream().filter(c -> c.method_24515().equals(pos)).findFirst().orElse(null);
    }

    @Test
    void captureChickenOnlyWhenSneakingWithEmptyHandOnAdult() {
        // The first three tries all fail: the baby while sneaking, the adult while holding
        // field_8861, and the adult with an empty hand but not sneaking. Both chickens remain.
        class_1428 baby = spawn(class_1299.field_6132, 2.5, 2.5, true);
        class_1428 adult = spawn(class_1299.field_6132, -2.5, 2.5, false);
        player.method_5660(true);
        player.useEntity(baby);
        hold(class_1802.field_8861, 1);
        player.useEntity(adult);
        player.method_5660(false);
        hold(null, 0);
        player.useEntity(adult);
        assertEquals(2, entities(class_1428.class).size());

        player.method_5660(true);
        // Only sneaking, an empty hand and an adult together capture a chicken. That gives
        // field_5812, removes the chicken and adds one CAPTURED_CHICKEN.
        assertEquals(class_1269.field_5812, player.useEntity(adult));
        assertTrue(adult.method_31481());
        assertEquals(1, player.method_31548().method_18861(ModItems.CAPTURED_CHICKEN));
    }

    @Test
    void releaseCapturedChickenOnBlockFace() {
        hold(ModItems.CAPTURED_CHICKEN, 1);
        // Using the item on the top face of the floor block at (2,0,2) releases the chicken one
        // block up and empties the hand.
        player.useBlock(new class_2338(2, 0, 2), class_2350.field_11036);
        assertNotNull(chickenAt(new class_2338(2, 1, 2)));
        assertTrue(player.method_6047().method_7960());
        assertEquals(List.of(class_3417.field_14871), world.playedSounds);

        // With playSounds off, the second release plays nothing, so the list keeps its single
        // sound.
        ModConfig.get().playSounds = false;
        hold(ModItems.CAPTURED_CHICKEN, 1);
        player.useBlock(new class_2338(-2, 0, 2), class_2350.field_11036);
        assertNotNull(chickenAt(new class_2338(-2, 1, 2)));
        assertEquals(1, world.playedSounds.size());
    }

    @Test
    void coopBlocksConnectToNeighbours() {
        // Coops stand at (0,0), (1,0) and (0,1). The neighbour at +x sets EAST, the one at +z sets
        // SOUTH, and nothing at -z leaves NORTH false.
        class_2338 first = coop(0, 0);
        class_2338 second = coop(1, 0);
        coop(0, 1);
        assertTrue(world.method_8320(first).method_11654(ChickenCoopBlock.EAST));
        assertTrue(world.method_8320(first).method_11654(ChickenCoopBlock.SOUTH));
        assertFalse(world.method_8320(first).method_11654(ChickenCoopBlock.NORTH));
        assertTrue(world.method_8320(second).method_11654(ChickenCoopBlock.WEST));
        // Breaking a neighbour clears the matching connection.
        player.breakBlock(second);
        assertFalse(world.method_8320(first).method_11654(ChickenCoopBlock.EAST));
    }

    @Test
    void chickenIntoCoopUntilNoRoom() {
        class_2338 pos = coop(0, 0);
        // Each cell holds one chicken. The second add is refused, the held item stays at 1 and no
        // second chicken spawns.
        assertEquals("Chicken added to the coop", addChicken(pos));
        class_1428 chicken = chickenAt(pos);
        assertEquals(chicken.method_5667(), cell(pos).getChickenUuid());
        assertEquals("No room for more chickens", addChicken(pos));
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(1, entities(class_1428.class).size());
    }

    @Test
    void leashedChickenIsLedIn() {
        class_2338 pos = coop(0, 0);
        class_1428 chicken = spawn(class_1299.field_6132, 2.5, 0.5, false);
        // Leashes the chicken to the player. An empty-hand use on the coop then leads it in from 2
        // blocks away.
        chicken.method_5954(player, true);
        hold(null, 0);
        assertEquals("Chicken added to the coop", use(pos));
        // Afterwards method_5934 is false and the chicken stands in the cell.
        assertFalse(chicken.method_5934());
        assertEquals(pos, chicken.method_24515());
        assertEquals(chicken.method_5667(), cell(pos).getChickenUuid());
    }

    @Test
    void seedsFillSharedPoolAndStartProduction() {
        class_2338 first = coop(0, 0);
        class_2338 second = coop(1, 0);
        // Five different seed items are each accepted, so all of them count as feed.
        for (class_1792 seed : List.of(class_1802.field_8317, class_1802.field_8309, class_1802.field_8188,
                class_1802.field_8706, class_1802.field_42711)) {
            assertEquals("Seeds added to the coop", feed(first, seed));
        }
        assertEquals(5, cell(first).getFeedSeeds());
        // The chicken goes into the second cell, but its production draws on seeds stored via the
        // first. Starting eggs and feathers takes one seed each, leaving 5 - 2 = 3.
        addChicken(second);
        assertTrue(cell(second).isEggProductionStarted());
        assertTrue(cell(second).isFeatherProductionStarted());
        assertEquals(3, cell(first).getFeedSeeds());
    }

    @Test
    void eggsAfterEggTimeGoFirstIntoHand() {
        // Egg time lies between 2 and 3 seconds, that is 40 to 60 ticks.
        ModConfig.get().coopEggMinSeconds = 2;
        ModConfig.get().coopEggMaxSeconds = 3;
        class_2338 first = coop(0, 0);
        class_2338 second = coop(1, 0);
        addChicken(first);
        addChicken(second);
        // Four seeds, one per production start for the two chickens, as in
        // seedsFillSharedPoolAndStartProduction.
        for (int i = 0; i < 4; i++) {
            feed(first, class_1802.field_8317);
        }
        // At tick 39 no egg is ready yet, and a use with eggs held only reports status.
        tick(39);
        hold(class_1802.field_8803, 15);
        assertTrue(use(first).startsWith("Chickens: 2/2 | Eggs: 0/2"));
        // By tick 60, the 3-second maximum, both eggs are ready.
        tick(21);
        assertEquals("+2 Eggs", use(first));
        // The held 15 grow to 16 and the other egg goes elsewhere in the inventory, 17 in all.
        assertEquals(16, player.method_6047().method_7947());
        assertEquals(17, player.method_31548().method_18861(class_1802.field_8803));
        assertTrue(world.playedSounds.contains(class_3417.field_15219));
    }

    @Test
    void shearFeathersOnlyWhenEnabled() {
        // Two seeds start eggs and then feathers, and with a 1-second cooldown the feathers are
        // ready after 20 ticks.
        ModConfig.get().featherShearingCooldownSeconds = 1;
        class_2338 pos = coop(0, 0);
        addChicken(pos);
        feed(pos, class_1802.field_8317);
        feed(pos, class_1802.field_8317);
        tick(20);
        // With shearing disabled, using the held field_8868 only shows status.
        ModConfig.get().enableFeatherShearing = false;
        hold(class_1802.field_8868, 1);
        assertTrue(use(pos).startsWith("Chickens: 1/1"));
        ModConfig.get().enableFeatherShearing = true;
        // Shearing gives one field_8153 and raises the held field_8868's method_7919 value to 1.
        assertEquals("+1 Feathers", use(pos));
        assertEquals(1, player.method_31548().method_18861(class_1802.field_8153));
        assertEquals(1, player.method_6047().method_7919());
    }

    @Test
    void statusShowsNetworkProgress() {
        // An egg maximum of 300 with the default minimum of 300 fixes the egg time at 300 seconds,
        // shown as 05:00.
        ModConfig.get().coopEggMaxSeconds = 300;
        class_2338 pos = coop(0, 0);
        coop(1, 0);
        addChicken(pos);
        feed(pos, class_1802.field_8317);
        hold(class_1802.field_8861, 1);
        // Two joined cells give a capacity of 2. The single seed started eggs, so feathers still
        // need seeds and the pool is at 0.
        assertEquals("Chickens: 1/2 | Eggs: 0/1 Full in 05:00 | Feathers: 0/1 Need seeds | Seeds: 0", use(pos));
    }

    @Test
    void sneakUseTakesChickenOut() {
        class_2338 pos = coop(0, 0);
        addChicken(pos);
        class_1428 chicken = chickenAt(pos);
        hold(null, 0);
        player.method_5660(true);
        // A sneaking empty-hand use takes the chicken out and puts it on a block that is not a
        // coop.
        assertEquals("Chicken removed from the coop", use(pos));
        assertFalse(cell(pos).hasChicken());
        assertNotEquals(pos, chicken.method_24515());
        assertFalse(world.method_8320(chicken.method_24515()).method_26204() instanceof ChickenCoopBlock);
    }

    @Test
    void brokenCellMovesChickenOrReleasesIt() {
        class_2338 first = coop(0, 0);
        class_2338 second = coop(1, 0);
        addChicken(first);
        class_1428 chicken = chickenAt(first);
        // Breaking the occupied cell moves its chicken to the free neighbour cell in the same
        // network.
        player.breakBlock(first);
        assertEquals(second, chicken.method_24515());
        assertEquals(chicken.method_5667(), cell(second).getChickenUuid());
        // With no cell left, the chicken is released at y 1 or above, outside any coop.
        player.breakBlock(second);
        assertFalse(world.method_8320(chicken.method_24515()).method_26204() instanceof ChickenCoopBlock);
        assertTrue(chicken.method_23318() >= 1.0);
    }

    @Test
    void chickensAreKeptInsideAndCannotBeUsed() {
        class_2338 single = coop(-3, -3);
        addChicken(single);
        class_1428 alone = chickenAt(single);
        // Moves the cooped chicken off centre. One tick later it is back at the cell centre (-2.5,
        // -2.5), 1/16 block above y 1.
        alone.method_5814(-2.8, 1.3, -2.2);
        tick(1);
        assertEquals(-2.5, alone.method_23317(), 1e-9);
        assertEquals(-2.5, alone.method_23321(), 1e-9);
        assertEquals(1.0625, alone.method_23318(), 1e-9);

        class_2338 first = coop(0, 0);
        coop(1, 0);
        addChicken(first);
        class_1428 roaming = chickenAt(first);
        // In a two-cell network the chicken roams, but its navigation target stays within x 0 to 2
        // and z 0 to 1, the footprint of the two cells.
        tick(2);
        class_243 target = roaming.method_5942().target();
        assertTrue(target.field_1352 >= 0 && target.field_1352 < 2 && target.field_1350 >= 0 && target.field_1350 < 1);

        hold(null, 0);
        player.method_5660(true);
        // A cooped chicken cannot be captured: the sneaking empty-hand use gives field_5814 and
        // the chicken stays.
        assertEquals(class_1269.field_5814, player.useEntity(roaming));
        assertFalse(roaming.method_31481());
    }

    @Test
    void coopStateSurvivesSave() {
        class_2338 pos = coop(0, 0);
        addChicken(pos);
        // Three seeds: one starts eggs, one starts feathers and one stays in the pool.
        feed(pos, class_1802.field_8317);
        feed(pos, class_1802.field_8317);
        feed(pos, class_1802.field_8317);
        // A fresh block entity reads the live cell's saved data, which is a save and load round
        // trip.
        ChickenCoopBlockEntity loaded = new ChickenCoopBlockEntity(pos, world.method_8320(pos));
        loaded.method_11014(cell(pos).method_38244());
        assertEquals(cell(pos).getChickenUuid(), loaded.getChickenUuid());
        assertEquals(1, loaded.getFeedSeeds());
        assertTrue(loaded.isEggProductionStarted());
        assertTrue(loaded.isFeatherProductionStarted());
        // The stored egg duration must carry over unchanged.
        assertEquals(cell(pos).method_38244().method_10550("eggDurationSeconds"), loaded.method_38244().method_10550("eggDurationSeconds"));

        // Data holding only the hasChicken flag is the form that hasLegacyChicken reports. Loading
        // it, saving and loading again keeps that flag.
        class_2487 legacy = new class_2487();
        legacy.method_10556("hasChicken", true);
        loaded.method_11014(legacy);
        ChickenCoopBlockEntity reloaded = new ChickenCoopBlockEntity(pos, world.method_8320(pos));
        reloaded.method_11014(loaded.method_38244());
        assertTrue(reloaded.hasLegacyChicken());
    }
}
