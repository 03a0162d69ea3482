/*
 * Gameplay activity that acts as the AbsSDK callback target while resumed and shows Unity Ads
 * videos from some callbacks. onCreate initializes Unity Ads and adds a listener with empty
 * handlers, which onDestroy removes. onShowInteristitial and onShowVideo call AdCll on every call,
 * and onGamePause calls it on every second pause.
 */
package com.zenbenia.ui;

import android.content.Intent;
import android.os.Bundle;

import biz.obralin.toonrunner.ToonInGameActivity;

import com.looney.engine.AbsSDK;
import com.looney.engine.SDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class MyGamePlayActivity extends ToonInGameActivity implements AbsSDK{
	private boolean DEBUG = true;
	private String TAG = "AAAA", TAG2 = "DEBUG_MyGamePlay";

	/**
	 * This counts onGamePause calls over the activity's life and is never reset.
	 */
	int countP = 0;
	private IUnityAdsListener adsListener;

	@Override
	public void onActivityResult(int request, int result, Intent data) {
		try {
			super.onActivityResult(request, result, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			// Test mode is passed as false.
			UnityAds.initialize(this,"YOUR_UNITY_GAME_ID",false);
			UnityAds.addListener(adsListener = new IUnityAdsListener() {
				@Override
				public void onUnityAdsReady(String s) {

				}

				@Override
				public void onUnityAdsStart(String s) {

				}

				@Override
				public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

				}

				@Override
				public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This removes the same listener instance added in onCreate; it is still null if onCreate
		// threw before addListener.
		UnityAds.removeListener(adsListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		SDK.init(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		SDK.init(null);
	}

	// Shows one of the two Unity placements, picked at random
	private void AdCll() {
		try {
			Random rand = new Random();
			// Each placement has an even chance. If the chosen placement is not ready nothing is
			// shown, and the other placement is not tried.
			boolean useUnityAds = rand.nextBoolean();
			if (useUnityAds) {
				if (UnityAds.isReady("video")) {
					UnityAds.show(this,"video");
				}
			} else {
				if (UnityAds.isReady("rewardedVideo")) {
					UnityAds.show(this,"rewardedVideo");
				}
			}
		}catch (Exception e){

		}
	}
	@Override
	public void onExit() {

	}

	@Override
	public void onRate() {

	}

	@Override
	public void onShare() {

	}

	@Override
	public void onGameOver() {

	}

	@Override
	public void onGamePause() {
		countP++;
		// Ads show on pauses 2, 4, 6 and so on; the first pause shows none.
		if(countP%2==0){
			AdCll();
		}

	}

	@Override
	public void onGameResume() {

	}

	@Override
	public void onGameNextLevel() {

	}

	@Override
	public void onShowInteristitial() {
		AdCll();
	}

	@Override
	public void onShowBanner(int autoShow) {

	}

	@Override
	public void onShowBanner() {

	}

	@Override
	public void onHideBanner() {

	}

	@Override
	public void onShowMore() {

	}

	@Override
	public void onShowAd(String str) {

	}

	@Override
	public void onGameMenuHome() {

	}

	@Override
	public void onBuy(final String str) {

	}

	@Override
	public void onBuy(int n) {

	}

	@Override
	public void onShowVideo(int n) {

	}

	@Override
	public void onShowVideo(String str) {

	}

	@Override
	public void onShowVideo() {
		AdCll();
	}
}
