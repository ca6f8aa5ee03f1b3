/*
 * Draws the captured-chicken item as a class_1428 model. register hooks render into Fabric's
 * builtin item renderer registry for ModItems.CAPTURED_CHICKEN. render reuses one cached entity
 * and builds a new one whenever the client's world changes.
 */
package com.fendafen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_898;

@Environment(EnvType.CLIENT)
public final class CapturedChickenRenderer {

    /**
     * The cached entity is kept across calls and compared against the current world on each
     * render.
     */
    private static class_1428 previewChicken;

    private CapturedChickenRenderer() {}

    public static void register() {
        BuiltinItemRendererRegistry.INSTANCE.register(ModItems.CAPTURED_CHICKEN, CapturedChickenRenderer::render);
    }

    private static void render(
            class_1799 stack,
            class_811 mode,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn while client.field_1687 is null, since the cached entity is built from
        // it.
        if (client.field_1687 == null) {
            return;
        }

        if (previewChicken == null || previewChicken.method_37908() != client.field_1687) {
            previewChicken = new class_1428(class_1299.field_6132, client.field_1687);
        }

        class_898 dispatcher = client.method_1561();
        // The shift, 180-degree turn and 0.9 scale sit between method_22903 and method_22909, so
        // they apply only to this entity.
        matrices.method_22903();
        matrices.method_22904(0.5, 0.08, 0.5);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
        matrices.method_22905(0.9f, 0.9f, 0.9f);
        dispatcher.method_3954(previewChicken, 0.0, 0.0, 0.0, 0.0f, 0.0f, matrices, vertexConsumers, light);
        matrices.method_22909();
    }
}
