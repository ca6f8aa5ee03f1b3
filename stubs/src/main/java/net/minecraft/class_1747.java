// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_2248.BLOCK_ITEMS.put(block, this);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_2338 pos = placement.method_8037();
        // Only air can be replaced, whereas Minecraft also places into other replaceable blocks
        // such as grass.
        if (!context.method_8045().method_8320(pos).method_27852(class_2246.field_10124)) {
            return class_1269.field_5814;
        }
        context.method_8045().method_8652(pos, block.method_9605(placement), 11);
        if (!context.method_8036().method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
