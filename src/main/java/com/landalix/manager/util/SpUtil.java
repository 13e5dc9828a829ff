/*
 * Wraps one private SharedPreferences file in a static instance for boolean flags; init must run
 * before single(), which otherwise returns null.
 */
package com.landalix.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private static SpUtil single;
    private final SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    /**
     * Called by the launcher before single() is used; keeps the application context.
     */
    public static void init(Context context) {
        single = new SpUtil(context.getApplicationContext());
    }

    public static SpUtil single() {
        return single;
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written reads as false, so a first launch sees no agreement.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }
}
