package com.zynga.looney.events;

/**
 * Bus event: the message of the day was refreshed.
 */
public class MOTDRefreshed {
}
