package com.looney.engine;

/**
 * Holds the resumed screen; the engine reaches its callbacks through get().
 */
public class SDK {
    private static AbsSDK sdk;

    /** Keeps the resumed screen; null clears it. */
    public static void init(AbsSDK absSDK) {
        sdk = absSDK;
    }

    public static AbsSDK get() {
        return sdk;
    }
}
