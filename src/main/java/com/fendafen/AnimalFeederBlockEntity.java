/*
 * Keeps a feeder's food count, capped by ModConfig's feederMaxFood, and mirrors it onto the
 * block's LEVEL property. Every 20 world ticks, tick picks the animal nearest the block centre
 * from those ManagedAnimalLogic.canFeed accepts. It spends one unit only if
 * ManagedAnimalLogic.feed succeeds. The count is saved under "food".
 */
package com.fendafen;

import java.util.List;

import net.minecraft.class_1429;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class AnimalFeederBlockEntity extends class_2586 {

    public static final int DEFAULT_MAX_FOOD = 16;

    private int food;

    public AnimalFeederBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ANIMAL_FEEDER_ENTITY, pos, state);
    }

    public int getFood() {
        return food;
    }

    public int getMaxFood() {
        // The cap is read from config on each call; addFood refuses at or above it, and loading
        // clamps the count to it.
        return ModConfig.get().feederMaxFood;
    }

    public boolean addFood() {
        if (food >= getMaxFood()) {
            return false;
        }
        food++;
        updateLevel();
        method_5431();
        return true;
    }

    private boolean consumeFood() {
        if (food <= 0) {
            return false;
        }
        food--;
        updateLevel();
        method_5431();
        return true;
    }

    private void updateLevel() {
        if (field_11863 == null) {
            return;
        }
        // Fill level 0-4, rounded up so any stored food shows at least level 1
        int level = food <= 0 ? 0 : Math.min(4, (food * 4 + getMaxFood() - 1) / getMaxFood());
        // Example with a cap of 16: food 1 to 4 gives 1, 5 to 8 gives 2, and 16 gives 4. The state
        // is rewritten only when the level differs.
        if (field_11863.method_8320(field_11867).method_11654(AnimalFeederBlock.LEVEL) != level) {
            field_11863.method_8652(field_11867, field_11863.method_8320(field_11867).method_11657(AnimalFeederBlock.LEVEL, level), 3);
        }
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, AnimalFeederBlockEntity feeder) {
        // The cheap checks come first, so empty feeders never search for animals.
        if (world.method_8608() || world.method_8510() % 20 != 0 || feeder.food <= 0) {
            return;
        }

        double radius = ModConfig.get().feederDetectionRadius;
        // The search box grows by the configured radius sideways and by 2 vertically.
        class_238 area = new class_238(pos).method_1009(radius, 2.0, radius);
        List<class_1429> animals = world.method_8390(class_1429.class, area, animal -> ManagedAnimalLogic.canFeed(animal));
        if (animals.isEmpty()) {
            return;
        }

        animals.sort((first, second) -> Double.compare(
                first.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5),
                second.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)
        ));

        // Only the nearest animal is tried, and food is spent only if feeding it succeeded.
        if (ManagedAnimalLogic.feed(animals.get(0))) {
            feeder.consumeFood();
        }
    }

    public void dropStoredFood() {
        if (field_11863 == null || food <= 0) {
            return;
        }
        class_2248.method_9577(field_11863, field_11867, new class_1799(class_1802.field_8861, food));
        // Zeroing stops a repeat call from dropping the same food twice; LEVEL is not updated
        // here.
        food = 0;
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("food", food);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        food = Math.max(0, Math.min(getMaxFood(), nbt.method_10550("food")));
    }
}
