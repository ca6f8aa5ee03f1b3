/*
 * Registers four items when the class loads: the captured chicken, capped at one per stack; plain
 * manure; and the two milk bottle variants, told apart by the boolean flag. initialize() also
 * makes manure compostable and adds the bottles and manure to two creative tabs through listeners
 * that run when those tabs are built.
 */
package com.fendafen;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {
    
    // Register the captured chicken item
    public static final class_1792 CAPTURED_CHICKEN = registerItem("captured_chicken",
        new CapturedChickenItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 MANURE = registerItem("manure",
        new class_1792(new class_1792.class_1793()));

    public static final class_1792 SHEEP_MILK_BOTTLE = registerItem("sheep_milk_bottle",
        new MilkBottleItem(new class_1792.class_1793(), true));

    public static final class_1792 COW_MILK_BOTTLE = registerItem("cow_milk_bottle",
        new MilkBottleItem(new class_1792.class_1793(), false));
    
    // Method to register items
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("chicken-egg-mod", name), item);
    }
    
    public static void initialize() {
        ChickenEggMod.LOGGER.info("Registering mod items...");
        // A chance of 1.0 means each manure placed in a composter always raises its level.
        CompostingChanceRegistry.INSTANCE.add(MANURE, 1.0f);

        // The bottles go in the class_7706.field_41061 tab, and manure goes separately in
        // field_41062 below.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            entries.method_45421(SHEEP_MILK_BOTTLE);
            entries.method_45421(COW_MILK_BOTTLE);
        });

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(MANURE);
        });
    }
}
