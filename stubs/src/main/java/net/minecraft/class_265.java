// Stand-in for Minecraft's VoxelShape: a union of boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_265 {
    final List<class_238> boxes;

    class_265(class_238... boxes) {
        this.boxes = List.of(boxes);
    }

    private class_265(List<class_238> boxes) {
        this.boxes = boxes;
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    static class_265 union(class_265 first, class_265 second) {
        List<class_238> all = new ArrayList<>(first.boxes);
        all.addAll(second.boxes);
        return new class_265(List.copyOf(all));
    }
}
