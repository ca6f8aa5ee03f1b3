/*
 * Registers ModBlocks, ModBlockEntities and ModItems, logs config values, and installs one
 * entity-use callback that acts only when world.method_8608() is false and the hand is field_5808.
 * For a class_1428 whose method_6109() is false and which stands in a ChickenCoopBlock, it returns
 * field_5814. A class_1430 or class_1472 goes through ManagedAnimalLogic.tryMilk when the held
 * item matches field_8469, or gets sendAnimalStatus when the main-hand stack is empty. Anything
 * else returns field_5811.
 */
package com.fendafen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChickenEggMod implements ModInitializer {

    public static final String MOD_ID = "chicken-egg-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        ModItems.initialize();

        ModConfig config = ModConfig.get();

        LOGGER.info("Immersive Animals initialized!");
        LOGGER.info("  - Feather shearing: {}", config.enableFeatherShearing);
        LOGGER.info("  - Coop egg production: {}-{}s", config.coopEggMinSeconds, config.coopEggMaxSeconds);

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608() || hand != class_1268.field_5808) {
                return class_1269.field_5811;
            }

            // The chicken's own block position is tested, so only a chicken standing inside the
            // coop block is affected.
            if (entity instanceof class_1428 chicken
                    && !chicken.method_6109()
                    && world.method_8320(chicken.method_24515()).method_26204() instanceof ChickenCoopBlock) {
                return class_1269.field_5814;
            }

            // Status is sent after tryMilk whatever tryMilk returns, so the player sees the
            // resulting state.
            if ((entity instanceof class_1430 || entity instanceof class_1472)
                    && player.method_5998(hand).method_31574(class_1802.field_8469)) {
                ManagedAnimalLogic.tryMilk((class_1429) entity, player, hand);
                sendAnimalStatus(player, (class_1429) entity);
                return class_1269.field_5812;
            }

            // The hand test repeats the guard at the top, so only the empty stack decides this
            // case.
            if ((entity instanceof class_1430 || entity instanceof class_1472)
                    && hand == class_1268.field_5808
                    && player.method_6047().method_7960()) {
                sendAnimalStatus(player, (class_1429) entity);
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });
    }

    private static void sendAnimalStatus(class_1657 player, class_1429 animal) {
        // Only class_1430 gets animal_cow; any other animal passed in is labelled animal_sheep.
        String animalKey = animal instanceof class_1430 ? "animal_cow" : "animal_sheep";
        class_5250 animalLabel = ModText.status(animalKey).method_27692(class_124.field_1075);

        // When method_6109() is true only the label and animal_too_young are shown, and no feeding
        // state is read.
        if (animal.method_6109()) {
            player.method_7353(
                    class_2561.method_43473()
                            .method_10852(animalLabel)
                            .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
                            .method_10852(ModText.message("animal_too_young").method_27692(class_124.field_1054)),
                    true);
            return;
        }

        boolean wellFed = ManagedAnimalLogic.isWellFed(animal);
        boolean digesting = ManagedAnimalLogic.isDigesting(animal);
        boolean milkCollected = ManagedAnimalLogic.isMilkCollected(animal);

        // The segments are the label, the fed state, the milk state and the manure state, joined
        // by " | ". Milk reads milk_ready when well fed, else milk_collected if that flag is set,
        // else milk_needs_food. The manure segment passes a formatted remaining digestion time
        // only while digesting, and an empty string otherwise.
        player.method_7353(
                class_2561.method_43473()
                        .method_10852(animalLabel)
                        .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
                        .method_10852(ModText.status(wellFed ? "state_well_fed" : "state_normal")
                                .method_27692(wellFed ? class_124.field_1060 : class_124.field_1065))
                        .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
                        .method_10852(ModText.status(wellFed ? "milk_ready" : milkCollected ? "milk_collected" : "milk_needs_food")
                                .method_27692(wellFed ? class_124.field_1060 : milkCollected ? class_124.field_1075 : class_124.field_1080))
                        .method_10852(class_2561.method_43470(" | ").method_27692(class_124.field_1068))
                        .method_10852(ModText.status(digesting ? "manure_time" : "manure_needs_food",
                                digesting ? ManagedAnimalLogic.formatDuration(ManagedAnimalLogic.digestionSecondsRemaining(animal)) : "")
                                .method_27692(digesting ? class_124.field_1054 : class_124.field_1080)),
                true);
    }
}
