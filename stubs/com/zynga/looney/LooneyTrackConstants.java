package com.zynga.looney;

import android.util.Log;

/**
 * Stand-in for the tracking service: it logs what it counts.
 */
public class LooneyTrackConstants {

    public static void ztCount(int counter, int value) {
        Log.i("LooneyTrack", "ztCount " + counter + " " + value);
    }
}
