/*
 * Assigns a CountryCodePresenterImpl to a CountryCodeSelectionActivity's presenter field; repeated
 * calls keep only the last value.
 */
package app.countrycode;

import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity;

public final class CountryCodeSelectionActivityInjector {
  public static void injectData(CountryCodeSelectionActivity instance, CountryCodePresenterImpl data) {
    instance.presenter = data;
  }
}
