/*
 * Tracks one coop's chicken by UUID, a feed seed count, and two independent production cycles, one
 * for eggs and one for feathers. Each cycle goes from idle to running when begin*Production
 * records a start tick, and becomes due once enough world time has passed. It is stored on
 * produce* and returns to idle on collect*, which restarts its tick. Egg durations are drawn per
 * cycle from the ModConfig range. Seconds convert to ticks at 20 each.
 */
package com.fendafen;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class ChickenCoopBlockEntity extends class_2586 {

    /**
     * Null means no chicken; hasChicken and every production check depend on it.
     */
    private UUID chickenUuid;
    private long eggStartTick;
    /**
     * 0 means no duration has been drawn yet, and getEggDurationSeconds then falls back to
     * coopEggMinSeconds.
     */
    private int eggDurationSeconds;
    private long featherStartTick;
    /**
     * True from begin*Production until produce* or collect*; the due checks count time only while
     * it is set.
     */
    private boolean eggSeedReserved;
    private boolean featherSeedReserved;
    private boolean eggStored;
    private boolean featherStored;
    /**
     * addFeedSeed sets no upper limit, and consumeFeedSeed never takes the count below 0.
     */
    private int feedSeeds;
    // Set when loading older data that only stored a "hasChicken" flag
    private boolean legacyHasChicken;

    public ChickenCoopBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CHICKEN_COOP_ENTITY, pos, state);
    }

    public boolean hasChicken() {
        return chickenUuid != null;
    }

    public UUID getChickenUuid() {
        return chickenUuid;
    }

    public boolean hasLegacyChicken() {
        // A known UUID always outranks the old flag.
        return legacyHasChicken && chickenUuid == null;
    }

    public void assignChicken(UUID uuid) {
        // A null or identical UUID is ignored, so reassigning the same chicken keeps its timers.
        if (uuid == null || uuid.equals(chickenUuid)) {
            return;
        }
        chickenUuid = uuid;
        // Both cycles restart at the current tick with nothing running or stored; feedSeeds is
        // kept.
        long now = getWorldTime();
        eggStartTick = now;
        eggDurationSeconds = 0;
        featherStartTick = now;
        eggSeedReserved = false;
        featherSeedReserved = false;
        eggStored = false;
        featherStored = false;
        legacyHasChicken = false;
        method_5431();
    }

    public void clearChicken() {
        // Start ticks and feedSeeds stay as they are; assignChicken resets the ticks when the next
        // chicken is assigned.
        chickenUuid = null;
        eggDurationSeconds = 0;
        eggSeedReserved = false;
        featherSeedReserved = false;
        eggStored = false;
        featherStored = false;
        legacyHasChicken = false;
        method_5431();
    }

    public int getFeedSeeds() {
        return feedSeeds;
    }

    public void addFeedSeed() {
        feedSeeds++;
        method_5431();
    }

    public boolean consumeFeedSeed() {
        if (feedSeeds <= 0) {
            return false;
        }
        feedSeeds--;
        method_5431();
        return true;
    }

    public boolean isEggDue() {
        if (!hasChicken() || eggStored || !eggSeedReserved) {
            return false;
        }
        // Example: a 300-second duration begun at tick 1000 is due from tick 7000.
        return getWorldTime() - eggStartTick >= getEggDurationSeconds() * 20L;
    }

    public boolean isEggProductionStarted() {
        return eggSeedReserved;
    }

    public boolean beginEggProduction() {
        // Refuses while an egg waits or a cycle is already running, so a running timer is never
        // restarted.
        if (!hasChicken() || eggStored || eggSeedReserved) {
            return false;
        }
        eggSeedReserved = true;
        eggStartTick = getWorldTime();
        eggDurationSeconds = chooseEggDurationSeconds();
        method_5431();
        return true;
    }

    public boolean hasStoredEgg() {
        return eggStored;
    }

    public void produceEgg() {
        // Neither isEggDue nor eggSeedReserved is checked here, so this stores an egg whenever a
        // chicken is present and no egg is stored.
        if (!hasChicken() || eggStored) {
            return;
        }
        eggStored = true;
        eggSeedReserved = false;
        method_5431();
    }

    public void collectEgg() {
        // Restarts the tick and clears both flags even when no egg was stored.
        eggStored = false;
        eggSeedReserved = false;
        eggStartTick = getWorldTime();
        method_5431();
    }

    public boolean isFeatherDue() {
        if (!hasChicken() || featherStored || !featherSeedReserved) {
            return false;
        }
        // The cooldown is read from config on every check, so a config change also affects cycles
        // already running.
        return getWorldTime() - featherStartTick >= ModConfig.get().featherShearingCooldownSeconds * 20L;
    }

    public boolean isFeatherProductionStarted() {
        return featherSeedReserved;
    }

    public boolean beginFeatherProduction() {
        if (!hasChicken() || featherStored || featherSeedReserved) {
            return false;
        }
        featherSeedReserved = true;
        featherStartTick = getWorldTime();
        method_5431();
        return true;
    }

    public boolean hasStoredFeather() {
        return featherStored;
    }

    public void produceFeather() {
        if (!hasChicken() || featherStored) {
            return;
        }
        featherStored = true;
        featherSeedReserved = false;
        method_5431();
    }

    public void collectFeather() {
        featherStored = false;
        featherSeedReserved = false;
        featherStartTick = getWorldTime();
        method_5431();
    }

    public int getEggSecondsRemaining() {
        if (!hasChicken() || eggStored || !eggSeedReserved || isEggDue()) {
            return 0;
        }
        long remainingTicks = getEggDurationSeconds() * 20L - (getWorldTime() - eggStartTick);
        // Rounds up to whole seconds: 21 ticks left gives (21 + 19) / 20 = 2.
        return Math.max(0, (int) ((remainingTicks + 19L) / 20L));
    }

    public int getFeatherSecondsRemaining() {
        if (!hasChicken() || featherStored || !featherSeedReserved || isFeatherDue()) {
            return 0;
        }
        long remainingTicks = ModConfig.get().featherShearingCooldownSeconds * 20L - (getWorldTime() - featherStartTick);
        return Math.max(0, (int) ((remainingTicks + 19L) / 20L));
    }

    /**
     * Zero or less reads Ready; minutes are not capped, so 3725 seconds gives 62:05.
     */
    public String formatTime(int seconds) {
        if (seconds <= 0) {
            return "Ready";
        }
        int mins = seconds / 60;
        int secs = seconds % 60;
        return String.format("%02d:%02d", mins, secs);
    }

    private long getWorldTime() {
        return field_11863 == null ? 0L : field_11863.method_8510();
    }

    private int chooseEggDurationSeconds() {
        int min = ModConfig.get().coopEggMinSeconds;
        int max = ModConfig.get().coopEggMaxSeconds;
        // When max is not above min, or there is no world to draw from, every egg takes min
        // seconds.
        if (field_11863 == null || max <= min) {
            return min;
        }
        return min + field_11863.field_9229.method_43048(max - min + 1);
    }

    private int getEggDurationSeconds() {
        return eggDurationSeconds > 0 ? eggDurationSeconds : ModConfig.get().coopEggMinSeconds;
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (chickenUuid != null) {
            nbt.method_25927("chickenUuid", chickenUuid);
        }
        nbt.method_10544("eggStartTick", eggStartTick);
        nbt.method_10569("eggDurationSeconds", eggDurationSeconds);
        nbt.method_10544("featherStartTick", featherStartTick);
        nbt.method_10556("eggSeedReserved", eggSeedReserved);
        nbt.method_10556("featherSeedReserved", featherSeedReserved);
        nbt.method_10556("eggStored", eggStored);
        nbt.method_10556("featherStored", featherStored);
        nbt.method_10569("feedSeeds", feedSeeds);
        // This is written as true only for a coop that holds the old flag without a UUID, so that
        // state survives a resave.
        nbt.method_10556("hasChicken", hasLegacyChicken());
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        chickenUuid = nbt.method_25928("chickenUuid") ? nbt.method_25926("chickenUuid") : null;
        eggStartTick = nbt.method_10537("eggStartTick");
        // Negative stored values become 0, here and for feedSeeds.
        eggDurationSeconds = Math.max(0, nbt.method_10550("eggDurationSeconds"));
        featherStartTick = nbt.method_10537("featherStartTick");
        eggSeedReserved = nbt.method_10577("eggSeedReserved");
        featherSeedReserved = nbt.method_10577("featherSeedReserved");
        eggStored = nbt.method_10577("eggStored");
        featherStored = nbt.method_10577("featherStored");
        feedSeeds = Math.max(0, nbt.method_10550("feedSeeds"));
        // The old flag counts only when no UUID was loaded.
        legacyHasChicken = chickenUuid == null && nbt.method_10577("hasChicken");
    }
}
