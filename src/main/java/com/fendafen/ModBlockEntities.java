/*
 * Registers the block entity types for the coop and the feeder in the block entity registry under
 * the "chicken-egg-mod" namespace. Each type is bound to its block from ModBlocks and to the
 * constructor that builds its block entity.
 */
package com.fendafen;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    
    /**
     * Null until initialize() assigns them; anything that reads these fields earlier gets null.
     */
    public static class_2591<ChickenCoopBlockEntity> CHICKEN_COOP_ENTITY;
    public static class_2591<AnimalFeederBlockEntity> ANIMAL_FEEDER_ENTITY;
    
    public static void initialize() {
        // Create block entity type for coop
        CHICKEN_COOP_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_43902("chicken-egg-mod", "chicken_coop_entity"),
            FabricBlockEntityTypeBuilder.create(
                ChickenCoopBlockEntity::new,
                ModBlocks.CHICKEN_COOP
            ).build()
        );

        // Create block entity type for animal feeder
        ANIMAL_FEEDER_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_43902("chicken-egg-mod", "animal_feeder_entity"),
            FabricBlockEntityTypeBuilder.create(
                AnimalFeederBlockEntity::new,
                ModBlocks.ANIMAL_FEEDER
            ).build()
        );
        
        ChickenEggMod.LOGGER.info("Registered block entities");
    }
}
