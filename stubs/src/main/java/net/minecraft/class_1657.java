// Stand-in for Minecraft's PlayerEntity: hands, inventory, abilities, hunger, effects, item use and messages.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1702 hungerManager = new class_1702();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 offHand = class_1799.field_8037;
    private class_1268 activeHand;
    private int itemUseTimeLeft;
    private class_2561 actionBar;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? method_6047() : offHand;
    }

    public class_1799 method_6047() {
        return inventory.field_7547.get(inventory.field_7545);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else {
            offHand = stack;
        }
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    /**
     * Only stores the message, and overlay is ignored, whereas Minecraft shows it in chat or on
     * the action bar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        actionBar = message;
    }

    public class_2561 lastActionBar() {
        return actionBar;
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /**
     * Any existing effect of the same type is replaced outright, whereas Minecraft keeps the
     * stronger or longer one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6012() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public class_1293 method_6112(class_1291 effect) {
        return effects.get(effect);
    }

    public void method_20236(class_1268 hand) {
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && activeHand == null) {
            activeHand = hand;
            itemUseTimeLeft = stack.method_7909().method_7881(stack);
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (activeHand != null && --itemUseTimeLeft <= 0) {
            class_1799 stack = method_5998(activeHand);
            class_1799 result = stack.method_7909().method_7861(stack, method_37908(), this);
            if (result != stack) {
                method_6122(activeHand, result);
            }
            activeHand = null;
        }
    }
}
