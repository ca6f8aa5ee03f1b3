// Replacement for ModMenu: keeps each mod's config screen factory and opens its screen.
package com.terraformersmc.modmenu;

import java.util.HashMap;
import java.util.Map;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.minecraft.class_437;

public final class ModMenu {
    private static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREEN_FACTORIES = new HashMap<>();

    private ModMenu() {}

    /**
     * Filled only by register here; ModMenu itself collects factories from mods' modmenu
     * entrypoints.
     */
    public static void register(String modId, ModMenuApi api) {
        CONFIG_SCREEN_FACTORIES.put(modId, api.getModConfigScreenFactory());
    }

    public static class_437 getConfigScreen(String modId, class_437 menuScreen) {
        ConfigScreenFactory<?> factory = CONFIG_SCREEN_FACTORIES.get(modId);
        return factory == null ? null : factory.create(menuScreen);
    }
}
