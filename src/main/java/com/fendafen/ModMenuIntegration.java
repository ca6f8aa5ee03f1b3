/*
 * Client-only Mod Menu entry point that builds a Cloth Config screen for the shared ModConfig. It
 * holds a general category with the language selector and an effects category with the particle
 * and sound toggles. Each entry's save consumer writes into the live config instance, and the
 * saving runnable persists that same instance. A separately constructed ModConfig supplies the
 * values used for each entry's reset default.
 */
package com.fendafen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    public ModMenuIntegration() {
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu calls this factory with the current screen, which becomes the parent returned
        // to on close.
        return ModMenuIntegration::createConfigScreen;
    }

    public static class_437 createConfigScreen(class_437 parent) {
        // Entries write into the object ModConfig.get() returns, so ModText and the animal logic
        // read the new values right away.
        ModConfig config = ModConfig.get();
        // A fresh instance used only to read field defaults; it is never saved.
        ModConfig defaults = new ModConfig();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.chicken-egg-mod.title"))
                .setSavingRunnable(config::save);
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory generalCategory = builder.getOrCreateCategory(class_2561.method_43471("config.chicken-egg-mod.category.general"));
        // The chosen value drives ModText: AUTO yields translation keys, while ENGLISH and SPANISH
        // yield built-in literal strings.
        generalCategory.addEntry(entryBuilder.startEnumSelector(class_2561.method_43471("config.chicken-egg-mod.language"),
                        ModConfig.LanguagePreference.class,
                        config.language)
                .setDefaultValue(defaults.language)
                .setTooltip(class_2561.method_43471("config.chicken-egg-mod.language.tooltip"))
                .setSaveConsumer(value -> config.language = value)
                .build());
        ConfigCategory effectsCategory = builder.getOrCreateCategory(class_2561.method_43471("config.chicken-egg-mod.category.effects"));

        // showParticles is the switch ManagedAnimalLogic.feed checks before spawning particles.
        effectsCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.chicken-egg-mod.show_particles"),
                        config.showParticles)
                .setDefaultValue(defaults.showParticles)
                .setTooltip(class_2561.method_43471("config.chicken-egg-mod.show_particles.tooltip"))
                .setSaveConsumer(value -> config.showParticles = value)
                .build());

        effectsCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.chicken-egg-mod.play_sounds"),
                        config.playSounds)
                .setDefaultValue(defaults.playSounds)
                .setTooltip(class_2561.method_43471("config.chicken-egg-mod.play_sounds.tooltip"))
                .setSaveConsumer(value -> config.playSounds = value)
                .build());

        // The built screen only changes config when the user saves; closing without saving
        // discards the entries' edits.
        return builder.build();
    }

}
