// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14725 = new class_6880.class_6883<>(class_3414.of("block.note_block.chime"));
    public static final class_3414 field_14871 = class_3414.of("entity.chicken.ambient");
    public static final class_3414 field_14691 = class_3414.of("entity.cow.milk");
    public static final class_3414 field_14975 = class_3414.of("entity.sheep.shear");
    public static final class_3414 field_15219 = class_3414.of("entity.chicken.egg");

    private class_3417() {}
}
