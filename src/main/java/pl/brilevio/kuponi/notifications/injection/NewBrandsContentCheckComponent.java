/*
 * Wires a NewBrandsContentCheckJobIntentService with its collaborators, combining objects made by
 * a NotificationsModule with values exposed by a StorageComponent. The builder needs both before
 * build(), which otherwise throws IllegalStateException. Each inject call builds fresh objects, so
 * nothing made by the module is cached between injections: a DaytimeChecker, and a BrandsFetcher
 * that wraps a new ChangedBrandsHandler and NewOffersNotifier. Every provided value is checked for
 * null, so a null from the module or component fails with NullPointerException at injection time.
 */
package pl.brilevio.kuponi.notifications.injection;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.notifications.BrandsFetcher;
import pl.brilevio.kuponi.notifications.ChangedBrandsHandler;
import pl.brilevio.kuponi.notifications.NewBrandsContentCheckJobIntentService;
import pl.brilevio.kuponi.notifications.NewOffersNotifier;
import pl.brilevio.kuponi.notifications.ServiceInjector;

public final class NewBrandsContentCheckComponent implements NewBrandsContentCheckInjector {
  private NotificationsModule notificationsModule;

  private StorageComponent appComponent;

  private NewBrandsContentCheckComponent(NewBrandsContentCheckComponentBuilder builder) {
    initialize(builder);
  }

  public static NewBrandsContentCheckComponentBuilder builder() {
    return new NewBrandsContentCheckComponentBuilder();
  }

  /**
   * Asks the module for the system NotificationManager and passes it into
   * provideNotificationHelper. Both results are null-checked, so a missing notification service
   * fails here rather than when a notification is posted.
   */
  private NewOffersNotifier provideNotificationHelper() {
    return Preconditions.checkNotNull(
        notificationsModule
            .provideNotificationHelper(
                Preconditions.checkNotNull(
                    notificationsModule.provideNotificationManager(),
                    "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the handler from three StorageComponent values (notification prefs, brand visit
   * counter, brand notification manager) plus a new NewOffersNotifier. The argument order must
   * match the ChangedBrandsHandler constructor.
   */
  private ChangedBrandsHandler createContentChecker() {
    return new ChangedBrandsHandler(
        Preconditions.checkNotNull(
            appComponent.notificationPrefs(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandVisitCounter(),
            "Cannot return null from a non-@Nullable component method"),
        provideNotificationHelper(),
        Preconditions.checkNotNull(
            appComponent.brandNotificationManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * notificationPrefs() is requested twice: once for the handler and once for the fetcher.
   */
  private BrandsFetcher createNewBrandsNotifier() {
    // Java evaluates the arguments left to right: the service first, then the whole handler chain,
    // then prefs. A failed null check inside the handler therefore stops before prefs is requested
    // the second time.
    return new BrandsFetcher(
        Preconditions.checkNotNull(
            appComponent.kuponiService(),
            "Cannot return null from a non-@Nullable component method"),
        createContentChecker(),
        Preconditions.checkNotNull(
            appComponent.notificationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewBrandsContentCheckComponentBuilder builder) {
    this.notificationsModule = builder.notificationsModule;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(NewBrandsContentCheckJobIntentService service) {
    injectService(service);
  }

  /**
   * Performs three field injections in a fixed order and returns the same instance it was given;
   * inject ignores that return value.
   */
  private NewBrandsContentCheckJobIntentService injectService(
      NewBrandsContentCheckJobIntentService instance) {
    // injectTimeChecker receives the DaytimeChecker created by the module's provideContentStore.
    ServiceInjector.injectTimeChecker(
        instance,
        Preconditions.checkNotNull(
            notificationsModule.provideContentStore(),
            "Cannot return null from a non-@Nullable @Provides method"));
    // injectBrandStore receives the component's clock.
    ServiceInjector.injectBrandStore(
        instance,
        Preconditions.checkNotNull(
            appComponent.clock(), "Cannot return null from a non-@Nullable component method"));
    // The fetcher chain is built last, so the handler, the notifier and the NotificationManager
    // lookup run only after the first two injections have succeeded.
    ServiceInjector.injectFetcher(instance, createNewBrandsNotifier());
    return instance;
  }

  public static final class NewBrandsContentCheckComponentBuilder {
    private NotificationsModule notificationsModule;

    private StorageComponent appComponent;

    private NewBrandsContentCheckComponentBuilder() {}

    /**
     * Both parts are required. The setters already reject null, so these checks only catch a
     * setter that was never called.
     */
    public NewBrandsContentCheckInjector build() {
      if (notificationsModule == null) {
        throw new IllegalStateException(
            NotificationsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new NewBrandsContentCheckComponent(this);
    }

    public NewBrandsContentCheckComponentBuilder notificationsModule(
        NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public NewBrandsContentCheckComponentBuilder appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
