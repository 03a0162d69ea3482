package com.zynga.looney.events;

import biz.obralin.toonrunner.ZoneUnlockType;

/**
 * Bus event: the route chosen to unlock a zone.
 */
public class ShowZoneUnlockTypeEvent {
    public int zoneId;
    public ZoneUnlockType type;

    public ShowZoneUnlockTypeEvent(int zoneId, ZoneUnlockType type) {
        this.zoneId = zoneId;
        this.type = type;
    }
}
