/*
 * Application class that logs the package name at startup after AdsApp's own onCreate.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm;

import com.lw.internalmarkiting.AdsApp;

import timber.log.Timber;

public class App extends AdsApp {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Package name : %s",getPackageName());
    }
}
