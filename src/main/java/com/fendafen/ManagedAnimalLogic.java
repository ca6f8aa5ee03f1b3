/*
 * Runs a feeding cycle for two animal types. The state is kept as world-tick deadlines on the
 * entity, reached through ManagedAnimalAccess. feed sets the well-fed deadline and the digestion
 * deadline to the same tick, and tryMilk spends the well-fed state to give one bottle. tick must
 * run per animal on the server: it clears expired deadlines and drops manure when digestion ends.
 * canFeed refuses while either deadline is still ahead, so an animal that has been milked still
 * cannot be fed again until digestion finishes.
 */
package com.fendafen;

import net.minecraft.class_1268;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ManagedAnimalLogic {
    private ManagedAnimalLogic() {
    }

    /**
     * Gate used by the state checks, canFeed and tick; class_1472 and class_1430 map to the sheep
     * and cow bottles in tryMilk.
     */
    public static boolean isSupported(class_1429 animal) {
        return animal instanceof class_1472 || animal instanceof class_1430;
    }

    public static boolean isWellFed(class_1429 animal) {
        // Strict comparison, so on the exact deadline tick the animal already counts as not fed; a
        // cleared deadline of 0 never passes against the current world time.
        return animal instanceof ManagedAnimalAccess managed && isSupported(animal)
                && managed.immersiveAnimals$getFedUntil() > animal.method_37908().method_8510();
    }

    public static boolean isDigesting(class_1429 animal) {
        return animal instanceof ManagedAnimalAccess managed && isSupported(animal)
                && managed.immersiveAnimals$getDigestUntil() > animal.method_37908().method_8510();
    }

    public static boolean canFeed(class_1429 animal) {
        return !animal.method_6109() && isSupported(animal) && !isWellFed(animal) && !isDigesting(animal);
    }

    public static boolean feed(class_1429 animal) {
        // Returns false without touching state on the client side or when canFeed refuses.
        if (animal.method_37908().method_8608() || !canFeed(animal)) {
            return false;
        }

        if (!(animal instanceof ManagedAnimalAccess managed)) {
            return false;
        }

        // Seconds become ticks, e.g. 300 seconds at world time 1000 gives 1000 + 6000 = 7000 for
        // both deadlines.
        long fedUntil = animal.method_37908().method_8510() + ModConfig.get().animalDigestionSeconds * 20L;
        managed.immersiveAnimals$setFedUntil(fedUntil);
        managed.immersiveAnimals$setDigestUntil(fedUntil);
        // Resetting the flag starts a fresh cycle in which the animal can be milked once.
        managed.immersiveAnimals$setMilkCollected(false);

        // Particles need both the config switch and a class_3218 world; five are spawned one block
        // above the animal's position.
        if (ModConfig.get().showParticles && animal.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211, animal.method_23317(), animal.method_23318() + 1.0,
                    animal.method_23321(), 5, 0.25, 0.35, 0.25, 0.0);
        }
        return true;
    }

    /**
     * Clears only the well-fed deadline; digestion keeps running, so manure still drops and
     * feeding stays blocked.
     */
    public static void removeWellFedState(class_1429 animal) {
        if (animal instanceof ManagedAnimalAccess managed) {
            managed.immersiveAnimals$setFedUntil(0L);
        }
    }

    public static boolean tryMilk(class_1429 animal, class_1657 player, class_1268 hand) {
        // Refuses when method_6109 holds or the animal is not well fed, with no item spent.
        if (animal.method_6109() || !isWellFed(animal)) {
            return false;
        }

        class_1799 held = player.method_5998(hand);
        // A type other than the two handled gives null and ends without consuming anything.
        class_1799 result = animal instanceof class_1472
                ? new class_1799(ModItems.SHEEP_MILK_BOTTLE)
                : animal instanceof class_1430
                ? new class_1799(ModItems.COW_MILK_BOTTLE)
                : null;
        if (result == null) {
            return false;
        }

        // One held item is spent only when the ability flag field_7477 is off. Either way, the
        // bottle goes into the inventory or is dropped by the player if it does not fit.
        if (!player.method_31549().field_7477) {
            held.method_7934(1);
            if (!player.method_31548().method_7394(result)) {
                player.method_7328(result, false);
            }
        } else if (!player.method_31548().method_7394(result)) {
            player.method_7328(result, false);
        }

        // Clearing the deadline makes a second milking fail until the next feed; the collected
        // flag stays set until tick ends digestion.
        removeWellFedState(animal);
        if (animal instanceof ManagedAnimalAccess managed) {
            managed.immersiveAnimals$setMilkCollected(true);
        }
        class_1937 world = animal.method_37908();
        world.method_8396(null, animal.method_24515(), class_3417.field_14691, class_3419.field_15248,
                1.0F, 1.0F);

        return true;
    }

    /**
     * Zero for entities without the access interface; otherwise the deadline is rounded up to
     * whole seconds.
     */
    public static int fedSecondsRemaining(class_1429 animal) {
        return animal instanceof ManagedAnimalAccess managed
                ? secondsRemaining(managed.immersiveAnimals$getFedUntil(), animal.method_37908().method_8510())
                : 0;
    }

    public static int digestionSecondsRemaining(class_1429 animal) {
        return animal instanceof ManagedAnimalAccess managed
                ? secondsRemaining(managed.immersiveAnimals$getDigestUntil(), animal.method_37908().method_8510())
                : 0;
    }

    public static boolean isMilkCollected(class_1429 animal) {
        return animal instanceof ManagedAnimalAccess managed && managed.immersiveAnimals$isMilkCollected();
    }

    public static String formatDuration(int seconds) {
        // Negative input clamps to zero, e.g. 125 gives "2:05" and -4 gives "0:00".
        int minutes = Math.max(0, seconds) / 60;
        int remainingSeconds = Math.max(0, seconds) % 60;
        return String.format("%d:%02d", minutes, remainingSeconds);
    }

    private static int secondsRemaining(long until, long now) {
        // An expired deadline, or a cleared one of 0, yields zero.
        if (until <= now) {
            return 0;
        }
        // Ticks to seconds, rounded up
        return (int) Math.max(0, (until - now + 19) / 20);
    }

    public static void tick(class_1429 animal) {
        if (animal.method_37908().method_8608() || !isSupported(animal) || !(animal instanceof ManagedAnimalAccess managed)) {
            return;
        }

        long now = animal.method_37908().method_8510();
        // The > 0 guard skips deadlines already cleared, so each expiry is handled once.
        if (managed.immersiveAnimals$getFedUntil() > 0 && now >= managed.immersiveAnimals$getFedUntil()) {
            managed.immersiveAnimals$setFedUntil(0L);
        }

        // Manure drops once per feeding cycle, then the digestion deadline and milk flag reset so
        // canFeed can succeed again.
        if (managed.immersiveAnimals$getDigestUntil() > 0 && now >= managed.immersiveAnimals$getDigestUntil()) {
            dropManure(animal);
            managed.immersiveAnimals$setDigestUntil(0L);
            managed.immersiveAnimals$setMilkCollected(false);
        }
    }

    private static void dropManure(class_1429 animal) {
        class_1937 world = animal.method_37908();
        // The item entity spawns 0.15 above the animal's feet.
        class_1542 manure = new class_1542(
                world,
                animal.method_23317(),
                animal.method_23318() + 0.15,
                animal.method_23321(),
                new class_1799(ModItems.MANURE));
        // Each horizontal speed is (r - 0.5) * 0.08, so draws between 0 and 1 give -0.04 to 0.04,
        // with a fixed upward speed of 0.18.
        manure.method_18800((world.field_9229.method_43058() - 0.5) * 0.08,
                0.18,
                (world.field_9229.method_43058() - 0.5) * 0.08);
        world.method_8649(manure);
    }
}
