// Stand-in for Minecraft's EntityType.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1428> field_6132 = new class_1299<>(class_1428::new);
    public static final class_1299<class_1430> field_6085 = new class_1299<>(class_1430::new);
    public static final class_1299<class_1472> field_6115 = new class_1299<>(class_1472::new);
    /**
     * The item entity type creates null here, unlike Minecraft, where it creates an ItemEntity.
     */
    public static final class_1299<class_1542> field_6052 = new class_1299<>(null);
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null);

    private final class_4049<T> factory;

    private class_1299(class_4049<T> factory) {
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
