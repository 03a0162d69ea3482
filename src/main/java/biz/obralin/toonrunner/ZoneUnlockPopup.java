/*
 * Dialog fragment offering the routes to open the zone after zoneId: star progress, a
 * friends-ticket route gated by the COPPA state flag, a connect prompt, and a purchase for bucks.
 * newInstance sets the zone. onCreateView inflates the layout and then calls bindViews, setupViews
 * and updateLabels in that order, because the later two read fields the first binds. Choices and
 * account or purchase requests leave as EventBus posts. The fragment stays registered from
 * onCreate to onDestroy, so ConnectedSnidChangeEvent can refresh labels or switch to the friends
 * route.
 */
package biz.obralin.toonrunner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import biz.obralin.toonrunner.Game.LooneyLocalization;

import com.rabbitrush.looneydash.rabbitlooney2.R;
import com.zynga.core.util.Log;
import com.zynga.looney.LooneyJNI;
import com.zynga.looney.LooneyTrackConstants;
import com.zynga.looney.events.ConnectedSnidChangeEvent;
import com.zynga.looney.events.ShowZoneUnlockTypeEvent;
import com.zynga.looney.managers.LooneyConfigManager;
import com.zynga.looney.map.LooneyEpisodeActivity.HandleIdentitiesChangeType;

import de.greenrobot.event.EventBus;

/**
 * Fragment to allow user to unlock the next zone in progress
 */
public class ZoneUnlockPopup extends Popup {

    // UI components
    private TextView item1FractionText;
    /**
     * Each view field is bound once in bindViews and stays null until onCreateView has a root
     * view, so updateLabels must not run earlier.
     */
    private TextView item2FractionText;
    private Button connectButton;
    private Button buyButton;
    private TextView item2Text;
    private TextView item3Text;

    // Zone this popup was opened for
    int zoneId = 0;

    public ZoneUnlockPopup() {
    }

    /**
     * zoneId lives only in the field; an instance made through the no-argument constructor keeps
     * zoneId 0.
     */
    public static ZoneUnlockPopup newInstance(int zoneId) {
        ZoneUnlockPopup fragment = new ZoneUnlockPopup();
        fragment.zoneId = zoneId;
        return fragment;
    }

    /**
     * Posts the chosen unlock route for this zone, then closes the popup. For Congrats the event
     * carries the next zone instead, so zoneId 3 posts 4.
     */
    private void postZoneUnlockType(ZoneUnlockType type) {
        ShowZoneUnlockTypeEvent event = new ShowZoneUnlockTypeEvent(zoneId, type);
        if (type == ZoneUnlockType.Congrats) {
            event.zoneId = event.zoneId + 1;
        }
        EventBus.getDefault().post(event);
        // The popup closes after posting, for every unlock type.
        close();
    }

    /**
     * This must run before setupViews and updateLabels, which dereference these fields.
     */
    private void bindViews() {
        item1FractionText = (TextView)rootView.findViewById(R.id.zone_unlock_item1_fraction_text);
        item2FractionText = (TextView)rootView.findViewById(R.id.zone_unlock_item2_fraction_text);
        connectButton = (Button) rootView.findViewById(R.id.zone_unlock_connect_button);
        buyButton = (Button) rootView.findViewById(R.id.zone_unlock_buy_button);
        item3Text = (TextView)rootView.findViewById(R.id.zone_unlock_item3_text);
        item2Text = (TextView)rootView.findViewById(R.id.zone_unlock_item2_text);
    }

