// Stand-in for Fabric Loader's Knot launch: after the MixinAgent has applied the mods' mixins, it creates each
// entrypoint and calls it, main before client, and hands the modmenu entrypoints to ModMenu.
package net.fabricmc.loader.impl.launch;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class Knot {
    private static boolean launched;

    private Knot() {}

    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        for (JsonObject mod : FabricLoader.getInstance().getModMetadata()) {
            for (Object entrypoint : create(mod, "modmenu")) {
                ModMenu.register(mod.get("id").getAsString(), (ModMenuApi) entrypoint);
            }
        }
    }

    public static void main(String[] args) {
        launch();
        printRegistered("block", class_7923.field_41175);
        printRegistered("item", class_7923.field_41178);
        printRegistered("block entity type", class_7923.field_41181);
    }

    private static void printRegistered(String kind, class_2378<?> registry) {
        registry.method_10235().forEach(id -> System.out.println("Registered " + kind + " " + id));
    }

    private static List<Object> entrypoints(String key) {
        List<Object> all = new ArrayList<>();
        for (JsonObject mod : FabricLoader.getInstance().getModMetadata()) {
            all.addAll(create(mod, key));
        }
        return all;
    }

    private static List<Object> create(JsonObject mod, String key) {
        List<Object> created = new ArrayList<>();
        if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(key)) {
            return created;
        }
        // Each entry must be a plain class name with a no-argument constructor; Fabric Loader also
        // accepts method or field references and object entries with an adapter, which this stub
        // cannot create.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.get("id"), e);
            }
        }
        return created;
    }
}
