/*
 * Checks what the mod sets up at load time. That covers registry entries in the chicken-egg-mod
 * namespace, creative-tab contents, composting, the ManagedAnimalAccess interface on vanilla
 * animals, the config screen handed to ModMenu and its saving, translations in both languages, and
 * the renderer for the captured chicken item. Each test starts with the config file deleted, so
 * ModConfig.get() first returns defaults. resetConfig makes the next get reflect whatever the file
 * then holds.
 */
package com.fendafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import com.terraformersmc.modmenu.ModMenu;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2477;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_756;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_811;

import org.junit.jupiter.api.Test;

class ModLoadTest extends ModTestBase {

    /**
     * Builds ids in the chicken-egg-mod namespace used by every registry lookup below.
     */
    static class_2960 id(String path) {
        return class_2960.method_43902("chicken-egg-mod", path);
    }

    /**
     * Invokes the listeners registered for one item group key on an empty entries object, then
     * maps the collected display stacks to items. The list therefore comes back in the order the
     * mod added them.
     */
    static List<class_1792> tab(class_5321<class_1761> key) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        return entries.getDisplayStacks().stream().map(class_1799::method_7909).toList();
    }

    @Test
    void loaderRegistersBlocksItemsAndMixins() {
        assertSame(ModBlocks.CHICKEN_COOP, class_7923.field_41175.method_10223(id("chicken_coop")));
        assertSame(ModBlocks.ANIMAL_FEEDER, class_7923.field_41175.method_10223(id("animal_feeder")));
        assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id("chicken_coop")));
        assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id("animal_feeder")));
        assertSame(ModBlockEntities.CHICKEN_COOP_ENTITY, class_7923.field_41181.method_10223(id("chicken_coop_entity")));
        assertSame(ModBlockEntities.ANIMAL_FEEDER_ENTITY, class_7923.field_41181.method_10223(id("animal_feeder_entity")));
        assertSame(ModItems.CAPTURED_CHICKEN, class_7923.field_41178.method_10223(id("captured_chicken")));
        assertSame(ModItems.MANURE, class_7923.field_41178.method_10223(id("manure")));
        assertSame(ModItems.SHEEP_MILK_BOTTLE, class_7923.field_41178.method_10223(id("sheep_milk_bottle")));
        assertSame(ModItems.COW_MILK_BOTTLE, class_7923.field_41178.method_10223(id("cow_milk_bottle")));
        // Block items go to class_7706.field_40197, bottles to field_41061 and manure to
        // field_41062, each in the given order.
        assertEquals(List.of(ModBlocks.CHICKEN_COOP.method_8389(), ModBlocks.ANIMAL_FEEDER.method_8389()), tab(class_7706.field_40197));
        assertEquals(List.of(ModItems.SHEEP_MILK_BOTTLE, ModItems.COW_MILK_BOTTLE), tab(class_7706.field_41061));
        assertEquals(List.of(ModItems.MANURE), tab(class_7706.field_41062));
        // Manure composts with chance 1.0.
        assertEquals(1.0f, CompostingChanceRegistry.INSTANCE.get(ModItems.MANURE));
        // A plain cow created from class_1299 already implements ManagedAnimalAccess.
        assertInstanceOf(ManagedAnimalAccess.class, class_1299.field_6085.method_5883(world));
    }

    @Test
    void configScreenChangesAndSavesOptions() throws Exception {
        // setUp deleted the file, so these are the built-in defaults.
        assertFalse(Files.exists(configFile()));
        ModConfig config = ModConfig.get();
        assertEquals(ModConfig.LanguagePreference.AUTO, config.language);
        assertTrue(config.showParticles && config.playSounds && config.enableFeatherShearing);
        // The order is: egg minimum and maximum, shearing cooldown, feeder max food and detection
        // radius, digestion, then sheep milk nutrition and regeneration.
        assertEquals(List.of(300, 600, 300, 16, 8, 300, 4, 10), List.of(config.coopEggMinSeconds, config.coopEggMaxSeconds,
                config.featherShearingCooldownSeconds, config.feederMaxFood, config.feederDetectionRadius,
                config.animalDigestionSeconds, config.sheepMilkNutrition, config.sheepMilkRegenerationSeconds));
        assertEquals(0.6f, config.sheepMilkSaturation);

        // The screen comes from the factory the mod registered with ModMenu under its id.
        ClothConfigScreen screen = (ClothConfigScreen) ModMenu.getConfigScreen("chicken-egg-mod", null);
        assertEquals("Immersive Animals", screen.method_25440().getString());
        List<Object> values = List.of(ModConfig.LanguagePreference.SPANISH, false, false);
        // Entries are flattened across categories in order. The first three are taken as language,
        // showParticles and playSounds, as the read-back below confirms.
        List<AbstractConfigListEntry<?>> entries = screen.getCategories().stream().flatMap(c -> c.getEntries().stream()).toList();
        for (int i = 0; i < 3; i++) {
            @SuppressWarnings("unchecked")
            AbstractConfigListEntry<Object> entry = (AbstractConfigListEntry<Object>) entries.get(i);
            entry.setValue(values.get(i));
        }
        // Saving applies the language at once, so messages come out in Spanish before any reload.
        screen.saveAll(false);
        assertEquals("No hay espacio para más gallinas", ModText.message("no_room").getString());
        // Clearing the cached instance makes get() build the config again, and the saved values
        // come back from the file.
        resetConfig();
        ModConfig read = ModConfig.get();
        assertEquals(List.of(ModConfig.LanguagePreference.SPANISH, false, false), List.of(read.language, read.showParticles, read.playSounds));

        // A file naming only feederMaxFood still loads with that option at 2, so the third of
        // three uses is refused at 2/2.
        Files.writeString(configFile(), "{\"feederMaxFood\": 2}");
        resetConfig();
        class_2338 pos = place(ModBlocks.ANIMAL_FEEDER.method_8389(), 0, 0);
        hold(class_1802.field_8861, 3);
        use(pos);
        use(pos);
        use(pos);
        assertEquals("Feeder full: 2/2", message());
    }

    @Test
    void autoLanguageReadsTheLangFiles() {
        Map<String, List<String>> keys = Map.of(
                "message", List.of("seed_added", "feeder_status", "feeder_full", "animal_too_young", "chicken_removed",
                        "no_room", "chicken_added", "collected_feathers", "collected_eggs"),
                "status", List.of("animal_cow", "animal_sheep", "state_well_fed", "state_normal", "milk_ready",
                        "milk_collected", "milk_needs_food", "manure_time", "manure_needs_food", "chickens", "eggs",
                        "feathers", "seeds"),
                "progress", List.of("ready", "need_seeds", "full_in", "none"));
        List<String> names = List.of("block.chicken-egg-mod.chicken_coop", "block.chicken-egg-mod.animal_feeder",
                "item.chicken-egg-mod.captured_chicken", "item.chicken-egg-mod.manure",
                "item.chicken-egg-mod.sheep_milk_bottle", "item.chicken-egg-mod.cow_milk_bottle",
                "config.chicken-egg-mod.title", "config.chicken-egg-mod.category.general",
                "config.chicken-egg-mod.category.effects", "config.chicken-egg-mod.language",
                "config.chicken-egg-mod.language.tooltip", "config.chicken-egg-mod.show_particles",
                "config.chicken-egg-mod.show_particles.tooltip", "config.chicken-egg-mod.play_sounds",
                "config.chicken-egg-mod.play_sounds.tooltip");
        // Installs each language in turn and restores en_us in finally, so later tests see English
        // text even when an assertion fails.
        try {
            for (String code : List.of("en_us", "es_es")) {
                class_2477 language = class_2477.load(code);
                class_2477.method_10520(language);
                // Every block, item and config name must be translated, meaning the lookup must
                // return something other than the key itself.
                names.forEach(name -> assertNotEquals(name, language.method_48307(name)));
                keys.forEach((kind, list) -> list.forEach(key -> {
                    // For each key, the AUTO text from the installed language must equal the text
                    // produced with the matching fixed language chosen.
                    ModConfig.get().language = ModConfig.LanguagePreference.AUTO;
                    String auto = text(kind, key);
                    ModConfig.get().language = code.equals("en_us") ? ModConfig.LanguagePreference.ENGLISH : ModConfig.LanguagePreference.SPANISH;
                    assertEquals(text(kind, key), auto, kind + "." + key);
                }));
            }
        } finally {
            class_2477.method_10520(class_2477.load("en_us"));
        }
    }

    /**
     * Renders one mod text by kind. Message and status keys get the arguments 3 and 4, and
     * progress keys the time "01:02", so keys that take arguments are checked with them filled in.
     */
    static String text(String kind, String key) {
        class_5250 text = switch (kind) {
            case "message" -> ModText.message(key, 3, 4);
            case "status" -> ModText.status(key, 3, 4);
            default -> ModText.progress(key, "01:02");
        };
        return text.getString();
    }

    @Test
    void capturedChickenItemIsDrawnAsChicken() {
        // Gives the client a world so that the renderer has one to place the drawn chicken in.
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        new class_756().method_3166(new class_1799(ModItems.CAPTURED_CHICKEN), class_811.field_4317, new class_4587(), null, 15, 0);
        // The last entity recorded as drawn must be a chicken belonging to that client world.
        List<class_1297> drawn = client.method_1561().drawn;
        class_1297 chicken = drawn.get(drawn.size() - 1);
        assertInstanceOf(class_1428.class, chicken);
        assertSame(client.field_1687, chicken.method_37908());
    }
}
