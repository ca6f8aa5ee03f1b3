// Stand-in for Minecraft's PlayerInventory: 36 slots, the selected one held in the main hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int field_7545;

    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : field_7547) {
            // Stacks merge by item alone, whereas Minecraft also requires matching components.
            if (!slot.method_7960() && slot.method_7909() == stack.method_7909()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                class_1799 placed = new class_1799(stack.method_7909(), Math.min(stack.method_7947(), stack.method_7914()));
                field_7547.set(i, placed);
                stack.method_7934(placed.method_7947());
            }
        }
        return stack.method_7960();
    }

    public int method_18861(class_1792 item) {
        int count = 0;
        for (class_1799 slot : field_7547) {
            if (!slot.method_7960() && slot.method_7909() == item) {
                count += slot.method_7947();
            }
        }
        return count;
    }
}
