// Stand-in for Minecraft's AnimalEntity (with MobEntity's navigation and lead).
package net.minecraft;

public abstract class class_1429 extends class_1309 {
    private final class_1408 navigation = new class_1408();
    private class_1297 holdingEntity;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public boolean method_5934() {
        return holdingEntity != null;
    }

    public class_1297 method_5933() {
        return holdingEntity;
    }

    public void method_5954(class_1297 holder, boolean sendPacket) {
        holdingEntity = holder;
    }

    /**
     * dropItem is ignored, so no lead item drops, unlike Minecraft.
     */
    public void method_5932(boolean sendPacket, boolean dropItem) {
        holdingEntity = null;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    /**
     * Always passes, whereas Minecraft's AnimalEntity handles breeding food here.
     */
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public void method_6007() {
        super.method_6007();
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }
}
