/*
 * Holds the given Context and the app's default SharedPreferences, which the constructor fetches
 * once; it implements the empty FileHandler interface and adds no other behavior.
 */
package com.lw.internalmarkiting.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * <p>
 *   File and shared preferences handler implementation class
 * </p>
 */
public class FileHandlerImpl implements FileHandler {

    private Context context;
    private SharedPreferences preferences;

    public FileHandlerImpl(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
