package com.zynga.core.util;

/**
 * Stand-in for the engine's log: hands on to android.util.Log.
 */
public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
