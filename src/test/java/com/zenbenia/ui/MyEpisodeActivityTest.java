/*
 * Checks the map screen as the engine's callback target with a freshly set-up activity per test.
 * It is held by SDK only while resumed, onExit asks to quit, and onShowMore opens the store page.
 * onShowVideo with a level offers ContinueDialog, whose purchase goes to the billing stub, which
 * reports an error. The stub's static owned set is cleared after each test so that an owned
 * product does not carry over.
 */
package com.zenbenia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.looney.engine.SDK;
import com.rabbitrush.looneydash.rabbitlooney2.R;
import com.ui.payment.ContinueDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyEpisodeActivityTest {
    private ActivityController<MyEpisodeActivity> controller;
    private MyEpisodeActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MyEpisodeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void ownNothing() {
        BillingProcessor.owned.clear();
    }

    @Test
    public void engineReachesTheMapWhileResumedAndItsExitAsksToQuit() {
        assertSame(activity, SDK.get());
        SDK.get().onExit();
        assertEquals("Quit Game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        controller.pause();
        // Pausing clears the holder, so engine calls after a pause find null.
        assertNull(SDK.get());
    }

    @Test
    public void moreGamesOpensTheMarket() {
        SDK.get().onShowMore();
        // By default Robolectric records any started intent without resolving it, so the market:
        // link is what gets recorded.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreGamesOpensTheWebPageWhereNoAppTakesMarketLinks() {
        String web = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
        // market: link cannot start and the screen starts the web link instead, which the browser
        // entry above resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onShowMore();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void continueOfferBuysMAndTellsOfTheStoresError() {
        // Level 110 offers continuing, so a ContinueDialog must be showing.
        activity.onShowVideo(110);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContinueDialog && dialog.isShowing());
        // M calls the purchase before the dialog dismisses itself; the billing stub answers with
        // an error, which the screen shows as a Buy Error toast.
        dialog.findViewById(R.id.continue_m).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continueOfferAnimatesWithAStyle() {
        activity.onShowVideo(110);
        int animations = ShadowDialog.getLatestDialog().getWindow().getAttributes().windowAnimations;
        // Checks only that the window animation is a style resource, not which one.
        assertEquals("style", activity.getResources().getResourceTypeName(animations));
    }

    @Test
    public void continueOfferCloseOnlyCloses() {
        // Level 201 also offers continuing; close starts no purchase, so no toast appears.
        activity.onShowVideo(201);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.continue_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void continueOfferIsNotShownForOtherLevelsOrWhenAProductIsOwned() {
        // Level 5 gets no dialog. Owning iap.looonyyyy.1 stops the offer even for 110, so no
        // dialog is ever shown in this test.
        activity.onShowVideo(5);
        assertNull(ShadowDialog.getLatestDialog());
        BillingProcessor.owned.add("iap.looonyyyy.1");
        activity.onShowVideo(110);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
