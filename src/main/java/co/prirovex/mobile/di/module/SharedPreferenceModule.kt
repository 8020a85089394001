/*
 * Creates a new MySharedPref from the Application each time providesSharedPref is called; no
 * instance is cached here.
 */
package co.prirovex.mobile.di.module

import android.app.Application

import co.prirovex.mobile.data.MySharedPref

/**
 * return shared pref data
 */
class SharedPreferenceModule {
    fun providesSharedPref(application: Application): MySharedPref {
        return MySharedPref(application)
    }
}
