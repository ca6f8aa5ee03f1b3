// Stand-in for Minecraft's VoxelShape: a union of boxes.
package net.minecraft;

import java.util.List;

public final class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }
}
