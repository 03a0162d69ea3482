package com.zynga.looney.managers;

/**
 * Stand-in for the game server's config values: plain values that a caller sets.
 */
public class LooneyConfigManager {
    public static int inviteIncentivizeAmount;
    public static int zoneTicketsNeededToUnlock;

    public static int getInviteIncentivizeAmount() {
        return inviteIncentivizeAmount;
    }

    public static int getZoneTicketsNeededToUnlock() {
        return zoneTicketsNeededToUnlock;
    }
}
