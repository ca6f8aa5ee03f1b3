/*
 * Defines the feeder block, which carries a LEVEL property from 0 to 4 and keeps its food count in
 * an AnimalFeederBlockEntity. Using it with a matching item adds one unit through addFood and
 * reports the count, and using it with anything else only reports the count. Ticking is handed to
 * AnimalFeederBlockEntity.tick, and removing the block drops the stored food.
 */
package com.fendafen;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class AnimalFeederBlock extends class_2248 implements class_2343 {

    /**
     * The range 0 to 4 must match the cap in AnimalFeederBlockEntity.updateLevel, which is what
     * sets this property.
     */
    public static final class_2758 LEVEL = class_2758.method_11867("level", 0, 4);
    /**
     * One box, 1 to 15 across and 0 to 10 upward, serves both shape methods below.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1.0, 0.0, 1.0, 15.0, 10.0, 15.0);

    public AnimalFeederBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(LEVEL, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LEVEL);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AnimalFeederBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // A ticker is returned only when world.method_8608() is false and the type is the feeder's
        // own, so the cast inside the lambda always holds.
        if (!world.method_8608() && type == ModBlockEntities.ANIMAL_FEEDER_ENTITY) {
            return (tickWorld, pos, tickState, blockEntity) -> AnimalFeederBlockEntity.tick(tickWorld, pos, tickState, (AnimalFeederBlockEntity) blockEntity);
        }
        return null;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 held = player.method_6047();
        // When world.method_8608() is true the method returns before it touches the feeder.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }

        if (!(world.method_8321(pos) instanceof AnimalFeederBlockEntity feeder)) {
            return class_1269.field_5811;
        }

        if (held.method_31574(class_1802.field_8861)) {
            // addFood fails once food reaches getMaxFood; the player then gets feeder_full and
            // keeps the item.
            if (!feeder.addFood()) {
                player.method_7353(ModText.message("feeder_full", feeder.getFood(), feeder.getMaxFood()).method_27692(class_124.field_1054), true);
                return class_1269.field_5812;
            }
            // The item is kept when field_7477 is set, but the unit has still been added.
            if (!player.method_31549().field_7477) {
                held.method_7934(1);
            }
            world.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245, 0.65f, 1.15f);
            player.method_7353(ModText.message("feeder_status", feeder.getFood(), feeder.getMaxFood()).method_27692(class_124.field_1060), true);
            return class_1269.field_5812;
        }

        // Any other item only shows the count, coloured field_1054 rather than the field_1060 used
        // after a successful add.
        player.method_7353(ModText.message("feeder_status", feeder.getFood(), feeder.getMaxFood()).method_27692(class_124.field_1054), true);
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Food is dropped only when the block itself changes, so a new LEVEL on the same block
        // keeps the stored food.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof AnimalFeederBlockEntity feeder) {
            feeder.dropStoredFood();
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
