package com.gallevia.chengyucidian;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the SharedPreferences file of the given name. The "data" file holds "time", which
 * Tools.showAd compares with the current time.
 */
public class MyPreferences {
    private SharedPreferences mPreferences;

    public MyPreferences(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }
}
