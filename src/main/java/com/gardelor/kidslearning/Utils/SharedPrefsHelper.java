/*
 * Keeps two persistent counters, dialog count and open count, in the private app_prefs
 * SharedPreferences file. Reads default to 0 when a key is missing, and each increment reads the
 * value, adds one and saves it with apply.
 */
package com.gardelor.kidslearning.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_DIALOG_COUNT = "dialog_count";
    private static final String KEY_OPEN_COUNT = "open_count";

    private SharedPreferences sharedPreferences;

    public SharedPrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getDialogCount() {
        return sharedPreferences.getInt(KEY_DIALOG_COUNT, 0);
    }

    public int getOpenCount() {
        return sharedPreferences.getInt(KEY_OPEN_COUNT, 0);
    }

    public void incrementDialogCount() {
        // The first call on a missing key stores 1; apply writes in the background but updates the
        // in-memory value at once, so a following get sees it.
        int count = getDialogCount() + 1;
        sharedPreferences.edit().putInt(KEY_DIALOG_COUNT, count).apply();
    }

    public void incrementOpenCount() {
        int count = getOpenCount() + 1;
        sharedPreferences.edit().putInt(KEY_OPEN_COUNT, count).apply();
    }

    public void resetOpenCount() {
        // Reset the open count to 0
        sharedPreferences.edit().putInt(KEY_OPEN_COUNT, 0).apply();
    }
}
