package co.prirovex.mobile.di.component;

import app.injection.background.BackgroundVideoActivityInjector;
import app.injection.background.ScenePresenter;
import app.badge.BadgesListActivityInjector;
import app.badge.BadgesPresenterImpl;
import app.injection.base.BaseActivityInjector;
import app.otp.ChangeEmailInjector;
import app.core.main.e.changeemail.EmailOtpPresenter;
import app.contactus.inject.ContactUsActivityInjector;
import app.core.main.e.contactus.ContactUsPresenterImpl;
import app.eltevik.ElteVikActivityInjector;
import app.eltevik.ElteVikPresenterImpl;
import app.injection.invite.InviteFriendListActivityInjector;
import app.injection.invite.InviteFriendsPresenterImpl;
import app.core.main.e.notification.NotificationInjector;
import app.core.main.e.notification.NotificationPresenter;
import app.meditation.ui.PlayerMainInjector;
import app.meditation.ui.ProgramPresenterImpl;
import app.email.EmailOtpPresenterImpl;
import app.email.UpdateEmailActivityInjector;
import app.util.AppUtility;

import co.prirovex.mobile.data.ApiInterface;
import co.prirovex.mobile.data.MySharedPref;
import co.prirovex.mobile.data.database.DBHelper;
import co.prirovex.mobile.di.module.AppModule_GetBackgroundImage;
import co.prirovex.mobile.di.module.AppModule_GetBadgesListScreen;
import co.prirovex.mobile.di.module.AppModule_GetContactUsScreen;
import co.prirovex.mobile.di.module.AppModule_GetInviteFriendListScreen;
import co.prirovex.mobile.di.module.AppModule_GetNotificationActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetPlayerScreen;
import co.prirovex.mobile.di.module.AppModule_GetRatingActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreen;
import co.prirovex.mobile.di.module.AppModule_GetUpdateEmailActivityScreent;
import co.prirovex.mobile.view.background_image.BackgroundVideoActivity;
import co.prirovex.mobile.view.badges.BadgesListActivity;
import co.prirovex.mobile.view.change_email.ChangeEmailActivity;
import co.prirovex.mobile.view.contact_us.ContactUsActivity;
import co.prirovex.mobile.view.end_survey.ElteVikActivity;
import co.prirovex.mobile.view.invite.InviteFriendListActivity;
import co.prirovex.mobile.view.notification.NotificationActivity;
import co.prirovex.mobile.view.player.PlayerMainActivity;
import co.prirovex.mobile.view.update_email.UpdateEmailActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written copy of a Dagger component. Each activity gets a builder and subcomponent pair, and
 * every injection runs on the activity that was passed in. The four provider fields are shared by
 * all subcomponents through DaggerAppComponent.this, so they must be assigned before any
 * subcomponent injects. A null provider surfaces as a NullPointerException only at inject time,
 * not at construction.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read by every presenter factory below as its first constructor argument.
   */
  public Provider<ApiInterface> provideApiInterfaceProvider;

  public Provider<DBHelper> providesDBHelperProvider;

  /**
   * Read twice by some injections, once for the base activity field and once for an
   * activity-specific field. Whether both fields receive the same object depends on the provider's
   * scoping.
   */
  public Provider<MySharedPref> providesSharedPrefProvider;

  public Provider<AppUtility> providesUtilityProvider;

  /**
   * Builders follow one contract: seedInstance must be called with a non-null activity before
   * build. A null argument fails fast in seedInstance. Skipping seedInstance fails in build with
   * an IllegalStateException naming the activity class.
   */
  public final class BadgesListActivitySubcomponentBuilder extends AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent.Builder {
    public BadgesListActivity seedInstance;

    /**
     * Private, so builders can only be created from inside this component.
     */
    private BadgesListActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent build() {
      // Guards against build() being called before seedInstance. The subcomponent never reads the
      // seed, but the check keeps the builder contract strict.
      if (seedInstance == null) {
        throw new IllegalStateException(BadgesListActivity.class.getCanonicalName() + " must be set");
      }
      return new BadgesListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BadgesListActivity activity) {
      // Rejects null here rather than deferring the failure to build().
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Builds the subcomponent for ChangeEmailActivity, declared in the module named with the
   * trailing "t". Keep it distinct from the UpdateEmailActivity builder below, which uses a
   * different module and presenter type.
   */
  public final class ChangeEmailActivitySubcomponentBuilder extends AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent.Builder {
    public ChangeEmailActivity seedInstance;

    private ChangeEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChangeEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new ChangeEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChangeEmailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class ContactUsActivitySubcomponentBuilder extends AppModule_GetContactUsScreen.ContactUsActivitySubcomponent.Builder {
    public ContactUsActivity seedInstance;

    private ContactUsActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetContactUsScreen.ContactUsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContactUsActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactUsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContactUsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class ElteVikActivitySubcomponentBuilder extends AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent.Builder {
    public ElteVikActivity seedInstance;

    private ElteVikActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ElteVikActivity.class.getCanonicalName() + " must be set");
      }
      return new ElteVikActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ElteVikActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class InviteFriendListActivitySubcomponentBuilder extends AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent.Builder {
    public InviteFriendListActivity seedInstance;

    private InviteFriendListActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InviteFriendListActivity.class.getCanonicalName() + " must be set");
      }
      return new InviteFriendListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(InviteFriendListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class NotificationActivitySubcomponentBuilder extends AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent.Builder {
    public NotificationActivity seedInstance;

    private NotificationActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationActivity.class.getCanonicalName() + " must be set");
      }
      return new NotificationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class PlayerMainActivitySubcomponentBuilder extends AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent.Builder {
    public PlayerMainActivity seedInstance;

    private PlayerMainActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PlayerMainActivity.class.getCanonicalName() + " must be set");
      }
      return new PlayerMainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PlayerMainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class UpdateEmailActivitySubcomponentBuilder extends AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent.Builder {
    public UpdateEmailActivity seedInstance;

    private UpdateEmailActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UpdateEmailActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdateEmailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdateEmailActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  public final class BackgroundVideoActivitySubcomponentBuilder extends AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent.Builder {
    public BackgroundVideoActivity seedInstance;

    private BackgroundVideoActivitySubcomponentBuilder() {}

    @Override
    public AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BackgroundVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new BackgroundVideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BackgroundVideoActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Subcomponents hold no state of their own. Everything comes from the outer component's
   * providers when inject runs.
   */
  public final class BadgesListActivitySubcomponentImpl implements AppModule_GetBadgesListScreen.BadgesListActivitySubcomponent {
    /**
     * The builder is accepted but not read. Its only role is the seed check already done in
     * build().
     */
    private BadgesListActivitySubcomponentImpl(BadgesListActivitySubcomponentBuilder builder) {
    }

    /**
     * Builds a new presenter on each call, so each injected activity gets its own instance rather
     * than a shared one.
     */
    private BadgesPresenterImpl getBadgesPresenter() {
      return new BadgesPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Base-class fields are injected first, then the activity-specific presenter. An activity that
     * reads base fields while handling its own injection relies on this order.
     */
    private BadgesListActivity injectBadgesListActivity(BadgesListActivity instance) {
      // The dispatching injectors let fragments and nested activities resolve their own injectors
      // through the host activity.
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      BadgesListActivityInjector.injectDelegate(instance, getBadgesPresenter());
      return instance;
    }

    @Override
    public void inject(BadgesListActivity activity) {
      injectBadgesListActivity(activity);
    }
  }

  /**
   * ChangeEmailActivity gets EmailOtpPresenter from the changeemail package. UpdateEmailActivity
   * gets EmailOtpPresenterImpl from the email package. The two are not interchangeable.
   */
  public final class ChangeEmailActivitySubcomponentImpl implements AppModule_GetUpdateEmailActivityScreent.ChangeEmailActivitySubcomponent {
    private ChangeEmailActivitySubcomponentImpl(ChangeEmailActivitySubcomponentBuilder builder) {
    }

    private EmailOtpPresenter getChangeEmailPresenter() {
      return new EmailOtpPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Same base sequence as the other activities, followed by the presenter through
     * ChangeEmailInjector.
     */
    private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      ChangeEmailInjector.injectPresenter(instance, getChangeEmailPresenter());
      return instance;
    }

    @Override
    public void inject(ChangeEmailActivity activity) {
      injectChangeEmailActivity(activity);
    }
  }

  public final class ContactUsActivitySubcomponentImpl implements AppModule_GetContactUsScreen.ContactUsActivitySubcomponent {
    private ContactUsActivitySubcomponentImpl(ContactUsActivitySubcomponentBuilder builder) {
    }

    private ContactUsPresenterImpl getContactUsPresenter() {
      return new ContactUsPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      ContactUsActivityInjector.injectData(instance, getContactUsPresenter());
      return instance;
    }

    @Override
    public void inject(ContactUsActivity activity) {
      injectContactUsActivity(activity);
    }
  }

  /**
   * ElteVikActivity takes shared preferences twice: once as the base field and again through
   * ElteVikActivityInjector.injectPrefs.
   */
  public final class ElteVikActivitySubcomponentImpl implements AppModule_GetRatingActivityScreen.ElteVikActivitySubcomponent {
    private ElteVikActivitySubcomponentImpl(ElteVikActivitySubcomponentBuilder builder) {
    }

    private ElteVikPresenterImpl getElteVikPresenter() {
      return new ElteVikPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * The presenter is injected before the activity-specific prefs field. Both come after the base
     * fields.
     */
    private ElteVikActivity injectElteVikActivity(ElteVikActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      ElteVikActivityInjector.injectData(instance, getElteVikPresenter());
      // Calls the provider a second time instead of reusing the value passed to injectPref above.
      ElteVikActivityInjector.injectPrefs(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(ElteVikActivity activity) {
      injectElteVikActivity(activity);
    }
  }

  public final class InviteFriendListActivitySubcomponentImpl implements AppModule_GetInviteFriendListScreen.InviteFriendListActivitySubcomponent {
    private InviteFriendListActivitySubcomponentImpl(InviteFriendListActivitySubcomponentBuilder builder) {
    }

    private InviteFriendsPresenterImpl getInviteFriendsPresenter() {
      return new InviteFriendsPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private InviteFriendListActivity injectInviteFriendListActivity(InviteFriendListActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      InviteFriendListActivityInjector.injectDelegate(instance, getInviteFriendsPresenter());
      return instance;
    }

    @Override
    public void inject(InviteFriendListActivity activity) {
      injectInviteFriendListActivity(activity);
    }
  }

  public final class NotificationActivitySubcomponentImpl implements AppModule_GetNotificationActivityScreen.NotificationActivitySubcomponent {
    private NotificationActivitySubcomponentImpl(NotificationActivitySubcomponentBuilder builder) {
    }

    private NotificationPresenter getNotificationPresenter() {
      return new NotificationPresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      NotificationInjector.injectPresenter(instance, getNotificationPresenter());
      return instance;
    }

    @Override
    public void inject(NotificationActivity activity) {
      injectNotificationActivity(activity);
    }
  }

  /**
   * PlayerMainActivity takes both shared preferences and DBHelper twice, once as base fields and
   * once as its own fields.
   */
  public final class PlayerMainActivitySubcomponentImpl implements AppModule_GetPlayerScreen.PlayerMainActivitySubcomponent {
    private PlayerMainActivitySubcomponentImpl(PlayerMainActivitySubcomponentBuilder builder) {
    }

    private ProgramPresenterImpl getPlayerMainPresenter() {
      return new ProgramPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * Order here is base fields, then prefs, then presenter, then DBHelper. Each activity injector
     * keeps its own order, so check it before reordering.
     */
    private PlayerMainActivity injectPlayerMainActivity(PlayerMainActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      PlayerMainInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      PlayerMainInjector.injectPresenter(instance, getPlayerMainPresenter());
      // A separate provider call from the base injectDbHelper above.
      PlayerMainInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      return instance;
    }

    @Override
    public void inject(PlayerMainActivity activity) {
      injectPlayerMainActivity(activity);
    }
  }

  /**
   * Paired with AppModule_GetUpdateEmailActivityScreen, with no trailing "t". It injects
   * EmailOtpPresenterImpl, not the EmailOtpPresenter used by ChangeEmailActivity.
   */
  public final class UpdateEmailActivitySubcomponentImpl implements AppModule_GetUpdateEmailActivityScreen.UpdateEmailActivitySubcomponent {
    private UpdateEmailActivitySubcomponentImpl(UpdateEmailActivitySubcomponentBuilder builder) {
    }

    private EmailOtpPresenterImpl getUpdateEmailPresenter() {
      return new EmailOtpPresenterImpl(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * The shared-preferences field is injected before the presenter, the reverse of
     * BackgroundVideoActivity's order.
     */
    private UpdateEmailActivity injectUpdateEmailActivity(UpdateEmailActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      UpdateEmailActivityInjector.injectSharedPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      UpdateEmailActivityInjector.injectPresenter(instance, getUpdateEmailPresenter());
      return instance;
    }

    @Override
    public void inject(UpdateEmailActivity activity) {
      injectUpdateEmailActivity(activity);
    }
  }

  /**
   * Created from AppModule_GetBackgroundImage even though it serves BackgroundVideoActivity and
   * injects a ScenePresenter.
   */
  public final class BackgroundVideoActivitySubcomponentImpl implements AppModule_GetBackgroundImage.BackgroundVideoActivitySubcomponent {
    private BackgroundVideoActivitySubcomponentImpl(BackgroundVideoActivitySubcomponentBuilder builder) {
    }

    private ScenePresenter getBackgroundVideoPresenter() {
      return new ScenePresenter(DaggerAppComponent.this.provideApiInterfaceProvider.get(), DaggerAppComponent.this.providesUtilityProvider.get());
    }

    /**
     * The delegate presenter goes in before the activity-specific prefs field, the reverse of
     * UpdateEmailActivity's order.
     */
    private BackgroundVideoActivity injectBackgroundVideoActivity(BackgroundVideoActivity instance) {
      BaseActivityInjector.injectActivityProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfActivity());
      BaseActivityInjector.injectFragmentProvider(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      BaseActivityInjector.injectDbHelper(instance, DaggerAppComponent.this.providesDBHelperProvider.get());
      BackgroundVideoActivityInjector.injectDelegate(instance, getBackgroundVideoPresenter());
      BackgroundVideoActivityInjector.injectPref(instance, DaggerAppComponent.this.providesSharedPrefProvider.get());
      return instance;
    }

    @Override
    public void inject(BackgroundVideoActivity activity) {
      injectBackgroundVideoActivity(activity);
    }
  }
}
