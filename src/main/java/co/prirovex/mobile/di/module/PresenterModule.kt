/*
 * Declares an empty abstract class with no members and no constructor parameters.
 */
package co.prirovex.mobile.di.module

abstract class PresenterModule
