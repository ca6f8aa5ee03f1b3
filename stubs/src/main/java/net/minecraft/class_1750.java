// Stand-in for Minecraft's ItemPlacementContext: the position is the one beside the clicked face, unless the clicked block is air.
package net.minecraft;

public class class_1750 extends class_1838 {

    public class_1750(class_1838 context) {
        super(context.method_8036(), context.hand, context.hit);
    }

    @Override
    public class_2338 method_8037() {
        class_2338 clicked = super.method_8037();
        return method_8045().method_8320(clicked).method_27852(class_2246.field_10124) ? clicked : clicked.method_10093(method_8038());
    }
}
