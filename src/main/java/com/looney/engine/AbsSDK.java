/*
 * Declares every callback the engine makes through SDK.get(). In the tests, a screen is held there
 * only while it is resumed, so a call can find null.
 */
package com.looney.engine;

/**
 * The engine's callbacks to the screen that is resumed.
 */
public interface AbsSDK {
    void onExit();
    void onRate();
    void onShare();
    void onGameOver();
    void onGamePause();
    void onGameResume();
    void onGameNextLevel();
    void onShowInteristitial();
    void onShowBanner(int autoShow);
    void onShowBanner();
    void onHideBanner();
    void onShowMore();
    void onShowAd(String str);
    void onGameMenuHome();
    void onBuy(String str);
    void onBuy(int n);
    /**
     * The map screen reads n as a level: the tests show a continue offer for 110 and 201 and none
     * for 5.
     */
    void onShowVideo(int n);
    void onShowVideo(String str);
    void onShowVideo();
}
