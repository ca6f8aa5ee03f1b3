/*
 * Getter and setter pairs for two long values, fed-until and digest-until, and one milk-collected
 * flag.
 */
package com.fendafen;

public interface ManagedAnimalAccess {

    long immersiveAnimals$getFedUntil();

    void immersiveAnimals$setFedUntil(long fedUntil);

    long immersiveAnimals$getDigestUntil();

    void immersiveAnimals$setDigestUntil(long digestUntil);

    boolean immersiveAnimals$isMilkCollected();

    void immersiveAnimals$setMilkCollected(boolean milkCollected);
}