    private void setupViews() {
        ImageView closeButton = (ImageView) rootView.findViewById(R.id.zone_unlock_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        UIUtils.addPressFeedback(closeButton);

        // Item 1 is the star route (Zone type), item 2 the ticket route (Coppa type), and item 2b
        // the connect prompt shown in place of item 2.
        View options_item1_layout = rootView.findViewById(R.id.zone_unlock_item1_layout);
        Button button1 = (Button) rootView.findViewById(R.id.zone_unlock_item1_button);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postZoneUnlockType(ZoneUnlockType.Zone);
            }
        });

        View options_item2_layout = rootView.findViewById(R.id.zone_unlock_item2_layout);
        Button button2 = (Button) rootView.findViewById(R.id.zone_unlock_item2_button);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postZoneUnlockType(ZoneUnlockType.Coppa);
            }
        });

        View options_item2b_layout = rootView.findViewById(R.id.zone_unlock_item2b_layout);
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the generic build the connect button does nothing; otherwise it asks for an
                // account switch tagged with the zone_unlock source.
                if (!LooneyJNI.isGenericVersion())
                    EventBus.getDefault().post(new HandleForceAccountSwitchEvent("zone_unlock"));
            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase goes out as an event keyed by the same item id that updateLabels
                // uses to price the button.
                EventBus.getDefault().post(new PurchaseDashboardItemEvent("lt.zones.unlock_with_bucks", 0.0f));
            }
        });

        // If the COPPA state is true and Facebook is connected, item 2 shows. If it is true and
        // not connected, 2b shows. If it is false, both are hidden.
        if (LooneyJNI.getCoppaState())
        {
            if (LooneyJNI.isFacebookConnected()) {
                options_item2_layout.setVisibility(View.VISIBLE);
                options_item2b_layout.setVisibility(View.GONE);
            } else {
                options_item2_layout.setVisibility(View.GONE);
                options_item2b_layout.setVisibility(View.VISIBLE);

                ImageView imageView = (ImageView) rootView.findViewById(R.id.zone_unlock_item2b_icon);
                ImageView incentiveIcon = (ImageView)rootView.findViewById(R.id.options_item_incentive_icon);
                TextView incentiveText = (TextView)rootView.findViewById(R.id.zone_unlock_incentive_text);
                // With an incentive, the 2b icon switches to the incentive art and the text shows
                // the configured reward amount. Without one, the Facebook icon shows and the
                // incentive widgets are hidden.
                if (LooneyJNI.isFacebookIncentiveAvailable()) {
                    imageView.setImageResource(R.drawable.icon_incentive_small);
                    incentiveIcon.setVisibility(View.VISIBLE);
                    incentiveText.setVisibility(View.VISIBLE);
                    incentiveText.setText(LooneyLocalization.Translate("earn_count", "count", LooneyConfigManager.getInviteIncentivizeAmount()));
                } else {
                    imageView.setImageResource(R.drawable.icon_facebook);
                    incentiveIcon.setVisibility(View.GONE);
                    incentiveText.setVisibility(View.GONE);
                }
            }
        } else {
            options_item2_layout.setVisibility(View.GONE);
            options_item2b_layout.setVisibility(View.GONE);
        }

        // The star route shows only when mastery is available, the same flag updateLabels checks
        // before filling the star fraction.
        if (!ToonInGameJNI.isZoneMasteryAvailable())
        {
            options_item1_layout.setVisibility(View.GONE);
        } else {
            options_item1_layout.setVisibility(View.VISIBLE);
        }
    }

    private void updateLabels() {
        // Example: 12 stars earned of 30 required shows "12/30".
        if(ToonInGameJNI.isZoneMasteryAvailable()) {
            int numStarsEarned = ToonInGameJNI.getStarsEarnedTowardsZoneUnlock(zoneId);
            int unlockRequirement = ToonInGameJNI.getStarsRequiredToUnlockNextZone(zoneId);
            item1FractionText.setText(String.format("%d/%d", numStarsEarned, unlockRequirement));
        }

        // The ticket fraction and text are written only while connected; otherwise they keep their
        // layout values.
        if (LooneyJNI.isFacebookConnected()) {
            int ticketsReceived = LooneyJNI.getNumZoneTicketsReceived();
            int ticketsRequired = LooneyConfigManager.getZoneTicketsNeededToUnlock();
            item2FractionText.setText(String.format("%d/%d", ticketsReceived, ticketsRequired));
            item2Text.setText(LooneyLocalization.Translate("get_tix_friends"));
        }

        connectButton.setText(LooneyLocalization.Translate("ask"));

        // A return of -1 means no price is known, so the buy button container is hidden and the
        // go-online text shows. Otherwise the button shows the price, for example "50".
        long numBucksNeeded = EconomyHelper.getNumBucksToBuyItem("lt.zones.unlock_with_bucks");
        long BUNCKS_NOT_FOUND = -1;
        if (numBucksNeeded == BUNCKS_NOT_FOUND) {
            FrameLayout buttonContainer = (FrameLayout)rootView.findViewById(R.id.zone_unlock_buy_button_container);
            buttonContainer.setVisibility(View.GONE);
            item3Text.setText(LooneyLocalization.Translate("go_online_buy_zone"));
        } else {
            buyButton.setText(String.valueOf(numBucksNeeded));
            buyButton.setClickable(true);
            item3Text.setText(LooneyLocalization.Translate("unlock_next_episode"));
        }

        // Under the install experiment, unless the last accessible level is the last level of the
        // active zone (not zoneId), every route except stars is hidden. Later updateLabels calls
        // never show these again.
        int lastLevelUnlocked = ToonInGameJNI.getLastAccessibleLevel();
        int lastLevelIdForZone = ToonInGameJNI.getLastLevelIdInZone(ToonInGameJNI.getActiveZoneId());
        if (LooneyJNI.isUserInUnlockEpisodesOnInstallExperiment() && lastLevelUnlocked != lastLevelIdForZone) {
            rootView.findViewById(R.id.zone_unlock_item2_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.zone_unlock_item2b_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.zone_unlock_item3_layout).setVisibility(View.GONE);

            TextView item1Text = (TextView)rootView.findViewById(R.id.zone_unlock_item1_text);
            item1Text.setText(LooneyLocalization.Translate("beat_levels_to_unlock_zone"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts the whole fragment lifetime, including while no view exists,
        // which is why the handler checks isAdded.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zone_unlock, container);
        // Binding, setup, tracking and the dimAmount and canceledOnTouchOutside assignments run
        // only when inflation yields a view.
        if (rootView != null) {
            bindViews();
            setupViews();
            updateLabels();

            if (zoneId > 0 && zoneId <= ToonInGameJNI.getTotalZoneCount()) {
                // Tracking fires only for zones 1 through the total count and records zoneId + 1,
                // so zone 2 logs 3.
                LooneyTrackConstants.ztCount(61, zoneId + 1);
            }

            // Sets Popup fields: an 80% dim behind the dialog, and touches outside cancel it.
            dimAmount = 0.80f;
            canceledOnTouchOutside = true;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods with this name on the main thread, so views can be updated directly.
     */
    public void onEventMainThread(ConnectedSnidChangeEvent event)
    {
        Log.v("fragment_zone_unlock", "Received FacebookConnectionChangeEvent!");
        // Events that arrive while the fragment is detached are ignored.
        if (this.isAdded()) {
            int changeType = event.getSignInChangeType();
            // NO_CHANGE and NOT_FB_SIGN_IN only refresh the labels; any other change type posts
            // Friends, which also closes the popup.
            if (changeType == HandleIdentitiesChangeType.NO_CHANGE.ordinal() ||
                changeType == HandleIdentitiesChangeType.NOT_FB_SIGN_IN.ordinal()) {
                updateLabels();
            } else {
                // sign-in identity changed, so switch to the friends unlock type
                postZoneUnlockType(ZoneUnlockType.Friends);
            }
        }
    }
}
