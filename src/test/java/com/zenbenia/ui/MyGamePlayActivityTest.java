/*
 * Checks the gameplay screen as the engine's callback target and its use of the ad stub. The
 * stub's show writes one UnityAds log line per ad, so counting those lines counts the ads shown.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.looney.engine.SDK;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyGamePlayActivityTest {
    private ActivityController<MyGamePlayActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MyGamePlayActivity.class).setup();
    }

    private static int adsShown() {
        return ShadowLog.getLogsForTag("UnityAds").size();
    }

    @Test
    public void engineReachesTheGameplayScreenWhileResumed() {
        assertSame(controller.get(), SDK.get());
        controller.pause();
        assertNull(SDK.get());
    }

    @Test
    public void everySecondPauseShowsAnAd() {
        // The count is 0 after the first pause and 1 after the second: one ad per two pauses.
        SDK.get().onGamePause();
        assertEquals(0, adsShown());
        SDK.get().onGamePause();
        assertEquals(1, adsShown());
    }

    @Test
    public void interstitialAndVideoEachShowAnAd() {
        // The interstitial and the video each add one line.
        SDK.get().onShowInteristitial();
        assertEquals(1, adsShown());
        SDK.get().onShowVideo();
        assertEquals(2, adsShown());
    }

    @Test
    public void aDestroyedGameplayScreenIsNotKeptByTheAdListeners() throws InterruptedException {
        // The screen is held only weakly and the controller is dropped. A listener still in the
        // stub's static list after destroy would keep the screen reachable and fail the assertion.
        WeakReference<MyGamePlayActivity> screen = new WeakReference<>(controller.get());
        controller.pause().stop().destroy();
        controller = null;
        // gc is retried up to 20 times, 50 ms apart, because a single System.gc() need not
        // collect.
        for (int i = 0; i < 20 && screen.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(screen.get());
    }
}
