/*
 * Using the item on any block except a ChickenCoopBlock spawns a new class_1428 at the block
 * beside the clicked face, centred horizontally, and uses up one item.
 */
package com.fendafen;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CapturedChickenItem extends class_1792 {

    public CapturedChickenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // Returns field_5811 with no effect when world.method_8608() is true or there is no
        // player.
        if (world.method_8608() || player == null) {
            return class_1269.field_5811;
        }

        if (world.method_8320(pos).method_26204() instanceof ChickenCoopBlock) {
            return class_1269.field_5811;
        }

        // The spawn block is pos offset toward the side reported by context.method_8038().
        class_2338 spawnPos = pos.method_10093(context.method_8038());
        // If world is not a class_3218, nothing spawns and nothing is consumed, yet field_5812 is
        // still returned.
        if (world instanceof class_3218 serverWorld) {
            class_1428 chicken = new class_1428(class_1299.field_6132, world);
            chicken.method_5814(
                    spawnPos.method_10263() + 0.5,
                    spawnPos.method_10264(),
                    spawnPos.method_10260() + 0.5);
            serverWorld.method_8649(chicken);
            stack.method_7934(1);
            // Whether the sound plays depends on the playSounds setting in ModConfig.
            if (ModConfig.get().playSounds) {
                world.method_43128(null, spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260(), class_3417.field_14871, class_3419.field_15254, 1.0f, 1.0f);
            }
        }
        return class_1269.field_5812;
    }

}
