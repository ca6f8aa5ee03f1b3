// Stand-in for Minecraft's Language: translations read from each loaded mod's assets/<id>/lang/<code>.json.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import net.fabricmc.loader.api.FabricLoader;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    public static class_2477 method_10517() {
        // Loads lazily on first call rather than when the class initializes, as the game does.
        if (instance == null) {
            instance = load("en_us");
        }
        return instance;
    }

    public static void method_10520(class_2477 language) {
        instance = language;
    }

    public static class_2477 load(String code) {
        class_2477 language = new class_2477();
        for (JsonObject mod : FabricLoader.getInstance().getModMetadata()) {
            String path = "assets/" + mod.get("id").getAsString() + "/lang/" + code + ".json";
            try (InputStream in = class_2477.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) {
                    language.translations.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() {}.getType()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }

    public String method_48307(String key) {
        return translations.getOrDefault(key, key);
    }

    String format(String key, Object... args) {
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        return String.format(method_48307(key), strings);
    }
}
