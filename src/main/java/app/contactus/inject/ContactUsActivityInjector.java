/*
 * Stores an InvitePresenterImpl as a ContactUsActivity's presenter; a null activity throws
 * NullPointerException.
 */
package app.contactus.inject;

import co.prirovex.mobile.view.contact_us.ContactUsActivity;

public final class ContactUsActivityInjector {
  public static void injectData(ContactUsActivity instance, InvitePresenterImpl data) {
    instance.presenter = data;
  }
}
