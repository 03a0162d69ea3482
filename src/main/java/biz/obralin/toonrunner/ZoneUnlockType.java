package biz.obralin.toonrunner;

/**
 * The routes for unlocking a zone.
 */
public enum ZoneUnlockType {
    Zone, Coppa, Congrats, Friends
}
