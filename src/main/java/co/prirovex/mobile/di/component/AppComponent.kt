package co.prirovex.mobile.di.component

import android.app.Application

import co.prirovex.mobile.MySOSApplication

import d.c.b_2

/**
 * App component of the [MySOSApplication].
 */
interface AppComponent : b_2<MySOSApplication> {
    /**
     * Builder for the app component; application() must be supplied before build() so the graph
     * has an Application to hand to modules that take one.
     */
    interface Builder {
        fun build(): AppComponent

        /**
         * Returns the builder itself so calls can be chained before build().
         */
        fun application(application: Application): Builder
    }
}
