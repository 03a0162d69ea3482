/*
 * Tests MOTDTracker under Robolectric by setting the engine stub's static values before each call.
 * It checks three things: the cooldown stored in shared preferences, the text written for the time
 * left, and the refresh notice posted on EventBus, which the test receives by registering itself.
 */
package biz.obralin.toonrunner.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import biz.obralin.toonrunner.ToonApplication;
import biz.obralin.toonrunner.ToonInGameJNI;

import com.zynga.looney.events.MOTDRefreshed;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MOTDTrackerTest {
    private MOTDRefreshed received;

    /**
     * EventBus 2 finds this handler by its onEvent name once the test is registered.
     */
    public void onEvent(MOTDRefreshed event) {
        received = event;
    }

    /**
     * Sets the engine's seconds-to-expiry in the stub and returns MOTDTracker's text, so each
     * assertion checks one delta.
     */
    private static String text(long delta) {
        ToonInGameJNI.motdExpiresDateDelta = delta;
        return MOTDTracker.getMotdExpiresDateStr();
    }

    @Test
    public void storedCooldownLastsTheEnginesSeconds() {
        ToonInGameJNI.motdCooldownSeconds = 600;
        long before = MOTDTracker.getCurrentMotdSystemTimeInSeconds();
        MOTDTracker.storeMotdCooldownTime();
        long stored = MOTDTracker.getStoredMotdCooldownTime();
        // The clock is read before and after storing because a second may tick between; with 600
        // seconds, the stored time must fall between before+600 and after+600.
        assertTrue(stored >= before + 600 && stored <= MOTDTracker.getCurrentMotdSystemTimeInSeconds() + 600);
        assertTrue(MOTDTracker.isMotdInCooldown());
    }

    @Test
    public void noCooldownWhenNothingIsStoredOrTheStoredTimeHasPassed() {
        // 0 stands for nothing stored; the test expects the preferences to start empty.
        assertEquals(0, MOTDTracker.getStoredMotdCooldownTime());
        assertFalse(MOTDTracker.isMotdInCooldown());

        Context context = ToonApplication.getAppContext();
        // Writes the key straight into the preferences file the tracker reads, one second in the
        // past, so the cooldown must count as over.
        context.getSharedPreferences("com.rabbitrush.looneydash.rabbitlooney2.PREFERENCES", Context.MODE_PRIVATE)
                .edit().putLong("motd_cooldown_time", MOTDTracker.getCurrentMotdSystemTimeInSeconds() - 1).commit();
        assertFalse(MOTDTracker.isMotdInCooldown());
    }

    @Test
    public void timeLeftIsWrittenOut() {
        // 90061 is 86400+3600+60+1, yet its last second is not written, while 59 alone is. Zero
        // and negative deltas give an empty string.
        assertEquals("1 day 1 hour 1 minute", text(90061));
        assertEquals("1 day 1 minute", text(86460));
        assertEquals("2 hours", text(7200));
        assertEquals("59 seconds", text(59));
        assertEquals("", text(0));
        assertEquals("", text(-5));
    }

    @Test
    public void timeLeftDropsTheUnitsThatAreZero() {
        assertEquals("2 days", text(172800));
        // 93600 is 86400+7200: a unit is singular at 1 and plural above, and the zero minutes drop
        // out.
        assertEquals("1 day 2 hours", text(93600));
        assertEquals("1 hour 1 minute", text(3660));
        assertEquals("2 minutes", text(120));
        assertEquals("1 second", text(1));
    }

    @Test
    public void refreshIsPostedOnTheBus() {
        // The test is registered only around the call, so received is set only if the post is
        // delivered on this thread before unregister.
        EventBus.getDefault().register(this);
        MOTDTracker.MOTDRefreshed();
        EventBus.getDefault().unregister(this);
        assertNotNull(received);
    }
}
