package com.zynga.looney.events;

/**
 * Bus event: the signed-in identity changed; the change is a HandleIdentitiesChangeType ordinal.
 */
public class ConnectedSnidChangeEvent {
    private final int signInChangeType;

    public ConnectedSnidChangeEvent(int signInChangeType) {
        this.signInChangeType = signInChangeType;
    }

    public int getSignInChangeType() {
        return signInChangeType;
    }
}
