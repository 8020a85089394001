package app.contactus.inject;

import co.prirovex.mobile.view.contact_us.ContactUsActivity;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The contact screen receives an InvitePresenterImpl as its presenter.
 */
public final class ContactUsActivityInjector implements MembersInjector<ContactUsActivity> {
  public static void injectData(ContactUsActivity instance, InvitePresenterImpl data) {
    instance.presenter = data;
  }

  private final Provider<InvitePresenterImpl> dataProvider;

  public ContactUsActivityInjector(
    Provider<InvitePresenterImpl> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(ContactUsActivity instance) {
    injectData(instance, dataProvider.get());
  }
}
