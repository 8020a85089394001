package app.contactus.inject;

import co.prirovex.mobile.view.contact_us.ContactUsActivity;
import dagger.MembersInjector;

/**
 * The contact screen receives an InvitePresenterImpl as its presenter.
 */
public final class ContactUsActivityInjector implements MembersInjector<ContactUsActivity> {
  public static void injectData(ContactUsActivity instance, InvitePresenterImpl data) {
    instance.presenter = data;
  }
}
