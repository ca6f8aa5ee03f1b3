/*
 * Defines a drinkable bottle item with a 32-tick use. Using it starts the hold action, and
 * finishing it runs the variant's effect. The sheep variant adds configured nutrition and
 * saturation, plus regeneration on the server; the cow variant calls method_6012 on the player.
 * While field_7477 is off, one bottle is spent and a field_8469 stack is returned, or dropped if
 * the inventory is full.
 */
package com.fendafen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;

public class MilkBottleItem extends class_1792 {
    private final boolean sheepMilk;

    public MilkBottleItem(class_1792.class_1793 settings, boolean sheepMilk) {
        // The stack limit is forced to one, whatever the passed settings say.
        super(settings.method_7889(1));
        this.sheepMilk = sheepMilk;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only starts the hold action; the effect is applied later in method_7861.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 32;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8946;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 player) {
            if (sheepMilk) {
                ModConfig config = ModConfig.get();
                player.method_7344().method_7585(config.sheepMilkNutrition, config.sheepMilkSaturation);
                if (!world.method_8608()) {
                    // Seconds to ticks, e.g. 10 gives 200; zero or a negative value skips the
                    // effect entirely.
                    int duration = config.sheepMilkRegenerationSeconds * 20;
                    if (duration > 0) {
                        player.method_6092(new class_1293(class_1294.field_5924, duration, 0));
                    }
                }
            } else {
                player.method_6012();
            }
            if (!player.method_31549().field_7477) {
                // The shrink happens before the return, so the returned stack is what remains in
                // hand.
                stack.method_7934(1);
                if (!player.method_31548().method_7394(new class_1799(class_1802.field_8469))) {
                    player.method_7328(new class_1799(class_1802.field_8469), false);
                }
            }
        }
        return stack;
    }
}
