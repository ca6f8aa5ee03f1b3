// Stand-in for Minecraft's EntityNavigation: records where the entity was sent.
package net.minecraft;

public class class_1408 {
    private class_243 target;

    public boolean method_6337(double x, double y, double z, double speed) {
        target = new class_243(x, y, z);
        return true;
    }

    public void method_6340() {
        target = null;
    }

    public class_243 target() {
        return target;
    }
}
