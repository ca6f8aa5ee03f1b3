/*
 * Shared fixture for the mod's tests. The mod is launched once per class. Before each test the
 * config is reset, and a new world is built with a 9 by 9 floor of class_2246.field_10340 at y 0
 * and a player at (0.5, 1, 3.5). Helpers let tests hold items, use blocks on their top face, read
 * the last action-bar message, advance ticks, and spawn or count entities.
 */
package com.fendafen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1429;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

abstract class ModTestBase {
    protected class_3218 world;
    protected class_3222 player;

    @BeforeAll
    static void startMod() {
        // Runs once per test class, before any test, to start the mod through Fabric's Knot
        // launcher.
        Knot.launch();
    }

    @BeforeEach
    void setUp() throws Exception {
        // Deleting both the file and the cached instance gives each test the defaults, so changes
        // to ModConfig.get() fields do not leak into the next test.
        Files.deleteIfExists(configFile());
        resetConfig();
        world = new class_3218();
        // The floor spans -4 to 4, so blocks and animals the tests place stand on solid ground at
        // y 1.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        player = new class_3222(world);
        player.method_5814(0.5, 1.0, 3.5);
        world.method_8649(player);
    }

    static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("chicken-egg-mod.json");
    }

    /**
     * Clears ModConfig's private static instance by reflection so that the next ModConfig.get()
     * builds a new one.
     */
    static void resetConfig() throws ReflectiveOperationException {
        var field = ModConfig.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Replaces inventory slot 0. A count of 0 stores field_8037 and ignores item, so hold(null, 0)
     * empties the slot.
     */
    void hold(class_1792 item, int count) {
        player.method_31548().field_7547.set(0, count == 0 ? class_1799.field_8037 : new class_1799(item, count));
    }

    /**
     * Uses the item on the top face of the floor block at (x, 0, z); the placed block is the one
     * above.
     */
    class_2338 place(class_1792 blockItem, int x, int z) {
        hold(blockItem, 1);
        player.useBlock(new class_2338(x, 0, z), class_2350.field_11036);
        return new class_2338(x, 1, z);
    }

    String use(class_2338 pos) {
        player.useBlock(pos, class_2350.field_11036);
        return message();
    }

    String message() {
        return player.lastActionBar().getString();
    }

    /**
     * Each method_18765 call is one tick, and the tests count 20 of them per configured second.
     */
    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.method_18765(() -> true);
        }
    }

    <T extends class_1429> T spawn(class_1299<T> type, double x, double z, boolean baby) {
        T animal = type.method_5883(world);
        animal.method_5814(x, 1.0, z);
        animal.method_7217(baby);
        world.method_8649(animal);
        return animal;
    }

    <T extends class_1297> List<T> entities(Class<T> type) {
        // The box from -10 to 10 covers the whole floor.
        return world.method_8390(type, new class_238(-10, -10, -10, 10, 10, 10), entity -> true);
    }

    /**
     * Adds up the stack sizes of all item entities holding that item, so one entity with 16 counts
     * as 16.
     */
    int droppedCount(class_1792 item) {
        return entities(class_1542.class).stream().filter(entity -> entity.method_6983().method_31574(item))
                .mapToInt(entity -> entity.method_6983().method_7947()).sum();
    }
}
