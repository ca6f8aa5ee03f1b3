// Stand-in for Minecraft's Items: the vanilla items that the mod uses.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8861 = item();
    public static final class_1792 field_8469 = item();
    public static final class_1792 field_8317 = item();
    public static final class_1792 field_8309 = item();
    public static final class_1792 field_8188 = item();
    public static final class_1792 field_8706 = item();
    public static final class_1792 field_42711 = item();
    public static final class_1792 field_8868 = new class_1792(new class_1792.class_1793().method_7895(238));
    public static final class_1792 field_8803 = new class_1792(new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8153 = item();

    private class_1802() {}

    private static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }
}
