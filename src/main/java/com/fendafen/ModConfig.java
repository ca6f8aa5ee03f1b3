/*
 * Holds the mod's adjustable settings as public fields with defaults, shared as one cached object.
 * The first get reads the pretty-printed JSON file in the loader's config folder, or uses defaults
 * if it is absent; later calls reuse that object, so later edits to the file are not reread. save
 * writes the fields back to that file.
 */
package com.fendafen;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance;

    public LanguagePreference language = LanguagePreference.AUTO;
    public boolean showParticles = true;
    public boolean playSounds = true;
    public boolean enableFeatherShearing = true;
    public int coopEggMinSeconds = 300;
    public int coopEggMaxSeconds = 600;
    public int featherShearingCooldownSeconds = 300;
    public int feederMaxFood = AnimalFeederBlockEntity.DEFAULT_MAX_FOOD;
    public int feederDetectionRadius = 8;
    public int animalDigestionSeconds = 300;
    public int sheepMilkNutrition = 4;
    public float sheepMilkSaturation = 0.6f;
    public int sheepMilkRegenerationSeconds = 10;

    public enum LanguagePreference {
        AUTO,
        ENGLISH,
        SPANISH
    }

    public static ModConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static ModConfig load() {
        Path file = path();
        // A missing file gives defaults but is not created here; only save writes it.
        if (!Files.exists(file)) {
            return new ModConfig();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds the object through the no-argument constructor, so keys absent from the
            // file keep the defaults above.
            return GSON.fromJson(reader, ModConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        // Replaces the file's whole content with every field of this object.
        try (Writer writer = Files.newBufferedWriter(path())) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(ChickenEggMod.MOD_ID + ".json");
    }
}
