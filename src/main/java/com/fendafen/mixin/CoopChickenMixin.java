/*
 * Hooks the end of the chicken class's tickMovement, so on each movement tick, after vanilla
 * movement has run, the chicken is handed to ChickenCoopBlock.gentlyKeepChickenInside.
 */
package com.fendafen.mixin;

import com.fendafen.ChickenCoopBlock;

import net.minecraft.class_1428;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1428.class)
public class CoopChickenMixin {
   @Inject(method = "tickMovement", at = @At("TAIL"))
   private void chickenEgg$keepInsideCoop(CallbackInfo callbackInfo) {
      ChickenCoopBlock.gentlyKeepChickenInside((class_1428)(Object)this);
   }
}
