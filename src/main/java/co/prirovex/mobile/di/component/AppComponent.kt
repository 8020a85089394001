/*
 * Declares the injector for MySOSApplication; its Builder takes the Application and then builds
 * the AppComponent.
 */
package co.prirovex.mobile.di.component

import android.app.Application

import co.prirovex.mobile.MySOSApplication

import dagger.android.AndroidInjector

/**
 * App component of the [MySOSApplication].
 */
interface AppComponent : AndroidInjector<MySOSApplication> {
    interface Builder {
        fun build(): AppComponent

        fun application(application: Application): Builder
    }
}
