// Stand-in for Minecraft's ItemGroups.
package net.minecraft;

/**
 * Only three of Minecraft's groups.
 */
public final class class_7706 {
    public static final class_5321<class_1761> field_40197 = key("functional_blocks");
    public static final class_5321<class_1761> field_41061 = key("food_and_drinks");
    public static final class_5321<class_1761> field_41062 = key("ingredients");

    private class_7706() {}

    private static class_5321<class_1761> key(String path) {
        return new class_5321<>(class_2960.method_43902("minecraft", path));
    }
}
