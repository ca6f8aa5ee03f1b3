// Stand-in for Minecraft's ServerPlayerEntity, with the player actions as the game's server handles them.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public class class_3222 extends class_1657 {

    public class_3222(class_3218 world) {
        super(world);
    }

    public class_1269 useBlock(class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), side, pos, false);
        class_1799 held = method_6047();
        boolean holding = !held.method_7960() || !method_5998(class_1268.field_5810).method_7960();
        // Unlike useEntity, no Fabric event fires here, where with Fabric API the game fires
        // UseBlockCallback first.
        if (!(method_5715() && holding)) {
            class_2680 state = method_37908().method_8320(pos);
            class_1269 result = state.method_26204().method_9534(state, method_37908(), pos, this, class_1268.field_5808, hit);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return held.method_7960() ? class_1269.field_5811 : held.method_7909().method_7884(new class_1838(this, class_1268.field_5808, hit));
    }

    public void breakBlock(class_2338 pos) {
        class_2680 state = method_37908().method_8320(pos);
        state.method_26204().method_9576(method_37908(), pos, state, this);
        // Sets air without the game's afterBreak step, so no drops or stats follow the break.
        method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public class_1269 useEntity(class_1297 entity) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, entity, null);
        return result != class_1269.field_5811 ? result : entity.method_5688(this, class_1268.field_5808);
    }

    public class_1269 useItem() {
        class_1799 held = method_6047();
        class_1271<class_1799> result = held.method_7909().method_7836(method_37908(), this, class_1268.field_5808);
        if (result.method_5466() != held) {
            method_6122(class_1268.field_5808, result.method_5466());
        }
        return result.method_5467();
    }
}
