package com.gallevia.chengyucidian;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes ints in the SharedPreferences file of the given name. The "datas" file holds
 * the settings defaultlanguage, fontset and fontsize.
 */
public class DataUtils {
    private SharedPreferences mPreferences;

    public DataUtils(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
