/*
 * Hooks the start of interactMob on every class_1429 and, for an adult class_1428 clicked with the
 * field_5808 hand by a player who passes method_5715 with an empty main-hand stack, turns the
 * animal into a CAPTURED_CHICKEN item. Setting a return value cancels the vanilla interaction, so
 * it never runs for a captured chicken.
 */
package com.fendafen.mixin;

import com.fendafen.ChickenCoopBlock;
import com.fendafen.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1429.class)
public class ChickenCaptureMixin {
   @Inject(method = "interactMob", at = @At("HEAD"), cancellable = true)
   private void chickenEgg$captureWithEmptyHand(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> callbackInfo) {
      if ((Object) this instanceof class_1428 chicken
         && hand == class_1268.field_5808
         && player.method_5715()
         && player.method_6047().method_7960()
         && !chicken.method_6109()) {
         // On the client only the result is reported; the item is created and the entity removed
         // on the server side.
         if (chicken.method_37908().method_8608()) {
            callbackInfo.setReturnValue(class_1269.field_5812);
            return;
         }

         // Runs while the entity still exists, before method_31472 removes it.
         ChickenCoopBlock.clearChickenAssignment(chicken);
         class_1799 captured = new class_1799(ModItems.CAPTURED_CHICKEN);
         // If the inventory insert reports failure, the stack is dropped at the player instead, so
         // the item is not lost.
         if (!player.method_31548().method_7394(captured)) {
            player.method_7328(captured, false);
         }

         chicken.method_31472();
         callbackInfo.setReturnValue(class_1269.field_5812);
      }
   }
}
