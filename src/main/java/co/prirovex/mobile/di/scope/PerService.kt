package co.prirovex.mobile.di.scope

import javax.inject.Scope

/**
 * Scope of objects that live as long as one service instance.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerService
