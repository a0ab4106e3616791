/*
 * Application entry point that, in onCreate, keeps itself as the context, builds the shared data
 * manager and initializes interstitial ads before logging the package name.
 */
package com.lw.internalmarkiting

import android.content.Context

import androidx.multidex.MultiDexApplication

import com.lw.internalmarkiting.ads.InterstitialHelper
import com.lw.internalmarkiting.data.DataManager
import com.lw.internalmarkiting.data.DataManagerImpl

import timber.log.Timber

open class AdsApp : MultiDexApplication() {

    protected lateinit var context: Context

    /**
     * Stays null until onCreate runs, so anything reading it earlier gets null.
     */
    var dataManager: DataManager? = null

    override fun onCreate() {
        super.onCreate()
        context = this
        dataManager = DataManagerImpl(context)

        InterstitialHelper.init(context)

        Timber.i("Package name : %s", context.packageName)
    }
}
