/*
 * Drives ZoneUnlockPopup through the map screen under Robolectric. setUp fills the static engine,
 * account, config and price stubs for zone 2, and each test changes a few of them before open().
 * The tests then check the popup's labels, visibility and the events it posts on EventBus. The
 * test subscribes to every event type and collects them in posting order. tearDown unregisters,
 * ends the screen and clears the price map so no price carries over.
 */
package biz.obralin.toonrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rabbitrush.looneydash.rabbitlooney2.R;
import com.zenbenia.ui.MyEpisodeActivity;
import com.zynga.looney.LooneyJNI;
import com.zynga.looney.events.ConnectedSnidChangeEvent;
import com.zynga.looney.events.ShowZoneUnlockTypeEvent;
import com.zynga.looney.managers.LooneyConfigManager;
import com.zynga.looney.map.LooneyEpisodeActivity.HandleIdentitiesChangeType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZoneUnlockPopupTest {
    /**
     * Every event delivered while the test is registered, in posting order; posted() returns the
     * first one of a type.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MyEpisodeActivity> controller;
    private ZoneUnlockPopup popup;

    /**
     * Taking Object receives events of any class, because EventBus 2 also delivers an event to
     * handlers of its supertypes.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        ToonInGameJNI.zoneMasteryAvailable = true;
        ToonInGameJNI.starsEarnedTowardsZoneUnlock.put(2, 7);
        ToonInGameJNI.starsRequiredToUnlockNextZone.put(2, 12);
        ToonInGameJNI.totalZoneCount = 10;
        // Zone 2 is both the active zone and the one opened. Its last level 30 equals
        // lastAccessibleLevel, which the experiment test lowers to 25.
        ToonInGameJNI.activeZoneId = 2;
        ToonInGameJNI.lastLevelIdInZone.put(2, 30);
        ToonInGameJNI.lastAccessibleLevel = 30;
        LooneyJNI.genericVersion = false;
        LooneyJNI.coppaState = true;
        LooneyJNI.facebookConnected = true;
        LooneyJNI.facebookIncentiveAvailable = false;
        LooneyJNI.numZoneTicketsReceived = 3;
        LooneyJNI.userInUnlockEpisodesOnInstallExperiment = false;
        LooneyConfigManager.zoneTicketsNeededToUnlock = 5;
        LooneyConfigManager.inviteIncentivizeAmount = 10;
        // A price of 25 bucks; with the map cleared, the stub gives -1 for this key.
        EconomyHelper.prices.put("lt.zones.unlock_with_bucks", 25L);
        EventBus.getDefault().register(this);
        // setup() runs create, start and resume, so the map is resumed before any popup opens.
        controller = Robolectric.buildActivity(MyEpisodeActivity.class).setup();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        EconomyHelper.prices.clear();
    }

    private void open() {
        // The fragment transaction runs on the main looper, so the looper is idled before the
        // popup is looked up by the zone_unlock tag that showZoneUnlockPopup uses.
        controller.get().showZoneUnlockPopup(2);
        shadowOf(Looper.getMainLooper()).idle();
        popup = (ZoneUnlockPopup) controller.get().getFragmentManager().findFragmentByTag("zone_unlock");
    }

    private void click(int id) {
        popup.getView().findViewById(id).performClick();
        // Idling after the click lets queued work, such as removing a dismissed popup, finish
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) popup.getView().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return popup.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the first event of the class, or null when none was posted, which the tests use to
     * assert absence.
     */
    private <T> T posted(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) return type.cast(event);
        }
        return null;
    }

    @Test
    public void mapOpensThePopupForAZoneFromTheEnginesState() {
        open();
        assertTrue(popup.getDialog().isShowing());
        // 7/12 is the stars earned over the stars required for zone 2; 3/5 is the tickets received
        // over the tickets needed.
        assertEquals("7/12", text(R.id.zone_unlock_item1_fraction_text));
        assertEquals("3/5", text(R.id.zone_unlock_item2_fraction_text));
        assertTrue(shown(R.id.zone_unlock_item2_layout));
        assertFalse(shown(R.id.zone_unlock_item2b_layout));
        // 25 is the bucks price set in setUp.
        assertEquals("25", text(R.id.zone_unlock_buy_button));
        assertEquals("Unlock the next episode now", text(R.id.zone_unlock_item3_text));
        // Opening also logs a tracking line under LooneyTrack, checked as the first entry for that
        // tag.
        assertEquals("ztCount 61 3", ShadowLog.getLogsForTag("LooneyTrack").get(0).msg);
    }

    @Test
    public void withoutFacebookTheConnectOptionOffersTheIncentive() {
        // Not connected but with an incentive available: item2b replaces item2 and offers the 10
        // from inviteIncentivizeAmount.
        LooneyJNI.facebookConnected = false;
        LooneyJNI.facebookIncentiveAvailable = true;
        open();
        assertFalse(shown(R.id.zone_unlock_item2_layout));
        assertTrue(shown(R.id.zone_unlock_item2b_layout));
        assertTrue(shown(R.id.options_item_incentive_icon));
        assertEquals("Earn 10 coins", text(R.id.zone_unlock_incentive_text));
    }

    @Test
    public void withoutIncentiveOrMasteryTheirPartsAreHidden() {
        LooneyJNI.facebookConnected = false;
        // With neither connection nor incentive, item2b still shows without its icon and text;
        // with mastery off, the stars item hides too.
        ToonInGameJNI.zoneMasteryAvailable = false;
        open();
        assertTrue(shown(R.id.zone_unlock_item2b_layout));
        assertFalse(shown(R.id.options_item_incentive_icon));
        assertFalse(shown(R.id.zone_unlock_incentive_text));
        assertFalse(shown(R.id.zone_unlock_item1_layout));
    }

    @Test
    public void withoutCoppaNoSecondOptionShows() {
        // With coppaState false, neither variant of the second option shows.
        LooneyJNI.coppaState = false;
        open();
        assertFalse(shown(R.id.zone_unlock_item2_layout));
        assertFalse(shown(R.id.zone_unlock_item2b_layout));
    }

    @Test
    public void withoutPriceBuyingIsHiddenAndGoingOnlineAsked() {
        // With no price, the stub answers -1, and the popup hides buying and asks the player to go
        // online.
        EconomyHelper.prices.clear();
        open();
        assertFalse(shown(R.id.zone_unlock_buy_button_container));
        assertEquals("Go online to buy this zone", text(R.id.zone_unlock_item3_text));
    }

    @Test
    public void inTheExperimentOnlyStarsStayUntilTheZonesLastLevel() {
        LooneyJNI.userInUnlockEpisodesOnInstallExperiment = true;
        // In the experiment, the last accessible level 25 is below the zone's last level 30, so
        // only the stars option shows, with changed text.
        ToonInGameJNI.lastAccessibleLevel = 25;
        open();
        assertTrue(shown(R.id.zone_unlock_item1_layout));
        assertFalse(shown(R.id.zone_unlock_item2_layout));
        assertFalse(shown(R.id.zone_unlock_item2b_layout));
        assertFalse(shown(R.id.zone_unlock_item3_layout));
        assertEquals("Beat the levels to unlock this zone", text(R.id.zone_unlock_item1_text));
    }

    @Test
    public void eachChoicePostsItsEvent() {
        open();
        // Buy and connect are clicked on the same open popup, so neither closes it; item1 posts
        // the Zone route and closes it.
        click(R.id.zone_unlock_buy_button);
        assertEquals("lt.zones.unlock_with_bucks", posted(PurchaseDashboardItemEvent.class).itemKey);
        click(R.id.zone_unlock_connect_button);
        assertEquals("zone_unlock", posted(HandleForceAccountSwitchEvent.class).source);
        click(R.id.zone_unlock_item1_button);
        assertEquals(ZoneUnlockType.Zone, posted(ShowZoneUnlockTypeEvent.class).type);
        assertFalse(popup.isAdded());

        // Cleared so that posted() finds this round's event and not the one from the round before.
        events.clear();
        open();
        click(R.id.zone_unlock_item2_button);
        assertEquals(ZoneUnlockType.Coppa, posted(ShowZoneUnlockTypeEvent.class).type);
        // The route event carries the zone id that was opened.
        assertEquals(2, posted(ShowZoneUnlockTypeEvent.class).zoneId);
        assertFalse(popup.isAdded());

        events.clear();
        open();
        click(R.id.zone_unlock_close_btn);
        assertFalse(popup.isAdded());
        // Close dismisses the popup and posts nothing.
        assertTrue(events.isEmpty());
    }

    @Test
    public void connectAsksNoAccountSwitchInTheGenericVersion() {
        LooneyJNI.genericVersion = true;
        open();
        // In the generic version, connect posts no account switch.
        click(R.id.zone_unlock_connect_button);
        assertNull(posted(HandleForceAccountSwitchEvent.class));
    }

    @Test
    public void facebookSignInChangeTakesTheFriendsRoute() {
        open();
        // The test posts the sign-in change itself; FB_SIGN_IN makes the popup post the Friends
        // route for its zone and close.
        EventBus.getDefault().post(new ConnectedSnidChangeEvent(HandleIdentitiesChangeType.FB_SIGN_IN.ordinal()));
        shadowOf(Looper.getMainLooper()).idle();
        ShowZoneUnlockTypeEvent event = posted(ShowZoneUnlockTypeEvent.class);
        assertEquals(ZoneUnlockType.Friends, event.type);
        assertEquals(2, event.zoneId);
        assertFalse(popup.isAdded());
    }

    @Test
    public void unchangedSignInRefreshesTheLabels() {
        open();
        LooneyJNI.numZoneTicketsReceived = 4;
        // NO_CHANGE rereads the ticket count within the post, with no looper idling, and posts no
        // route.
        EventBus.getDefault().post(new ConnectedSnidChangeEvent(HandleIdentitiesChangeType.NO_CHANGE.ordinal()));
        assertEquals("4/5", text(R.id.zone_unlock_item2_fraction_text));
        assertNull(posted(ShowZoneUnlockTypeEvent.class));
    }
}
