package app.countrycode;

import co.prirovex.mobile.view.countryCodeSelection.CountryCodeSelectionActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the country code presenter on the activity as a plain field write.
 */
public final class CountryCodeSelectionActivityInjector implements MembersInjector<CountryCodeSelectionActivity> {
  public static void injectData(CountryCodeSelectionActivity instance, CountryCodePresenterImpl data) {
    instance.presenter = data;
  }

  private final Provider<CountryCodePresenterImpl> dataProvider;

  public CountryCodeSelectionActivityInjector(
    Provider<CountryCodePresenterImpl> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(CountryCodeSelectionActivity instance) {
    injectData(instance, dataProvider.get());
  }
}
