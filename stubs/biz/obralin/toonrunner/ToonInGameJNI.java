/*
 * Each getter returns its matching static field; the per-zone getters look the zone id up in their
 * map and give 0 for a zone never put there.
 */
package biz.obralin.toonrunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native game engine's in-game answers: plain values that a caller sets.
 */
public class ToonInGameJNI {
    public static long motdExpiresDateDelta;
    public static long motdCooldownSeconds;
    public static boolean zoneMasteryAvailable;
    public static final Map<Integer, Integer> starsEarnedTowardsZoneUnlock = new HashMap<>();
    public static final Map<Integer, Integer> starsRequiredToUnlockNextZone = new HashMap<>();
    public static final Map<Integer, Integer> lastLevelIdInZone = new HashMap<>();
    public static int lastAccessibleLevel;
    public static int activeZoneId;
    public static int totalZoneCount;

    public static long getMotdExpiresDateDelta() {
        return motdExpiresDateDelta;
    }

    public static long getMotdCooldownSeconds() {
        return motdCooldownSeconds;
    }

    public static boolean isZoneMasteryAvailable() {
        return zoneMasteryAvailable;
    }

    public static int getStarsEarnedTowardsZoneUnlock(int zoneId) {
        return starsEarnedTowardsZoneUnlock.getOrDefault(zoneId, 0);
    }

    public static int getStarsRequiredToUnlockNextZone(int zoneId) {
        return starsRequiredToUnlockNextZone.getOrDefault(zoneId, 0);
    }

    public static int getLastAccessibleLevel() {
        return lastAccessibleLevel;
    }

    public static int getLastLevelIdInZone(int zoneId) {
        return lastLevelIdInZone.getOrDefault(zoneId, 0);
    }

    public static int getActiveZoneId() {
        return activeZoneId;
    }

    public static int getTotalZoneCount() {
        return totalZoneCount;
    }
}
