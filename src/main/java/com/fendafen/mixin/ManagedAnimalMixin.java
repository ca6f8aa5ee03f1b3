/*
 * Adds three persistent fields to every class_1429 and exposes them through ManagedAnimalAccess,
 * so ManagedAnimalLogic can read and change them, and runs that logic on each tickMovement call.
 * The fields are written to NBT after the vanilla data and read back on load, so the fed, digest
 * and milk state survive saving.
 */
package com.fendafen.mixin;

import com.fendafen.ManagedAnimalAccess;
import com.fendafen.ManagedAnimalLogic;

import net.minecraft.class_1429;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1429.class)
public class ManagedAnimalMixin implements ManagedAnimalAccess {
   @Unique
   private long chickenEgg$fedUntil;
   @Unique
   private long chickenEgg$digestUntil;
   @Unique
   private boolean chickenEgg$milkCollected;

   /**
    * Hooked at TAIL, so the vanilla movement tick has finished before the extra logic runs.
    */
   @Inject(method = "tickMovement", at = @At("TAIL"))
   private void chickenEgg$tick(CallbackInfo callbackInfo) {
      ManagedAnimalLogic.tick((class_1429)(Object)this);
   }

   @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
   private void chickenEgg$writeNbt(class_2487 nbt, CallbackInfo callbackInfo) {
      // Zero or negative times and a false flag are not written, which keeps the NBT of untouched
      // animals unchanged; a missing key reads back as 0 or false on load.
      if (this.chickenEgg$fedUntil > 0L) {
         nbt.method_10544("immersiveAnimalsFedUntil", this.chickenEgg$fedUntil);
      }

      if (this.chickenEgg$digestUntil > 0L) {
         nbt.method_10544("immersiveAnimalsDigestUntil", this.chickenEgg$digestUntil);
      }

      if (this.chickenEgg$milkCollected) {
         nbt.method_10556("immersiveAnimalsMilkCollected", true);
      }
   }

   @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
   private void chickenEgg$readNbt(class_2487 nbt, CallbackInfo callbackInfo) {
      // Every field is overwritten, so an entity loaded without these keys resets to 0 and false
      // and does not keep its earlier values.
      this.chickenEgg$fedUntil = nbt.method_10537("immersiveAnimalsFedUntil");
      this.chickenEgg$digestUntil = nbt.method_10537("immersiveAnimalsDigestUntil");
      this.chickenEgg$milkCollected = nbt.method_10577("immersiveAnimalsMilkCollected");
   }

   @Override
   public long immersiveAnimals$getFedUntil() {
      return this.chickenEgg$fedUntil;
   }

   @Override
   public void immersiveAnimals$setFedUntil(long value) {
      this.chickenEgg$fedUntil = value;
   }

   @Override
   public long immersiveAnimals$getDigestUntil() {
      return this.chickenEgg$digestUntil;
   }

   @Override
   public void immersiveAnimals$setDigestUntil(long value) {
      this.chickenEgg$digestUntil = value;
   }

   @Override
   public boolean immersiveAnimals$isMilkCollected() {
      return this.chickenEgg$milkCollected;
   }

   @Override
   public void immersiveAnimals$setMilkCollected(boolean value) {
      this.chickenEgg$milkCollected = value;
   }
}
