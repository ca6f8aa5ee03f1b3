// Stand-in for Minecraft's EntityRenderDispatcher: records what it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_898 {
    public final List<class_1297> drawn = new ArrayList<>();

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        drawn.add(entity);
    }
}
