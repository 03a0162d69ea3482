/*
 * Each getter returns its matching public static field, which reads false or zero until set.
 */
package com.zynga.looney;

/**
 * Stand-in for the native game engine's account and zone answers: plain values that a caller sets.
 */
public class LooneyJNI {
    public static boolean genericVersion;
    public static boolean coppaState;
    public static boolean facebookConnected;
    public static boolean facebookIncentiveAvailable;
    public static int numZoneTicketsReceived;
    public static boolean userInUnlockEpisodesOnInstallExperiment;

    public static boolean isGenericVersion() {
        return genericVersion;
    }

    public static boolean getCoppaState() {
        return coppaState;
    }

    public static boolean isFacebookConnected() {
        return facebookConnected;
    }

    public static boolean isFacebookIncentiveAvailable() {
        return facebookIncentiveAvailable;
    }

    public static int getNumZoneTicketsReceived() {
        return numZoneTicketsReceived;
    }

    public static boolean isUserInUnlockEpisodesOnInstallExperiment() {
        return userInUnlockEpisodesOnInstallExperiment;
    }
}
