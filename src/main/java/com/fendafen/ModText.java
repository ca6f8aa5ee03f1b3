/*
 * Builds player-facing text components for messages, statuses and progress lines. The configured
 * language picks the path. AUTO makes a translatable component keyed
 * "chicken-egg-mod.<category>.<key>" for language files to resolve. ENGLISH and SPANISH build a
 * literal from a fixed table. The three public builders differ only in the category segment; the
 * table ignores it, so a key reads the same in every category.
 */
package com.fendafen;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class ModText {
    /**
     * Namespace prepended only on the translatable path.
     */
    private static final String PREFIX = "chicken-egg-mod.";

    private ModText() {
    }

    public static class_5250 message(String key, Object... args) {
        return localized("message." + key, key, args);
    }

    public static class_5250 status(String key, Object... args) {
        return localized("status." + key, key, args);
    }

    public static class_5250 progress(String key, Object... args) {
        return localized("progress." + key, key, args);
    }

    /**
     * For example, status("feeder_status", 3, 8) gives key "chicken-egg-mod.status.feeder_status"
     * under AUTO, and "Food: 3/8" under ENGLISH.
     */
    private static class_5250 localized(String translationKey, String literalKey, Object... args) {
        // The switch covers each constant of LanguagePreference seen here; any new constant must
        // be added or the switch stops compiling.
        return switch (ModConfig.get().language) {
            case ENGLISH -> class_2561.method_43470(format(false, literalKey, args));
            case SPANISH -> class_2561.method_43470(format(true, literalKey, args));
            case AUTO -> class_2561.method_43469(PREFIX + translationKey, args);
        };
    }

    /**
     * Keys with %d need integer arguments, or String.format throws; %s accepts any object; keys
     * without placeholders ignore args.
     */
    private static String format(boolean spanish, String key, Object... args) {
        return switch (key) {
            case "seed_added" -> spanish ? "Semillas añadidas al gallinero" : "Seeds added to the coop";
            case "feed_added" -> spanish ? "+1 Alimento" : "+1 Feed";
            case "feeder_status" -> String.format(spanish ? "Comida: %s/%s" : "Food: %s/%s", args);
            case "feeder_full" -> String.format(spanish ? "Comedero lleno: %s/%s" : "Feeder full: %s/%s", args);
            case "animal_cow" -> spanish ? "Vaca" : "Cow";
            case "animal_sheep" -> spanish ? "Oveja" : "Sheep";
            case "state_well_fed" -> spanish ? "Estado: Bien alimentada" : "State: Well Fed";
            case "state_normal" -> spanish ? "Estado: Normal" : "State: Normal";
            case "milk_ready" -> spanish ? "Leche: Ordeñable" : "Milk: Milkable";
            case "milk_collected" -> spanish ? "Leche: Recogida" : "Milk: Collected";
            case "milk_needs_food" -> spanish ? "Leche: Necesita comida" : "Milk: Needs food";
            case "manure_time" -> String.format(spanish ? "Estiércol en: %s" : "Manure in: %s", args);
            case "manure_needs_food" -> spanish ? "Estiércol: Necesita comida" : "Manure: Needs food";
            case "animal_well_fed" -> String.format(spanish ? "Bien alimentada: %s" : "Well fed: %s", args);
            case "animal_digesting" -> String.format(spanish ? "Digestión: %s" : "Digesting: %s", args);
            case "animal_needs_food" -> spanish ? "Necesita comida del comedero" : "Needs food from the animal feeder";
            case "animal_too_young" -> spanish ? "Los animales jóvenes no pueden ordeñarse" : "Young animals cannot be milked";
            case "sheep_milk_collected" -> spanish ? "Botella de leche de oveja obtenida" : "Bottle of sheep milk collected";
            case "cow_milk_collected" -> spanish ? "Botella de leche de vaca obtenida" : "Bottle of cow milk collected";
            case "chicken_removed" -> spanish ? "Gallina sacada del gallinero" : "Chicken removed from the coop";
            case "no_room" -> spanish ? "No hay espacio para más gallinas" : "No room for more chickens";
            case "chicken_added" -> spanish ? "Gallina añadida al gallinero" : "Chicken added to the coop";
            // The count must be an integer, e.g. 3 gives "+3 Feathers".
            case "collected_feathers" -> String.format(spanish ? "+%d Plumas" : "+%d Feathers", args);
            case "collected_eggs" -> String.format(spanish ? "+%d Huevos" : "+%d Eggs", args);
            case "chickens" -> String.format(spanish ? "Gallinas: %d/%d" : "Chickens: %d/%d", args);
            case "eggs" -> String.format(spanish ? "Huevos: %d/%d" : "Eggs: %d/%d", args);
            case "feathers" -> String.format(spanish ? "Plumas: %d/%d" : "Feathers: %d/%d", args);
            case "seeds" -> String.format(spanish ? "Semillas: %d" : "Seeds: %d", args);
            case "ready" -> spanish ? "Listo" : "Ready";
            case "need_seeds" -> spanish ? "Necesita semillas" : "Need seeds";
            case "full_in" -> String.format(spanish ? "Lleno en %s" : "Full in %s", args);
            // The same placeholder is shown in both languages.
            case "none" -> "--";
            // An unknown key is returned as its own text, so a missing entry shows the raw key
            // instead of failing.
            default -> key;
        };
    }
}
