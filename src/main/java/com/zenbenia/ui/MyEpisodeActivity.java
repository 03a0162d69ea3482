/*
 * Episode-map activity that also acts as the AbsSDK callback target and the ContinueDialog
 * listener. It registers itself through SDK.init in onResume and passes null in onPause. Most
 * callbacks are empty or only log. onShowVideo gates a continue dialog on ownership of three
 * in-app products through MyGamePurchase, and the dialog's buy buttons start purchases through the
 * same object.
 */
package com.zenbenia.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.ui.payment.ContinueDialog;
import com.zynga.looney.map.LooneyEpisodeActivity;

public class MyEpisodeActivity extends LooneyEpisodeActivity implements AbsSDK, ContinueDialog.Listener {
	/**
	 * While true, the pause, interstitial and video callbacks write debug logs.
	 */
	private boolean DEBUG = true;
	private String TAG = "AAA", TAG2 = "DEBUG_MyEpisode";
	/**
	 * This is assigned in onCreate only after super.onCreate succeeds; later callbacks use it
	 * without a null check.
	 */
	private MyGamePurchase purchase;
	ContinueDialog dialogContinue;

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		// Exceptions from the superclass are printed and swallowed, so result handling never ends
		// the activity.
		try {
			super.onActivityResult(request, result, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			purchase = new MyGamePurchase(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDK.init(null);
	}

	@Override
	public void onExit() {
		// runOnUiThread ensures the dialog is built on the UI thread whatever thread calls onExit.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					new AlertDialog.Builder(MyEpisodeActivity.this)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setTitle("Quit Game?")
							.setMessage("Are you sure you want to quit this game?")
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									MyEpisodeActivity.this.finish();
									// System.exit after finish ends the whole process, not only
									// this activity.
									System.exit(0);
								}
							}).setNegativeButton("No", null).show();
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void onRate() {}

	@Override
	public void onShare() {}

	@Override
	public void onGameOver() {}

	@Override
	public void onGamePause() {
		if (DEBUG) Log.d(TAG, TAG2 + "__onGamePause...+");
	}

	@Override
	public void onGameResume() {}

	@Override
	public void onGameNextLevel() {}

	@Override
	public void onShowInteristitial() {
		if (DEBUG) Log.d(TAG, TAG2 + "__onShowInteristitial...+");
	}

	@Override
	public void onShowBanner(int autoShow) {}

	@Override
	public void onShowBanner() {}

	@Override
	public void onHideBanner() {}

	@Override
	public void onShowMore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri link = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, link);
				// The store page opens as a separate document that is not kept in this activity's
				// history.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app handles market links. Open link in browser.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
					startActivity(i);
				}
			}
		});
	}

	@Override
	public void onShowAd(String str) {}

	@Override
	public void onGameMenuHome() {}

	@Override
	public void onBuy(final String str) {}

	@Override
	public void onBuy(int n) {}

	@Override
	public void onShowVideo(int n) {
		if (DEBUG) Log.d(TAG, TAG2 + "__onShowVideo...+ lv= " + n);
		// Only levels 110 and 201 are gated. The dialog shows only when none of the three product
		// ids is owned, so owning the .2 id alone skips it.
		if(n==110 || n==201) {
			if (!purchase.checkPayIAP("iap.looonyyyy.1")) {
				if (!purchase.checkPayIAP("iap.looonyyyy.2")) {
					if (!purchase.checkPayIAP("iap.looonyyyy.3")) {
						showDialog();
					}
				}
			}
		}
	}
	private void showDialog(){
		// Each call makes a new dialog that outside touches do not dismiss, and its close, buyM
		// and buyY callbacks come back to this activity.
		dialogContinue = new ContinueDialog(this);
		dialogContinue.setCanceledOnTouchOutside(false);
		dialogContinue.setListener(this);
		dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogContinue.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
		dialogContinue.show();
	}

	@Override
	public void onShowVideo(String str) {}

	@Override
	public void onShowVideo() {
		if (DEBUG) Log.d(TAG, TAG2 + "__onShowMore...+");
	}

	@Override
	public void close() {
	}

	@Override
	public void buyM() {
		// buyM buys the .2 id and buyY the .3 id; the .1 id is only checked, never sold here.
		purchase.paymentIAP("iap.looonyyyy.2");
	}

	@Override
	public void buyY() {
		purchase.paymentIAP("iap.looonyyyy.3");
	}
}
