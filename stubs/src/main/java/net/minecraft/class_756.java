// Stand-in for Minecraft's BuiltinModelItemRenderer: draws an item through the renderer Fabric registered for it.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

public class class_756 {

    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        // Unregistered items draw nothing, unlike vanilla.
        if (renderer != null) {
            renderer.render(stack, mode, matrices, vertexConsumers, light, overlay);
        }
    }
}
