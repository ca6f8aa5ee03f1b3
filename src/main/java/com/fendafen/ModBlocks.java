/*
 * Registers the coop and the feeder blocks when the class loads, since the static final fields
 * call registerBlock. Each block gets a matching block item under the same id. initialize() logs
 * and adds both to the class_7706.field_40197 creative tab. Calling initialize() is what loads the
 * class and so triggers the registrations.
 */
package com.fendafen;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModBlocks {
    
    // Register Chicken Coop with Block Entity support
    public static final class_2248 CHICKEN_COOP = registerBlock("chicken_coop",
        new ChickenCoopBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15996)
            .method_9629(2.0f, 3.0f)
            .method_9626(class_2498.field_11547)
            .method_22488()));

    /**
     * Uses the same map color, strength values, sound group and method_22488 setting as the coop.
     */
    public static final class_2248 ANIMAL_FEEDER = registerBlock("animal_feeder",
        new AnimalFeederBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_15996)
            .method_9629(2.0f, 3.0f)
            .method_9626(class_2498.field_11547)
            .method_22488()));
    
    // Generic block registration method
    private static class_2248 registerBlock(String name, class_2248 block) {
        // The block item is registered before the block itself, under the identical id, so the
        // item places this block.
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("chicken-egg-mod", name), block);
    }
    
    private static void registerBlockItem(String name, class_2248 block) {
        // Default item settings, with nothing customized for the block items.
        class_1792.class_1793 settings = new class_1792.class_1793();
        class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("chicken-egg-mod", name),
            new class_1747(block, settings));
    }
    
    public static void initialize() {
        ChickenEggMod.LOGGER.info("Registering mod blocks...");

        // The listener runs whenever that tab's entries are built, not at this call.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
            entries.method_45421(CHICKEN_COOP);
            entries.method_45421(ANIMAL_FEEDER);
        });
    }
}
