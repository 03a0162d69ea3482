package com.zynga.looney.map;

import android.app.Activity;

import biz.obralin.toonrunner.ZoneUnlockPopup;

/**
 * Base of the map screen.
 */
public class LooneyEpisodeActivity extends Activity {

    /** How a sign-in changed the identity. */
    public enum HandleIdentitiesChangeType {
        NO_CHANGE, NOT_FB_SIGN_IN, FB_SIGN_IN
    }

    /** Opens the zone unlock popup for zoneId. */
    public void showZoneUnlockPopup(int zoneId) {
        ZoneUnlockPopup.newInstance(zoneId).show(getFragmentManager(), "zone_unlock");
    }
}
