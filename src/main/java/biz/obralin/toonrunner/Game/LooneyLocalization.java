package biz.obralin.toonrunner.Game;

import android.content.Context;

import biz.obralin.toonrunner.ToonApplication;

/**
 * Looks up texts by their resource names.
 */
public class LooneyLocalization {

    /** The string resource named key. */
    public static String Translate(String key) {
        Context context = ToonApplication.getAppContext();
        return context.getString(getId(context, key, "string"));
    }

    /** The plurals resource named key for value, with "{param}" replaced by the value. */
    public static String Translate(String key, String param, int value) {
        Context context = ToonApplication.getAppContext();
        String text = context.getResources().getQuantityString(getId(context, key, "plurals"), value);
        return text.replace("{" + param + "}", String.valueOf(value));
    }

    private static int getId(Context context, String key, String type) {
        return context.getResources().getIdentifier(key, type, context.getPackageName());
    }
}
