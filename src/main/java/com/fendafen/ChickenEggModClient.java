/*
 * Client entry point whose only work is calling CapturedChickenRenderer.register().
 */
package com.fendafen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ChickenEggModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        CapturedChickenRenderer.register();
    }
}
