/*
 * Exercises the animal feeder block, the feeding of adult animals, timed digestion that drops
 * ModItems.MANURE, milking, and the two milk bottles, all through ModTestBase's world, player and
 * tick loop. The feeder and fed helpers build up state in a fixed order. A feeder is placed at
 * (0,0), so its block sits at (0,1,0), and repeated use fills it. fed then runs 20 ticks, the
 * delay after which a hungry adult in range gets fed. Assertions read the action-bar text, the
 * LEVEL block state, ManagedAnimalLogic flags and dropped item entities.
 */
package com.fendafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

class AnimalTest extends ModTestBase {

    /**
     * Each use with the 64 held field_8861 adds one food and takes one item. feeder(2) therefore
     * leaves 62 in hand and 2 food stored, and the feeder always sits at (0,1,0).
     */
    class_2338 feeder(int food) {
        class_2338 pos = place(ModBlocks.ANIMAL_FEEDER.method_8389(), 0, 0);
        hold(class_1802.field_8861, 64);
        for (int i = 0; i < food; i++) {
            use(pos);
        }
        return pos;
    }

    <T extends class_1429> T fed(class_1299<T> type) {
        // Spawned at x 1.5, z 0.5, the adult is one block from the feeder. After 20 ticks, the
        // tick on which feederFeedsNearestHungryAdult shows the first feeding, the returned animal
        // is well fed.
        T animal = spawn(type, 1.5, 0.5, false);
        feeder(1);
        tick(20);
        return animal;
    }

    @Test
    void feederFillsLevelsAndDropsWheat() {
        class_2338 pos = feeder(1);
        assertEquals("Food: 1/16", message());
        // One food gives LEVEL 1, and after 15 more uses 16 food give LEVEL 4, so the level steps
        // up as the 16-food store fills.
        assertEquals(1, world.method_8320(pos).method_11654(AnimalFeederBlock.LEVEL));
        for (int i = 0; i < 15; i++) {
            use(pos);
        }
        assertEquals(4, world.method_8320(pos).method_11654(AnimalFeederBlock.LEVEL));
        // A 17th use is refused with the full message and takes nothing, so the hand keeps 64 - 16
        // = 48.
        assertEquals("Feeder full: 16/16", use(pos));
        assertEquals(48, player.method_6047().method_7947());
        // An item that is not feed only reports the food count.
        hold(class_1802.field_8469, 1);
        assertEquals("Food: 16/16", use(pos));
        // Breaking the block drops one field_8861 per stored food.
        player.breakBlock(pos);
        assertEquals(16, droppedCount(class_1802.field_8861));
    }

    @Test
    void feederFeedsNearestHungryAdult() {
        // Distances from the feeder centre (0.5, 0.5) are: baby 1, sheep 2, far cow 4. The baby is
        // skipped for being young, so the sheep is fed first.
        class_1430 baby = spawn(class_1299.field_6085, 0.5, 1.5, true);
        class_1472 nearest = spawn(class_1299.field_6115, 2.5, 0.5, false);
        class_1430 farther = spawn(class_1299.field_6085, 4.5, 0.5, false);
        feeder(2);
        // Feeding happens on tick 20, not before.
        tick(19);
        assertFalse(ManagedAnimalLogic.isWellFed(nearest));
        tick(1);
        assertTrue(ManagedAnimalLogic.isWellFed(nearest));
        assertTrue(ManagedAnimalLogic.isDigesting(nearest));
        assertFalse(ManagedAnimalLogic.isWellFed(farther));
        assertFalse(ManagedAnimalLogic.isWellFed(baby));
        // Feeding the sheep spawns five field_11211 particles.
        assertEquals(5, world.spawnedParticles.stream().filter(p -> p == class_2398.field_11211).count());
        // With particles off, the second feeding 20 ticks later adds none, so the total stays 5,
        // and both stored foods are used up.
        ModConfig.get().showParticles = false;
        tick(20);
        assertTrue(ManagedAnimalLogic.isWellFed(farther));
        assertEquals(5, world.spawnedParticles.size());
        assertEquals(0, ((AnimalFeederBlockEntity) world.method_8321(new class_2338(0, 1, 0))).getFood());
    }

    @Test
    void digestionEndsWithManureWhileFeederFeedsAgain() {
        // 2 digestion seconds are 40 ticks, so feeding at tick 20 plus 40 gives manure on tick 60.
        ModConfig.get().animalDigestionSeconds = 2;
        class_1430 cow = spawn(class_1299.field_6085, 1.5, 0.5, false);
        class_2338 pos = feeder(2);
        tick(59);
        assertEquals(0, droppedCount(ModItems.MANURE));
        tick(1);
        assertEquals(1, droppedCount(ModItems.MANURE));
        // On that same tick the cow, hungry again, eats the second food and starts digesting
        // again, which leaves the feeder at 0.
        assertTrue(ManagedAnimalLogic.isDigesting(cow));
        assertEquals(0, ((AnimalFeederBlockEntity) world.method_8321(pos)).getFood());
        // The second digestion ends 40 ticks later with a second manure, and with no food left the
        // cow stays unfed.
        tick(40);
        assertEquals(2, droppedCount(ModItems.MANURE));
        assertFalse(ManagedAnimalLogic.isWellFed(cow));
        assertFalse(ManagedAnimalLogic.isDigesting(cow));
    }

