// Stand-in for Minecraft's LivingEntity: baby or adult, jumping, random, and the movement tick.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private boolean baby;
    private boolean jumping;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6109() {
        return baby;
    }

    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    public void method_6100(boolean jumping) {
        this.jumping = jumping;
    }

    public class_5819 method_6051() {
        return method_37908().field_9229;
    }

    /**
     * Only runs tickMovement, whereas Minecraft's LivingEntity tick also handles health, status
     * effects and more.
     */
    @Override
    public void method_5773() {
        method_6007();
    }

    public void method_6007() {
    }
}