    @Test
    void milkOnlyFromWellFedAdults() {
        class_1430 calf = spawn(class_1299.field_6085, -2.5, -2.5, true);
        class_1472 sheep = fed(class_1299.field_6115);
        class_1430 hungry = spawn(class_1299.field_6085, -2.5, 2.5, false);
        // Holding two field_8469 lets the test see that only the one successful milking consumes
        // one.
        hold(class_1802.field_8469, 2);
        player.useEntity(calf);
        assertEquals("Cow | Young animals cannot be milked", message());
        player.useEntity(hungry);
        // A hungry adult only gets a status line, and no field_8469 is used.
        assertEquals("Cow | State: Normal | Milk: Needs food | Manure: Needs food", message());
        assertEquals(2, player.method_6047().method_7947());
        player.useEntity(sheep);
        // Milking clears the well-fed state but not digestion, whose default 300 seconds show as
        // 5:00.
        assertEquals("Sheep | State: Normal | Milk: Collected | Manure in: 5:00", message());
        assertEquals(1, player.method_31548().method_18861(ModItems.SHEEP_MILK_BOTTLE));
        assertEquals(1, player.method_31548().method_18861(class_1802.field_8469));
        assertFalse(ManagedAnimalLogic.isWellFed(sheep));

        class_1430 cow = fed(class_1299.field_6085);
        hold(class_1802.field_8469, 1);
        // With field_7477 set on method_31549, milking still gives a cow bottle, yet the
        // field_8469 count stays at 1.
        player.method_31549().field_7477 = true;
        player.useEntity(cow);
        assertEquals(1, player.method_31548().method_18861(ModItems.COW_MILK_BOTTLE));
        assertEquals(1, player.method_31548().method_18861(class_1802.field_8469));
    }

    @Test
    void statusOfAnimalWithEmptyHand() {
        // An empty hand shows the status without milking, so Milk reads Milkable.
        class_1430 cow = fed(class_1299.field_6085);
        hold(null, 0);
        player.useEntity(cow);
        assertEquals("Cow | State: Well Fed | Milk: Milkable | Manure in: 5:00", message());
    }

    @Test
    void drinkMilkBottles() {
        // The food level starts at 10 so that the gain from the sheep bottle can be measured.
        player.method_7344().method_7580(10);
        hold(ModItems.SHEEP_MILK_BOTTLE, 1);
        player.useItem();
        // Drinking completes on the 32nd tick; at tick 31 nothing has been applied yet.
        tick(31);
        assertEquals(10, player.method_7344().method_7586());
        tick(1);
        // 10 + 4, the default sheepMilkNutrition.
        assertEquals(14, player.method_7344().method_7586());
        assertEquals(9.8f, player.method_7344().method_7589(), 1e-5f);
        // 200 ticks is the default 10 sheepMilkRegenerationSeconds times 20 ticks, and one
        // field_8469 is handed back.
        assertEquals(200, player.method_6112(class_1294.field_5924).method_5584());
        assertEquals(1, player.method_31548().method_18861(class_1802.field_8469));

        hold(ModItems.COW_MILK_BOTTLE, 1);
        // With field_7477 set, the cow bottle is not used up and no field_8469 comes back. The
        // field_5924 effect, only 32 ticks into its 200, is gone after drinking.
        player.method_31549().field_7477 = true;
        player.useItem();
        tick(32);
        assertNull(player.method_6112(class_1294.field_5924));
        assertEquals(1, player.method_31548().method_18861(ModItems.COW_MILK_BOTTLE));
        assertEquals(0, player.method_31548().method_18861(class_1802.field_8469));
    }

    @Test
    void animalAndFeederStateSurvivesSave() {
        class_1472 sheep = fed(class_1299.field_6115);
        hold(class_1802.field_8469, 1);
        player.useEntity(sheep);
        // Writes the milked sheep to a fresh class_2487 and reads it into a new sheep, which is a
        // save and load round trip.
        class_1472 loaded = class_1299.field_6115.method_5883(world);
        loaded.method_5651(sheep.method_5647(new class_2487()));
        ManagedAnimalAccess before = (ManagedAnimalAccess) sheep;
        ManagedAnimalAccess after = (ManagedAnimalAccess) loaded;
        // Milking reset fedUntil to 0, and that zero survives loading.
        assertEquals(0L, after.immersiveAnimals$getFedUntil());
        assertEquals(before.immersiveAnimals$getDigestUntil(), after.immersiveAnimals$getDigestUntil());
        assertTrue(after.immersiveAnimals$isMilkCollected());

        class_2338 pos = new class_2338(0, 1, 0);
        AnimalFeederBlockEntity feeder = (AnimalFeederBlockEntity) world.method_8321(pos);
        // The sheep emptied the feeder, so two addFood calls leave 2, and the copy must read that
        // value back.
        feeder.addFood();
        feeder.addFood();
        AnimalFeederBlockEntity read = new AnimalFeederBlockEntity(pos, world.method_8320(pos));
        read.method_11014(feeder.method_38244());
        assertEquals(2, read.getFood());
    }
}
