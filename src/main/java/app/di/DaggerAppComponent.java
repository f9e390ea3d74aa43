/*
 * Wires the app's object graph. Builder takes the ApplicationContextModule and yields SingletonC.
 * Its DoubleCheck providers build each shared service on the first get and return that same
 * instance afterwards, while its plain methods build a new object on every call. Hilt reaches
 * narrower scopes through builder entry points: SingletonC builds ActivityRetainedC, which builds
 * an ActivityC per activity; ActivityC builds FragmentC and ViewC, and FragmentC builds
 * ViewWithFragmentC. Inject methods write services straight onto Android classes, and ViewModelC
 * maps each view-model class to a lambda that builds a fresh instance from SingletonC's services.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import analytics4.DeepLinkClickedEvent;
import analytics4.DeepLinkTracker;
import app.ads.PushHelper;
import app.apiclient.ApiClientFactoryImpl;
import app.apiclient.AuthenticationManager;
import app.auth4.AuthClient;
import app.buildinfo.AppBuildInfo;
import app.config2.Environment2;
import app.connectivity.ConnectivityHandler;
import app.connectivity.ConnectivityHandler2;
import app.database.di.DatabaseDaoModule;
import app.database.di.DatabaseModule;
import app.database.trolley.PushNotificationDao;
import app.di2.AppComponent;
import app.di3.ConnectivityModule;
import app.di3.NetworkModule;
import app.account4.CustomerOrderIdProvider;
import app.analytics.events4.ClickIconEvent;
import app.analytics.events4.OnboardingCardClickHandler;
import app.di3.RepositoryModule;
import app.di3.ServiceModule;
import address.cache.AddressSlotCacheImpl;
import app.account4.AuthStateProvider;
import app.cache.CacheClearer;
import app.cache.SuspendingCacheClearer;
import app.checkout.analytics.CheckoutEventFactory;
import app.feedback2.ClickFeedbackEvent;
import app.feedback3.FeedbackDateUpdater;
import app.session4.SessionFlags;
import app.trolley.service.TrolleyLineRemover;
import bookslot.BookedSlotViewModel;
import prompttracking.AddItemsNortaBexClickTracker;
import prompttracking.AddItemsNortaBexShownTracker;
import app.analytics9.NotificationEnableProperty;
import app.analytics9.PushPermissionHandler;
import app.lanbevan.CachedOrderRemover;
import melbelio.PaymentFailureViewModel;
import orderevents.CallCustomerCareEvent;
import orderevents.ClickPayNowEvent;
import orderevents.ModalClosedEvent;
import orderevents.ModalOpenedEvent;
import orderevents.PaymentFailedActionsImpl;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import app.analytics.UserPropertySetter;
import app.analytics.christmas.XmasOrderDateTracker;
import app.analytics.christmas.XmasOrderTypeTracker;
import app.analytics.christmas.XmasTurkeyTracker;
import app.analytics9.AnalyticsPreferences;
import app.analytics9.AnalyticsProperties;
import app.analytics9.BranchIdProperty;
import app.analytics9.CustomerIdAttribute;
import app.analytics9.CustomerIdProperty;
import app.analytics9.LoginStatusProperty;
import app.analytics9.LoyaltyMemberProperty;
import app.analytics9.UserIdFirebaseProperty;
import app.config3.ConfigurableMessagesStore;
import app.conflicts.cache.HardConflictsTrackingDataStoreCache;
import app.conflicts.cache.HomeCategoriesScrollStateImpl;
import app.customer4.AppSettingsDataStoreCache;
import app.di2.MembershipModule;
import app.di2.StorageModule;
import app.domain.customer.CustomerDetailsSource;
import app.lanbevan.CancelledIncidentCache;
import app.lanbevan.CancelledIncidentNotifier;
import app.session2.EventsPerSessionCleaner;
import app.session2.SessionCleaner;
import app.session2.SessionDataFetcher;
import app.session2.UserStateObserver;
import app.session4.SessionPropertiesCache;
import app.session4.SessionPropertiesRepositoryImpl;
import app.session5.SessionClearer;
import app.slot2.ContactMethodsSource;
import app.slot2.ValtaViaEnabledObserver;
import app.valtavia.GetRemoteConfigValuesUseCase;
import app.valtavia.RefreshValtaViaUseCase;
import com.alrato.groceries.features.pushnotifications.SuppressionChecker;
import com.alrato.groceries.features.splash.SplashViewModel;
import com.alrato.sdk.domain.core.session.SessionPropertiesRepository;
import config.remote.RemoteConfigReader;
import kotlin.Unit;
import notifications.prompt.NotificationPromptChecker;
import analytics.AddToCartEvent;
import analytics.FailedToAddEvent;
import analytics.RemoveFromCartEvent;
import analytics.events.view.AddToWishlistEvent;
import analytics.events.view.ViewItemListEvent;
import analytics.events.view.ViewSimilarEvent;
import app.analytics.ecommerce.GroceriesAnalyticsClient;
import app.analytics7.AnalyticsTracker;
import app.analytics7.NewRelicAnalyticsTracker;
import app.booking.SlotBookedReader;
import app.conflicts.SyteLorConflictsViewModel;
import app.conflicts.SyteLorViewModel;
import app.hilt.sytelor.SyteLorConflictsFragmentInjector;
import app.hilt.sytelor.SyteLorConflictsModule;
import app.hilt.sytelor.SyteLorInjector;
import app.hilt.sytelor.SyteLorModule;
import app.melbelio.ProductImpressionHandler;
import app.orders4.OrderProductsLoader;
import app.search4.ConflictInformationViewStateProvider;
import app.slot2.AddProductFailureReporter;
import app.trolley.mapping.TrolleyStateMapper;
import app.trolley.service.TrolleyLoader;
import app.trolley5.TrolleyActionsHandler;
import com.alrato.core.fragments.BaseFragment;
import com.alrato.core.fragments.FragmentServicesInjector;
import com.alrato.groceries.features.sytelor.fragments.SyteLorConflictsFragment;
import com.alrato.groceries.features.sytelor.fragments.SyteLorFragment;
import favourites.usecase.GetFavouriteByLineNumber;
import favourites.usecase.ObserveFavourites;
import favourites.usecase.RemoveFavouriteByLineNumber;
import search.analytics.events.SponsorshipTracker;
import sytelor.actions.SyteLorMapper;
import tracking.CitrusAdApi;
import app.account4.AuthRefresher;
import app.account4.LogoutService;
import app.calnetec.MelbeLioCutOffText;
import app.christmas.OrderSlotFilter;
import app.customer.address.AddressesFlowProvider;
import app.lanbevan.CancelMelbeLioUseCase;
import app.lanbevan.MelbeLioUseCase;
import app.session5.SessionExpiryHandler;
import app.slot.booking.CheckoutStateFlow;
import app.slot.booking.SlotBookingManager;
import app.trolley.service.TrolleyObserver;
import cyrinia.ClickChangeSlotEvent;
import melbelio.MelbeLioViewModel;
import orderevents.AbandonOrderAmendEvent;
import orderevents.BeginOrderAmendEvent;
import analytics.FirebaseEventTracker;
import analytics5.ShoppingListClickEvent;
import app.account4.PreviousOrderBranchIdProvider;
import app.analytics.events4.SearchBarClickedEvent;
import app.browse.BrowseViewModel;
import app.browse2.GroceriesBrowseStateMapper;
import app.catalog.CategoryLoader;
import app.catalog.FeatureSlotCounter;
import app.catalog.SlotCounter;
import app.category.image.CategoryImageResolver;
import app.category5.CategoryByIdFetcher;
import app.taxonomy.TaxonomyCategoryFilter;
import app.taxonomy2.TaxonomyRepository;
import app.tracking.CategoryButtons;
import app.tracking.FirebaseMenuItemTracker;
import fennelix.analytics.FenneLixClick;
import offersearch.BookedSlotOffers;
import app.account4.CustomerIdProvider;
import app.branch2.BranchRepository;
import app.branch2.BranchServiceImpl;
import app.calendar2.CalendarProvider;
import app.dependencies.AppDependencies;
import app.christmas3.ChristmasPrefs;
import app.featuretoggle.CancelledOrdersIncidentFlag;
import app.featuretoggle.SsprEnabledFlag;
import app.orders.api.InstantOrderService;
import app.orders5.OrdersRepository;
import app.valtavia.api.ValtaViaServiceImpl;
import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository;
import com.alrato.sdk.domain.core.valtavia.ValtaViaRepositoryImpl;
import com.alrato.sdk.services.orders.model.transformers.Mapper;
import android.net.Uri;
import app.auth.AuthenticatorRouter;
import app.auth2.BasicAuthenticationRepository;
import app.auth2.SessionGraphQlClient;
import app.auth3.SessionManager;
import app.auth4.AuthenticationSignals;
import app.authentication.events.OAuthAuthenticator;
import app.network.performance.NetworkPerformanceTracker;
import app.oauth.OAuthServiceImpl;
import app.oauth.TokenExchangeApi;
import authentication.GraphAuthenticator;
import com.apollographql.apollo3.ApolloClient;
import com.google.firebase.perf.FirebasePerformance;
import graphql.client.GraphQlTagMap;
import net.openid.appauth.AuthorizationServiceConfiguration;
import okhttp3.OkHttpClient;
import session.SharedPreferencesRetailSessionStore;
import api.client.ApiClientProvider;
import api.clients.ApiClients;
import app.account3.AccountInfoService;
import app.addresses.GraphAddressService;
import app.customer.profile.CustomerDetailsStore;
import app.customer.profile.CustomerProfileRepositoryImpl;
import app.lifecycle.CachedNotificationSync;
import app.loyalty.membership.MembershipRepository;
import app.profile.AccountProfileApi;
import app.slot.booking.GetBookedSlot;
import app.slots2.AmendingEventFilter;
import app.slots2.BookedSlotEventFilter;
import app.slots2.CombinedEventFilter;
import cache.MembershipCache;
import com.alrato.sdk.domain.core.customer.CustomerRepository;
import customer.service.CustomerServiceImpl;
import customer.service.GraphQlSlotApi;
import endpoints.UrlSourceKt;
import loyalty.membership.MembershipServiceImpl;
import membership3.MembershipRepositoryImpl;
import app.dispatch.DefaultDispatcherProvider;
import app.favourites3.FavouritesRepository;
import app.service.TrolleyRepository;
import app.transactions.TransactionRunner;
import app.trolley.prices.TrolleyPriceSource;
import app.trolley.service.TrolleyContentsSource;
import app.url.UrlProvider;
import authentication.Authenticator;
import com.alrato.groceries.features.bookslot.BookSlotActivity;
import com.alrato.groceries.features.bookslot.BookSlotActivityComponent;
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourneyActivity;
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourneyActivityComponent;
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.viewmodel.CollectionShoppingJourneyActivityViewModel;
import com.alrato.groceries.features.caldetia.activity.CaldeTiaTalveRaActivity;
import com.alrato.groceries.features.caldetia.activity.CaldeTiaTalveRaActivityComponent;
import com.alrato.groceries.features.favourites.viewmodel.FavouritesViewModel;
import com.alrato.groceries.features.checkout.confirmation.ConfirmationActivityComponent;
import com.alrato.groceries.features.checkout.confirmation.ConfirmationActivity;
import com.alrato.groceries.features.checkout.forgottenfavourites.activity.ForgottenFavouritesActivityComponent;
import com.alrato.groceries.features.checkout.forgottenfavourites.activity.ForgottenFavouritesActivity;
import com.alrato.groceries.features.feedback.FeedbackActivityComponent;
import com.alrato.groceries.features.feedback.FeedbackActivity;
import com.alrato.groceries.features.myaccount.MyAccountActivityInjector;
import com.alrato.groceries.features.myaccount.MyAccountActivity;
import com.alrato.groceries.features.orders.myorders.MyOrdersActivityInjector;
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity;
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivityInjector;
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardActivity;
import com.alrato.groceries.features.registration.address.activities.AddressFormActivityComponent;
import com.alrato.groceries.features.registration.address.activities.AddressFormActivity;
import com.alrato.groceries.features.search.activities.SearchActivityComponent;
import com.alrato.groceries.features.search.activities.SearchActivity;
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivityInjector;
import com.alrato.groceries.features.shoppinglist.activity.ShoppingListActivity;
import com.alrato.groceries.features.valtavia.activities.ValtaViaActivityComponent;
import com.alrato.groceries.features.valtavia.activities.ValtaViaActivity;
import app.ui.NotificationChannelChecker;
import com.alrato.groceries.features.checkout.instant.dialogs.ValsaNiaAlertFragment;
import com.alrato.groceries.features.evbetec.EvbeTecActivity;
import com.alrato.groceries.features.evbetec.EvbeTecActivity_GeneratedInjector;
import hilt.checkout.dialogs.InstantDialogFragmentInjector;
import hilt.checkout.dialogs.InstantDialogInjector;
import hilt.checkout.dialogs.ValsaNiaFragment;
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment;
import com.alrato.groceries.features.registration.getstarted.GetStartedActivity;
import com.alrato.groceries.features.registration.getstarted.GetStartedActivityComponent;
import com.alrato.groceries.features.shoppinglist.fragment.GroceriesShoppingListFragment;
import com.alrato.groceries.features.shoppinglist.fragment.GroceriesShoppingListFragmentInjector;
import com.alrato.groceries.features.trolley.fragments.FetchBrandsViewModel;
import com.alrato.groceries.features.trolley.fragments.ShowImpulseBuysViewModel;
import com.alrato.groceries.features.trolley.fragments.TrolleyPresenter;
import com.alrato.groceries.features.termsandconditions.TermsAndConditionsActivity;
import com.alrato.groceries.features.termsandconditions.TermsAndConditionsActivityInjector;
import com.alrato.groceries.features.update.activities.ForceUpdateActivity;
import com.alrato.groceries.features.update.activities.ForceUpdateActivityInjector;
import com.alrato.sdk.domain.core.search.SearchRepository;
import com.alrato.sdk.services.authenticator.model.AuthenticationState;
import endpoints.UrlSource;
import error.handling.ErrorHandlerImpl;
import favourites.state.FavouritesStateReducer;
import favourites.usecase.RefreshFavouriteCategories;
import favourites.usecase.RefreshFavourites;
import kotlin.jvm.functions.Function0;
import trolley6.GraphqlTrolleyService;
import widgettracking.WidgetViewAllClickEventTracker;
import app.dispatch.DispatcherProvider;
import app.featuretoggle.FeatureToggleHelper;
import app.featuretoggle.FirebaseRemoteConfigHelper;
import app.featuretoggle.RemoteConfigProvider;
import app.injection.hilt.NortaBexBottomSheet;
import app.lifecycle.NotificationBuilder;
import app.lifecycle.NotificationChannelHelper;
import app.login.view.FragmentFieldSetter;
import app.login.view.LoginFragment;
import app.melbelio.MelbeLioBottomSheet;
import app.network.interceptors.TalveRaInterceptor;
import app.newrelic.NewRelicConfig;
import app.pushstore.TrackingSession;
import app.session6.TradeEventMapper;
import app.startup.MarketingCloudInitializer;
import build.BuildInfo;
import buildtype.BuildTypeHelper;
import com.alrato.database.GroceriesDatabase;
import com.alrato.groceries.HiltGroceriesApplication;
import com.alrato.groceries.R;
import com.alrato.groceries.features.home.activities.HomeActivity;
import com.alrato.groceries.features.home.activities.HomeActivityFieldSetter;
import com.alrato.groceries.features.home.activities.HomeActivityInjector;
import com.alrato.groceries.features.splash.SplashActivity;
import com.alrato.groceries.features.splash.SplashActivityFieldInjector;
import com.alrato.groceries.features.splash.SplashActivityInjector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import logging.GroceriesLogger;
import logging.Logger;
import schedulers.RxSchedulers;
import sdk.FacebookSdkConfigurator;
import valvolin.BrowseComponent;
import app.account2.OnboardingDataStoreCache;
import app.account7.AccountStatusTracker;
import app.analytics.events.CreateAccountLinkClickedEvent;
import app.analytics.events4.RestoreActiveShopEvent;
import app.analytics.events4.SignInActionHandler;
import app.analytics.events4.SignInClickedEvent;
import app.analytics.events6.ClickBottomTabEvent;
import app.analytics.events7.AccountStatusUpdateEvent;
import app.analytics.events7.CompleteAccountLinkEvents;
import app.analytics.events7.LeaveCreateAccountCloseEvents;
import app.analytics.events7.LeaveCreateAccountEvents;
import app.analytics.events7.SignUpEvent;
import app.analytics3.BranchShopUserProperties;
import app.branch.nearby.EntryPointPermissionVerifier;
import app.cache.NortaBexHandler;
import app.caldetia.cache.CaldeTiaCacheRepository;
import app.caldetia.shop.CaldeTiaShopRepository;
import app.customer.sync.SlotPromptConfigProvider;
import app.cydenia.CydeNiaDataStore;
import app.deeplink.handler.HomeDeepLinkHandler;
import app.eligibility.CaldeTiaTalveRaRepository;
import app.loyalty.membership.MembershipInfoFetcher;
import app.minezo.DaldeRiaRepositoryImpl;
import app.network3.NetworkClientProvider;
import app.preferences.SharedPreferencesStore;
import app.quatera.SpgBranchIdTracker;
import app.quatera.SpgShopIdTracker;
import app.shortcuts.ShortcutClickEvent;
import app.valtavia.ValtaViaStatusUseCase;
import home.HomeActivityViewModel;
import pelvetra.PelveTraCheck;
import prompts.AddressPromptFlow;
import prompts.OrderWarningFlow;
import registration.events.RegistrationEventLogger;
import scanner.preferences.ScannerPreferencesDataStore;
import scanpay.feedback.DataStoreFeedbackTimestampCache;
import shop.analytics.StartNewShopEvent;
import shop.api.GraphQlShopApi;
import tracking.AddItemsNortaBexTriggerTracker;
import app.branch.BranchFetcher;
import app.branch.nearby.NearbyBranchFinder;
import app.christmas2.ChristmasBannerUpdater;
import app.config.device.DeviceConfigArgs;
import app.content.mapper.TermsHtmlTransformer;
import app.content3.ContentRefresher;
import app.debug.DebugBroadcastReceiver;
import app.environment.EnvironmentHelper;
import app.home.config.FeatureFlagsProvider;
import app.lastorder.LastOrderBranchUpdater;
import app.location.LocationFetcher;
import app.location2.FusedLocationSource;
import app.loyalty.membership.MembershipSyncUseCase;
import app.permissions.LocationPermissionsSettings;
import app.privacy.settings2.ConsentChecker;
import app.privacysettings2.PrivacySettingsRepository;
import app.privacysettings2.PrivacySettingsRepositoryImpl;
import app.productcarousel.ProductCarouselConfigCache;
import app.productcarousel.ProductCarouselConfigDataStoreCache;
import app.services.BranchSearch;
import app.session3.SessionIdFactory;
import app.startup.AppInitializer;
import app.startup2.AppLifecycleObserver;
import app.store.DataStoreStore;
import app.sync.AppWideStateSync;
import app.voucher2.VoucherRefresher;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import content.repository.ContentRepository;
import home.carousel.ProductCarouselLoader;
import privacy2.PrivacySettingsLocalCache;
import richtext.HtmlBlockMapper;
import scanpay.holding.DefaultTalveRaEvents;
import scanpay.holding.TalveRaEvents;
import store.reset.StoreResetter;
import taxonomy.CategoriesLoader;
import tracking.SessionPropertiesHelper;

/**
 * The app's Dagger component, written by hand in the shape Dagger's generator gives it (the build
 * runs no annotation processor): the singleton component and its activity-retained, activity,
 * fragment, view and view-model components, each implementing the injector and entry-point
 * interfaces that the Hilt bases of the tree cast it to. The object graph is built from the plain
 * module objects (app/di*, app/database/di) and the classes' constructors; a binding the singleton
 * component holds is built once, on first use.
 */
public final class DaggerAppComponent {
  /**
   * No instance of the outer class is made. It only scopes the builder and the nested component
   * classes.
   */
  private DaggerAppComponent() {}

  /**
   * Each call returns a new Builder, and each build returns a separate SingletonC with its own
   * cached instances. The application has to build the graph once and keep that one; building a
   * second graph would give a second database, network stack and scope.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter is called. build checks it, because context() and application()
     * read everything from this module.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {}

    /**
     * Returns the builder so calls can chain. Calling it a second time replaces the module set by
     * the first call.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public SingletonC build() {
      // Fails at build time and names the missing module. Without this check the gap would only
      // show later, when some provider first asked for the context.
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      return new SingletonC(applicationContextModule);
    }
  }

  /**
   * The application-lifetime component. It implements Hilt's component and entry-point interfaces
   * as well as the app's own injector and dependency interfaces. Any part of the app that casts
   * the application's component to one of those types therefore reaches this same object and the
   * singletons it caches.
   */
  public static final class SingletonC implements SingletonComponent, dagger.hilt.internal.GeneratedComponent,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ApplicationInjector,
      AppComponent,
      app.di2.AppDependencies,
      com.alrato.groceries.shared.jobs.SlotStatusInfoJob.Dependencies {
    /** The preferences file that holds the session tokens and the customer's order details. */
    private static final String SESSION_PREFERENCES = "session_store";
    /** Retries of a failed session request (basic authenticator), and the pause between them. */
    private static final int SESSION_RETRY_COUNT = 3;
    private static final int SESSION_RETRY_DELAY_SECONDS = 1;
    /** The preferences DataStore file of AppSettingsDataStoreCache. */
    private static final String APP_SETTINGS_STORE = "app_settings";
    /** The preferences file of the scan-and-go (CaldeTia) flags HomeDeepLinkHandler reads. */
    static final String CALDETIA_PREFERENCES = "caldetia_store";
    /**
     * Package-visible, unlike most of the other file names, because ViewModelC opens it: it backs
     * the onboarding repository of the Loyalty hub's assisted view model.
     */
    static final String ONBOARDING_PREFERENCES = "onboarding_store";
    /**
     * The debug preferences file that DebugUrlOverrides reads in EvbeTecFragment's view-model
     * factory. It is package-visible because FragmentC builds that store.
     */
    static final String DEBUG_PREFERENCES = "debug_store";
    /** The preferences DataStore files of the home product carousel config and the privacy settings. */
    private static final String PRODUCT_CAROUSEL_CONFIG_STORE = "home_product_carousel_config";
    private static final String PRIVACY_SETTINGS_STORE = "privacy_settings";
    /** The preferences DataStore file of the store FeatureToggleConfigurator clears at every start. */
    private static final String ZENDAZA_CONFIG_STORE = "zendaza_config";
    /** The preferences DataStore files of the scan-and-go (DaldeRia) stores. */
    private static final String DALDERIA_ONBOARDING_STORE = "dalderia_onboarding";
    private static final String DALDERIA_CUSTOMER_STORE = "dalderia_customer";
    private static final String DALDERIA_SCANNER_STORE = "dalderia_scanner_preferences";
    private static final String DALDERIA_FEEDBACK_STORE = "dalderia_feedback";
    /** The preferences DataStore file of the tooltip onboarding carousels' progress, per screen. */
    private static final String TOOLTIP_ONBOARDING_STORE = "tooltip_onboarding";

    /**
     * The only input the graph takes from outside. context() and application() read it on every
     * call rather than caching what it returns.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Each field below is given a DoubleCheck provider in the constructor. Its lambda runs on the
     * first get, and the result is cached, so each field stands for one shared instance. The
     * lambdas read other fields only when they run, which is after construction, so the assignment
     * order is free. That holds only as long as nothing calls get inside the constructor; a get
     * there could read a field that is still null.
     */
    private final Provider<BuildTypeHelper> buildTypeHelperProvider;
    private final Provider<BuildInfo> buildInfoProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<RemoteConfigProvider> remoteConfigProvider;
    private final Provider<FeatureToggleHelper> featureToggleHelperProvider;
    private final Provider<TradeEventMapper> tradeEventMapperProvider;
    /**
     * The field shares its name with the dispatcherProvider() method. Inside the lambdas,
     * dispatcherProvider.get() reads this field directly and returns the same instance the method
     * returns.
     */
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<GroceriesDatabase> databaseProvider;
    private final Provider<TalveRaInterceptor> talveRaInterceptorProvider;
    private final Provider<ApiClientFactoryImpl> apiClientFactoryProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<PushHelper> pushHelperProvider;
    private final Provider<NotificationBuilder> notificationBuilderProvider;
    private final Provider<TrackingSession> trackingSessionProvider;
    private final Provider<ConnectivityHandler> connectivityHandlerProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<MarketingCloudInitializer> marketingCloudInitializerProvider;
    private final Provider<UrlProvider> urlProviderProvider;
    private final Provider<UrlSource> urlSourceProvider;
    private final Provider<SearchRepository> searchRepositoryProvider;
    private final Provider<TrolleyRepository> trolleyRepositoryProvider;
    private final Provider<FavouritesRepository> favouritesRepositoryProvider;
    private final Provider<MembershipRepository> membershipRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<CustomerServiceImpl> customerServiceProvider;
    private final Provider<CachedNotificationSync> cachedNotificationSyncProvider;
    private final Provider<app.customer.profile.CustomerProfileRepository> customerProfileRepositoryProvider;
    private final Provider<BranchRepository> branchRepositoryProvider;
    private final Provider<OrdersRepository> ordersRepositoryProvider;
    private final Provider<ValtaViaRepository> valtaViaRepositoryProvider;
    private final Provider<TaxonomyRepository> taxonomyRepositoryProvider;
    private final Provider<AppSettingsDataStoreCache> appSettingsProvider;
    private final Provider<SessionPropertiesRepository> sessionPropertiesRepositoryProvider;
    private final Provider<UserStateObserver> userStateObserverProvider;
    private final Provider<SessionFlags> appSessionFlagsProvider;
    private final Provider<TalveRaEvents> talveRaEventsProvider;
    private final Provider<ProductCarouselConfigCache> productCarouselConfigCacheProvider;
    private final Provider<PrivacySettingsRepository> privacySettingsRepositoryProvider;
    /**
     * Declared as slots3.SlotService but filled by provideAccountDetailsRepository. The slot
     * pickers, the schedule coordinator and the slot use cases all receive this one cached
     * instance through slotService().
     */
    private final Provider<slots3.SlotService> slotServiceProvider;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<AppInitializer> appInitializerProvider;
    /**
     * One session identifier for the whole component. AppInitializer and SessionSettings both read
     * this cached value, so the two always report the same id.
     */
    private final Provider<app.value.Identifier> sessionIdentifierProvider;
    private final Provider<DaldeRiaRepositoryImpl> daldeRiaStoreProvider;
    private final Provider<CaldeTiaShopRepository> caldeTiaShopRepositoryProvider;
    /**
     * One monitor for the whole graph. The scan-and-go trolley manager and every
     * NetworkStatusProvider built in ViewModelC are handed this same object.
     */
    private final Provider<app.caldetia.trolley.NetworkStatusMonitorImpl> networkStatusMonitorProvider;
    private final Provider<app.caldetia.shop.CaldeTiaTrolleyManager> caldeTiaTrolleyManagerProvider;
    /**
     * Read only by the scan-and-go TrolleyViewModel, which receives this same monitor each time
     * one is created.
     */
    private final Provider<net.ixrino.ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<tooltip.onboarding.OnboardingCache> onboardingCacheProvider;
    /**
     * Shared by both shopping-list view models and RecipeViewModel, so recipe ingredients are
     * saved through the same repository instance that the list screens read from.
     */
    private final Provider<app.shoppinglist.ShoppingListRepository> shoppingListRepositoryProvider;

    /**
     * Only assigns providers. No object is built and no file or network is touched until something
     * calls get on one of them; most of the work starts when inject(application) runs.
     */
    SingletonC(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // Environment2.PROD is passed as a constant, and the URL readers and EnvironmentHelper below
      // pass the same constant, so the environment does not vary inside this graph. Every
      // build-type check reads this one helper.
      this.buildTypeHelperProvider = DoubleCheck.provider(
          () -> new BuildTypeHelper(context(), Environment2.PROD));
      // BuildInfo reads the app id string resource on its first request and combines it with the
      // build-type helper. Later gets return the object built then.
      this.buildInfoProvider = DoubleCheck.provider(
          () -> new AppBuildInfo(buildTypeHelperProvider.get(), context().getString(R.string.facebook_app_id)));
      this.loggerProvider = DoubleCheck.provider(() -> new GroceriesLogger());
      // Wraps the Firebase Remote Config singleton together with build info and the logger.
      // Feature toggles, the trade event mapper and many use cases read remote values through this
      // one instance.
      this.remoteConfigProvider = DoubleCheck.provider(() -> new FirebaseRemoteConfigHelper(
          FirebaseRemoteConfig.getInstance(), buildInfoProvider.get(), loggerProvider.get()));
      // Feature toggles combine build type, remote config and the context. Because the helper is
      // cached, every screen and use case that calls featureToggleHelper() shares the same object.
      this.featureToggleHelperProvider = DoubleCheck.provider(() -> new FeatureToggleHelper(
          context(), buildTypeHelperProvider.get(), remoteConfigProvider.get(), loggerProvider.get()));
      // The trade event mapper built here is cached and returned by analytics(). The pick-slot
      // view models build their own mappers over the same remote config instead of using this one.
      this.tradeEventMapperProvider = DoubleCheck.provider(
          () -> new TradeEventMapper(remoteConfigProvider.get()));
      // One dispatcher provider for the graph. Repositories, use cases and view models all receive
      // this same instance, so changing the threading of the app means changing it here.
      this.dispatcherProvider = DoubleCheck.provider(() -> new DefaultDispatcherProvider());
      // The application-wide scope: lives as long as the process, and one failed child does not
      // cancel the others.
      this.coroutineScopeProvider = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(
          SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
      // Opens the Room database once. Every DAO in this graph is taken from this instance through
      // DatabaseDaoModule, and the session clearer's lambda calls clearUserData on it.
      this.databaseProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideDatabase(context()));
      // The same interceptor goes to the API client factory and to the HTTP client, so both
      // network stacks log through one object.
      this.talveRaInterceptorProvider = DoubleCheck.provider(
          () -> ConnectivityModule.Companion.createNetworkLogger(loggerProvider.get()));
      // The factory comes first, without clients: the authenticator's session client needs it. The
      // HTTP client then needs the authenticator, and connectClients hands both clients and the
      // authenticator to the factory before anything else can use it.
      this.apiClientFactoryProvider = DoubleCheck.provider(() -> {
        ApiClientFactoryImpl factory = NetworkModule.Companion.provideApiClientFactory(talveRaInterceptorProvider.get());
        // authenticator() takes the factory as a parameter instead of calling authClient() or
        // apiClientFactory(). Both of those read this provider, and reading it from inside its own
        // lambda would re-enter the provider before it has a value to return.
        AuthClient authenticator = authenticator(factory);
        // The HTTP client is assembled from the authenticator, a performance tracker on the
        // Firebase Performance singleton, the GraphQL tag map read from resources, and the logger.
        // All of this runs once, on the first get of this provider.
        OkHttpClient httpClient = NetworkModule.Companion.provideHttpClient(
            context(),
            talveRaInterceptorProvider.get(),
            authenticator,
            new NetworkPerformanceTracker(FirebasePerformance.getInstance()),
            new GraphQlTagMap(context()).graphQlTagMap(),
            loggerProvider.get());
        // The GraphQL client is built on this HTTP client and the environment's URLs. It is built
        // before connectClients so that it can be handed over together with the rest.
        ApolloClient apolloClient = NetworkModule.Companion.provideApolloClient(httpClient, urlProvider());
        NetworkModule.Companion.connectClients(factory, httpClient, apolloClient, authenticator);
        // Only the connected factory leaves the lambda. Every other get, including the one inside
        // authClient(), therefore sees a factory that already holds its clients and its
        // authenticator.
        return factory;
      });
      // Wraps the connected factory. The application receives it as its client factory controller
      // in inject, and that get is what first builds the network stack.
      this.authenticationManagerProvider = DoubleCheck.provider(
          () -> new AuthenticationManager(apiClientFactoryProvider.get()));
      // A cached push helper. adsProvider() and pushHelper() return it, and each
      // PushPermissionHandler is built over it.
      this.pushHelperProvider = DoubleCheck.provider(() -> new PushHelper());
      // The cached notification builder, shared by the push entry point lifecycleProvider() and
      // the cached notification sync.
      this.notificationBuilderProvider = DoubleCheck.provider(() -> new NotificationBuilder(context()));
      // The customer id is read through a lambda each time it is used, so the tracking session
      // follows sign-in and sign-out without being rebuilt. The first read also builds the network
      // stack if nothing has built it yet.
      this.trackingSessionProvider = DoubleCheck.provider(() -> new TrackingSession(
          pushNotificationDao(), () -> authClient().getState().getCustomerId()));
      // One ConnectivityHandler serves as connectivityHandler2() and, cast back to
      // ConnectivityHandler, in ChangeEmailViewModel. That cast holds only because this provider
      // builds exactly that class.
      this.connectivityHandlerProvider = DoubleCheck.provider(
          () -> new ConnectivityHandler(context(), loggerProvider.get()));
      // One RxSchedulers instance. Every activity and view model that takes rxSchedulers() shares
      // its schedulers.
      this.rxSchedulersProvider = DoubleCheck.provider(() -> new RxSchedulers());
      // Needs the auth client, so building it also builds the network stack. Its only get is in
      // inject(application), where it becomes the marketing cloud configurator.
      this.marketingCloudInitializerProvider = DoubleCheck.provider(() -> new MarketingCloudInitializer(
          authClient(), buildInfoProvider.get(), pushHelperProvider.get(), coroutineScopeProvider.get(),
          loggerProvider.get()));
      // The environment's URLs: both readers index the per-environment resource arrays by the
      // environment BuildTypeHelper is built for.
      this.urlProviderProvider = DoubleCheck.provider(() -> {
        // EnvironmentUrls indexes its per-environment resource arrays by this ordinal. Reordering
        // the constants of Environment2 would therefore move every URL to another environment's
        // entry.
        app.url.EnvironmentUrls urls = new app.url.EnvironmentUrls(context(), Environment2.PROD.ordinal());
        // FeedbackSurvey takes its base URL through a static setter, called here as a side effect
        // of the first URL lookup. Code that reads that URL before anything has asked for the
        // UrlProvider finds it not yet set.
        survey.FeedbackSurvey.setBaseUrl(urls.getBaseRestUrl());
        return urls;
      });
      // The endpoint source reads the same resource arrays by the same ordinal and also receives
      // the UrlProvider, so the two URL objects describe one environment.
      this.urlSourceProvider = DoubleCheck.provider(
          () -> new endpoints.EnvironmentUrls(context(), Environment2.PROD.ordinal(), urlProviderProvider.get()));
      // The search service receives authenticationState(), a function rather than a captured
      // state, so it can ask for the current sign-in state whenever it needs one. The product
      // detail DAO and the database come from the single database instance.
      this.searchRepositoryProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideSearchRepository(
          ServiceModule.Companion.provideSearchService(
              apiClientFactoryProvider.get(), urlSourceProvider.get(), authenticationState()),
          DatabaseDaoModule.INSTANCE.provideProductDetailDao(databaseProvider.get()),
          databaseProvider.get(),
          dispatcherProvider.get()));
      // Reads searchRepositoryProvider, so the first trolley access also builds search. The
      // trolley, trolley item, conflict and product detail DAOs all come from the one database,
      // and the GraphQL trolley service reads the auth state through a function.
      this.trolleyRepositoryProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideTrolleyRepository(
          new GraphqlTrolleyService(apiClientFactoryProvider.get(), authenticationState()),
          searchRepositoryProvider.get(),
          databaseProvider.get(),
          DatabaseDaoModule.INSTANCE.provideTrolleyItemDao(databaseProvider.get()),
          DatabaseDaoModule.INSTANCE.provideTrolleyDao(databaseProvider.get()),
          DatabaseDaoModule.INSTANCE.provideConflictDao(databaseProvider.get()),
          DatabaseDaoModule.INSTANCE.provideProductDetailDao(databaseProvider.get()),
          dispatcherProvider.get(),
          loggerProvider.get()));
      // The cast narrows the module's return type to FavouritesRepository. CustomerOrderIdProvider
      // reads its ids from the auth client, and the repository gets its own transaction runner.
      this.favouritesRepositoryProvider = DoubleCheck.provider(
          () -> (FavouritesRepository) RepositoryModule.Companion.provideFavouritesRepository(
              apiClientFactoryProvider.get(),
              urlSourceProvider.get(),
              DatabaseDaoModule.INSTANCE.provideFavouriteDao(databaseProvider.get()),
              DatabaseDaoModule.INSTANCE.provideProductDetailDao(databaseProvider.get()),
              dispatcherProvider.get(),
              transactionRunner(),
              new CustomerOrderIdProvider(authClient())));
      // Memberships come from a cache on the context, over a service built from two API clients
      // and the environment's short name, with the shared dispatcher and logger. The membership
      // sync, the loyalty hub and the session clearer all read this one instance.
      this.membershipRepositoryProvider = DoubleCheck.provider(() -> new MembershipRepositoryImpl(
          new MembershipCache(context()),
          new MembershipServiceImpl(
              ApiClientProvider.Companion.createClient(apiClientFactoryProvider.get(), urlSourceProvider.get()),
              ApiClients.Companion.provideSecondClient(apiClientFactoryProvider.get(), urlSourceProvider.get()),
              UrlSourceKt.getEnvironmentShortName(urlSourceProvider.get())),
          dispatcherProvider.get(),
          loggerProvider.get()));
      // A small store of customer details. ValtaViaRepositoryImpl and the customer repository both
      // receive this same cached instance.
      this.customerProfileRepositoryProvider = DoubleCheck.provider(
          () -> new CustomerProfileRepositoryImpl(new CustomerDetailsStore(context())));
      // One branch service for the app: its response cache shares requests already made.
      this.branchRepositoryProvider = DoubleCheck.provider(() -> new BranchServiceImpl(
          apiClientFactoryProvider.get(), urlSourceProvider.get(), authenticationState(), rxSchedulersProvider.get(),
          loggerProvider.get()));
      // The orders: GraphQL for the lists, REST for instant orders and payment status, the Room
      // order table as the cache, and the device calendar for delivery events.
      this.ordersRepositoryProvider = DoubleCheck.provider(() -> {
        // One REST service instance goes both to the orders repository and to the Mapper built
        // beside it.
        InstantOrderService restService = ServiceModule.Companion.provideRestService(
            apiClientFactoryProvider.get(), urlSourceProvider.get());
        // The repository combines the auth state function, the database and its order DAO, a
        // calendar manager built for this repository, the GraphQL service, the REST service and
        // the Mapper. The Mapper also reads the Christmas preferences and two feature flags.
        return RepositoryModule.Companion.provideOrdersRepository(
            authenticationState(),
            databaseProvider.get(),
            DatabaseDaoModule.INSTANCE.provideOrderDao(databaseProvider.get()),
            orderCalendarManager(),
            ServiceModule.Companion.provideGraphService(apiClientFactoryProvider.get()),
            restService,
            new Mapper(
                restService,
                new ChristmasPrefs(context()),
                new SsprEnabledFlag(featureToggleHelperProvider.get()),
                new CancelledOrdersIncidentFlag(featureToggleHelperProvider.get())),
            dispatcherProvider.get(),
            loggerProvider.get());
      });
      // Reads customerProfileRepositoryProvider. provideFeatureFlagsService is called separately
      // here and again in the slot service provider, and both calls pass the UrlProvider rather
      // than the endpoint source.
      this.valtaViaRepositoryProvider = DoubleCheck.provider(() -> new ValtaViaRepositoryImpl(
          customerProfileRepositoryProvider.get(),
          new ValtaViaServiceImpl(
              ServiceModule.Companion.provideMembershipRestService(apiClientFactoryProvider.get(), urlSourceProvider.get()),
              UrlSourceKt.getEnvironmentShortName(urlSourceProvider.get())),
          dispatcherProvider.get(),
          ServiceModule.Companion.provideFeatureFlagsService(apiClientFactoryProvider.get(), urlProviderProvider.get()),
          new CustomerIdProvider(apiClientFactoryProvider.get())));
      // The factory fills two parameters of provideAccountDetailsRepository. The slot messages go
      // through an HtmlBlockMapper on the environment URLs, and the slot info DAO is the same one
      // the address cache uses.
      this.slotServiceProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideAccountDetailsRepository(
          apiClientFactoryProvider.get(),
          apiClientFactoryProvider.get(),
          DatabaseDaoModule.INSTANCE.provideSlotInfoDao(databaseProvider.get()),
          urlSourceProvider.get(),
          new slots2.SlotMessageMapper(new HtmlBlockMapper(urlProviderProvider.get())),
          dispatcherProvider.get(),
          ServiceModule.Companion.provideFeatureFlagsService(apiClientFactoryProvider.get(), urlProviderProvider.get()),
          authenticationState(),
          loggerProvider.get()));
      // Categories come through the taxonomy DAO and the API, with a TaxonomyCategoryFilter and a
      // transaction runner of their own.
      this.taxonomyRepositoryProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideTaxonomyRepository(
          apiClientFactoryProvider.get(),
          DatabaseDaoModule.INSTANCE.provideTaxonomyCategoryDao(databaseProvider.get()),
          urlSourceProvider.get(),
          dispatcherProvider.get(),
          new TaxonomyCategoryFilter(),
          transactionRunner()));
      // The app's flags and per-customer prompt state, in one preferences DataStore.
      this.appSettingsProvider = DoubleCheck.provider(() -> new AppSettingsDataStoreCache(
          preferencesDataStore(APP_SETTINGS_STORE), loggerProvider.get()));
      // Two DataStores are created by StorageModule on the application scope, one for
      // hard-conflict tracking and one for session properties. BookedSlotViewModel, the Loyalty
      // hub and the feedback dialog all read through this one repository.
      this.sessionPropertiesRepositoryProvider = DoubleCheck.provider(() -> new SessionPropertiesRepositoryImpl(
          new HardConflictsTrackingDataStoreCache(
              StorageModule.INSTANCE.hardConflictsStore(context(), coroutineScopeProvider.get()), loggerProvider.get()),
          new SessionPropertiesCache(
              StorageModule.INSTANCE.sessionPropertiesStore(context(), coroutineScopeProvider.get()), loggerProvider.get())));
      // Watches the session: cleans up on logout, fetches the customer's data on a new session and
      // keeps the analytics user properties in step.
      this.userStateObserverProvider = DoubleCheck.provider(() -> new UserStateObserver(
          context(),
          new SessionCleaner(
              new SessionClearer(
                  customerRepository(),
                  membershipRepository(),
                  () -> {
                    // Runs only when the clearer invokes this function. It wipes the user's rows
                    // from the same database instance that every DAO here uses.
                    databaseProvider.get().clearUserData();
                    // A Kotlin function type expects a value back, so this Java lambda returns
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                  },
                  sessionPropertiesRepositoryProvider.get()),
              new ConfigurableMessagesStore(context()),
              coroutineScopeProvider.get(),
              loggerProvider.get()),
          new SessionDataFetcher(
              customerRepository(),
              trolleyRepository(),
              new SessionExpiryHandler(authClient()),
              new SlotBookingManager(customerRepository()),
              new RefreshValtaViaUseCase(valtaViaRepository()),
              cancelledIncidentNotifier(),
              new GetRemoteConfigValuesUseCase(remoteConfigProvider.get()),
              loggerProvider.get()),
          authClient(),
          dispatcherProvider.get(),
          MembershipModule.Companion.slotBookedStore(authClient(), customerRepository()),
          MembershipModule.Companion.membershipSlotStore(membershipRepository()),
          MembershipModule.Companion.membershipStatusStore(membershipRepository()),
          MembershipModule.Companion.ordersStore(authClient(), ordersRepository(),
              new OrderSlotFilter(new ChristmasPrefs(context()), buildTypeHelperProvider.get())),
          new ContactMethodsSource(new CustomerDetailsSource(customerRepository())),
          new ValtaViaEnabledObserver(valtaViaRepository(), remoteConfigProvider.get()),
          new AnalyticsProperties(
              new CustomerIdAttribute(),
              new UserIdFirebaseProperty(),
              new CustomerIdProperty(),
              new BranchIdProperty(),
              new LoginStatusProperty(),
              new LoyaltyMemberProperty(),
              new XmasOrderTypeTracker(),
              new XmasOrderDateTracker(),
              new XmasTurkeyTracker()),
          new AnalyticsPreferences(context()),
          new EventsPerSessionCleaner(
              new HomeCategoriesScrollStateImpl(StorageModule.INSTANCE.eventsPerSessionPreferences(context()))),
          coroutineScopeProvider.get(),
          new FirebaseEventTracker(),
          new UserPropertySetter(),
          newRelicRecorder(),
          loggerProvider.get()));
      // This app session's in-memory flags and the count of items added (the book-slot prompt).
      this.appSessionFlagsProvider = DoubleCheck.provider(() -> new SessionFlags());
      // The customer's addresses, booked slot, profile and memberships: the module's repository over
      // the REST and GraphQL services and the Room caches.
      // The customer's REST and GraphQL services: addresses, slots and the account profile.
      this.customerServiceProvider = DoubleCheck.provider(() -> new CustomerServiceImpl(
          apiClientFactoryProvider.get(),
          ServiceModule.Companion.provideBasketService(
              apiClientFactoryProvider.get(), authenticationState(), urlSourceProvider.get()),
          new GraphAddressService(apiClientFactoryProvider.get()),
          new GraphQlSlotApi(apiClientFactoryProvider.get()),
          urlSourceProvider.get(),
          ServiceModule.Companion.provideAccountOrchestrationRestService(
              apiClientFactoryProvider.get(), authenticationState(), urlSourceProvider.get())));
      this.customerRepositoryProvider = DoubleCheck.provider(() -> {
        // This account profile service comes from a separate call from the one inside
        // customerServiceProvider, so the customer repository and the customer service each hold
        // their own instance.
        AccountProfileApi accountProfileApi = ServiceModule.Companion.provideAccountOrchestrationRestService(
            apiClientFactoryProvider.get(), authenticationState(), urlSourceProvider.get());
        // Reads customerServiceProvider, customerProfileRepositoryProvider and
        // membershipRepositoryProvider, so the first customer access builds all three.
        // addressSlotCache() is new for this repository, and the account info service reads the
        // auth state through a function.
        return RepositoryModule.Companion.provideCustomerRepository(
            customerServiceProvider.get(),
            customerProfileRepositoryProvider.get(),
            addressSlotCache(),
            membershipRepositoryProvider.get(),
            ServiceModule.Companion.provideCohortsService(apiClientFactoryProvider.get(), urlSourceProvider.get()),
            dispatcherProvider.get(),
            authenticationState(),
            new AccountInfoService(apiClientFactoryProvider.get(), authenticationState()),
            accountProfileApi,
            loggerProvider.get());
      });
      // Stored push notifications are shown or dropped whenever any of the slot sources emits.
      this.cachedNotificationSyncProvider = DoubleCheck.provider(() -> new CachedNotificationSync(
          java.util.Arrays.asList(
              new AmendingEventFilter(authClient().getStates()),
              new BookedSlotEventFilter(getBookedSlot()),
              new CombinedEventFilter(authClient().getStates(), getBookedSlot())),
          trackingSessionProvider.get(),
          notificationBuilderProvider.get(),
          coroutineScopeProvider.get()));
      // One event stream for the in-store (TalveRa) config: the feature toggles publish to it.
      this.talveRaEventsProvider = DoubleCheck.provider(() -> new DefaultTalveRaEvents(coroutineScopeProvider.get()));
      // The carousel config has its own DataStore file. The ProductCarouselLoader that
      // AppInitializer receives reads and writes through this cached instance.
      this.productCarouselConfigCacheProvider = DoubleCheck.provider(() -> new ProductCarouselConfigDataStoreCache(
          preferencesDataStore(PRODUCT_CAROUSEL_CONFIG_STORE), dispatcherProvider.get(), loggerProvider.get()));
      // Privacy settings sit in a separate DataStore file. ConsentChecker, PrivacySettingsFetcher
      // and PrivacySettingsApplier all share this one repository.
      this.privacySettingsRepositoryProvider = DoubleCheck.provider(() -> new PrivacySettingsRepositoryImpl(
          new PrivacySettingsLocalCache(preferencesDataStore(PRIVACY_SETTINGS_STORE), loggerProvider.get()),
          dispatcherProvider.get(),
          loggerProvider.get()));
      // The home, loyalty hub and landing content, over the content service and the Room cache.
      this.contentRepositoryProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideHomeContentRepository(
          context(),
          apiClientFactoryProvider.get(),
          urlSourceProvider.get(),
          urlProviderProvider.get(),
          new CustomerIdProvider(apiClientFactoryProvider.get()),
          DatabaseDaoModule.INSTANCE.provideHomeContentDao(databaseProvider.get()),
          dispatcherProvider.get(),
          new TermsHtmlTransformer(loggerProvider.get()),
          new HtmlBlockMapper(urlProviderProvider.get()),
          loggerProvider.get()));
      // The scan-and-go state: onboarding, customer, scanner and feedback stores, each in its own file.
      this.daldeRiaStoreProvider = DoubleCheck.provider(() -> new DaldeRiaRepositoryImpl(
          new OnboardingDataStoreCache(preferencesDataStore(DALDERIA_ONBOARDING_STORE), loggerProvider.get()),
          new CydeNiaDataStore(preferencesDataStore(DALDERIA_CUSTOMER_STORE), loggerProvider.get()),
          new ScannerPreferencesDataStore(preferencesDataStore(DALDERIA_SCANNER_STORE), loggerProvider.get()),
          new DataStoreFeedbackTimestampCache(preferencesDataStore(DALDERIA_FEEDBACK_STORE), loggerProvider.get()),
          NetworkClientProvider.ClientProviderFactory.createClient(apiClientFactoryProvider.get(), urlSourceProvider.get()),
          dispatcherProvider.get(),
          () -> authClient().getState().getCustomerId()));
      // The customer's scan-and-go shop, kept in step between the GraphQL API and the Room cache.
      this.caldeTiaShopRepositoryProvider = DoubleCheck.provider(() -> new CaldeTiaShopRepository(
          new GraphQlShopApi(apiClientFactoryProvider.get()),
          new CaldeTiaCacheRepository(
              DatabaseDaoModule.INSTANCE.provideCaldeTiaDao(databaseProvider.get()),
              DatabaseDaoModule.INSTANCE.provideCaldeTiaTrolleyDao(databaseProvider.get())),
          dispatcherProvider.get(),
          () -> authClient().getState().getCustomerId()));
      // A monitor built with no arguments. Because it is cached, the trolley manager and the view
      // models' status providers all hold the same instance.
      this.networkStatusMonitorProvider = DoubleCheck.provider(() -> new app.caldetia.trolley.NetworkStatusMonitorImpl());
      this.caldeTiaTrolleyManagerProvider = DoubleCheck.provider(() -> {
        // This is a second cache repository over the same two DAOs, since the shop repository
        // builds its own. The two are distinct objects over the same tables.
        CaldeTiaCacheRepository cache = new CaldeTiaCacheRepository(
            DatabaseDaoModule.INSTANCE.provideCaldeTiaDao(databaseProvider.get()),
            DatabaseDaoModule.INSTANCE.provideCaldeTiaTrolleyDao(databaseProvider.get()));
        // One customer-id function shared by the intention store and the manager. Each call reads
        // the current auth state, so a change of customer is seen without rebuilding anything.
        kotlin.jvm.functions.Function0<Integer> customerId = () -> authClient().getState().getCustomerId();
        // The manager is built once. TrolleyViewModel, ScanProductViewModel and the trolley use
        // cases built in ViewModelC all work on this same instance, and its offline queue and
        // event emitter live as long as the process.
        return new app.caldetia.shop.CaldeTiaTrolleyManager(
            new shop.api.GraphQlShopTrolleyApi(apiClientFactoryProvider.get()),
            cache,
            new app.caldetia.trolley.TrolleyEventEmitterImpl(),
            dispatcherProvider.get(),
            new app.caldetia.trolley.OfflineTrolleyQueue(dispatcherProvider.get()),
            new app.caldetia.trolley.TrolleyIntentionStore(cache, customerId),
            networkStatusMonitorProvider.get(),
            newRelicRecorder(),
            new app.shop.usecases.GetBranchIdUseCase(caldeTiaShopRepositoryProvider.get()),
            customerId,
            coroutineScopeProvider.get());
      });
      // The cast holds because CONNECTIVITY_SERVICE returns a ConnectivityManager. The monitor
      // runs on the application scope with the shared logger.
      this.connectivityMonitorProvider = DoubleCheck.provider(() -> new net.ixrino.NetworkConnectivityMonitor(
          (android.net.ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE),
          loggerProvider.get(),
          coroutineScopeProvider.get()));
      // Tooltip progress lives in its own DataStore file. tooltipOnboardingInteractor() builds a
      // new interactor over this one cache on each call.
      this.onboardingCacheProvider = DoubleCheck.provider(() -> new tooltip.onboarding.TooltipOnboardingDataStoreCache(
          preferencesDataStore(TOOLTIP_ONBOARDING_STORE), dispatcherProvider.get(), loggerProvider.get()));
      // The customer's shopping lists, kept in Room.
      this.shoppingListRepositoryProvider = DoubleCheck.provider(
          () -> RepositoryModule.Companion.provideShoppingListRepository(
              DatabaseDaoModule.INSTANCE.provideShoppingListDao(databaseProvider.get()),
              authenticationState(),
              dispatcherProvider.get(),
              new app.transactions.RoomTransactionRunner(databaseProvider.get()),
              loggerProvider.get()));
      // The start-up work HiltGroceriesApplication.onCreate runs first.
      this.sessionIdentifierProvider = DoubleCheck.provider(SessionIdFactory.Companion::createSessionId);
      // The initializer is built on its first get, which inject(application) triggers as its last
      // step. appLifecycleObserver() is called only here, so the observer and its state sync are
      // built once, together with the initializer.
      this.appInitializerProvider = DoubleCheck.provider(() -> new AppInitializer(
          application(),
          sessionIdentifierProvider.get(),
          buildInfoProvider.get(),
          apiClientFactoryProvider.get(),
          new EnvironmentHelper(Environment2.PROD),
          featureToggleHelperProvider.get(),
          remoteConfigProvider.get(),
          appLifecycleObserver(),
          new ProductCarouselLoader(
              context(), productCarouselConfigCacheProvider.get(), remoteConfigProvider.get(), coroutineScopeProvider.get()),
          new ChristmasBannerUpdater(context(), remoteConfigProvider.get(), new ChristmasPrefs(context())),
          new StoreResetter(new DataStoreStore(preferencesDataStore(ZENDAZA_CONFIG_STORE)), coroutineScopeProvider.get()),
          new DebugBroadcastReceiver(coroutineScopeProvider.get(), new LogoutService(authClient()), loggerProvider.get()),
          coroutineScopeProvider.get(),
          new DeviceConfigArgs(),
          talveRaEventsProvider.get(),
          newRelicRecorder(),
          FirebaseAnalytics.getInstance(context()),
          loggerProvider.get()));
    }

    /** The branches near the device's last known location. */
    NearbyBranchFinder nearbyBranchFinder() {
      // New on every call, over the fused location client for the application context. The
      // scan-and-go verifier, the lifecycle observer and PromptViewModel each build their own
      // finder.
      return new NearbyBranchFinder(
          new LocationFetcher(new FusedLocationSource(LocationServices.getFusedLocationProviderClient(context()))),
          new BranchFetcher(branchRepository()),
          logger());
    }

    /** Whether the customer may start a scan-and-go shop here, and where. */
    EntryPointPermissionVerifier entryPointPermissionVerifier() {
      // New on every call. It reuses the cached scan-and-go stores and shop repository, but builds
      // a new membership fetcher, auth state provider, TalveRa repository, eligibility check and
      // branch finder each time.
      return new EntryPointPermissionVerifier(
          new MembershipInfoFetcher(customerRepository(), membershipRepository(), logger()),
          daldeRiaStoreProvider.get(),
          caldeTiaShopRepositoryProvider.get(),
          branchRepository(),
          dispatcherProvider(),
          remoteConfig(),
          new AuthStateProvider(authClient()),
          new CaldeTiaTalveRaRepository(talveRaEventsProvider.get(), dispatcherProvider(), logger()),
          new PelveTraCheck(daldeRiaStoreProvider.get()),
          nearbyBranchFinder(),
          newRelicRecorder(),
          logger());
    }

    /**
     * The loyalty service: vouchers and thresholds are read, and vouchers loaded and unloaded. Both
     * clients go to the API's base URL, where the loyalty paths are served.
     */
    loyalty.LoyaltyServiceImpl loyaltyService() {
      // Built fresh on every call. Both clients come from the shared factory and the endpoint
      // source.
      return new loyalty.LoyaltyServiceImpl(
          api.clients.ApiClients.Companion.provideFirstClient(apiClientFactory(), urlSource()),
          api.clients.ApiClients.Companion.provideSecondClient(apiClientFactory(), urlSource()));
    }

    /** The customer's vouchers: read from the loyalty service, kept in the Room cache. */
    app.rewards.api.RewardsRepository rewardsRepository() {
      // One service instance fills both of the first two parameters. The voucher cache gets its
      // own transaction runner over the loyalty DAO.
      loyalty.LoyaltyServiceImpl service = loyaltyService();
      return new app.loyalty.mapping.LoyaltyRepositoryImpl(
          service,
          service,
          new loyalty.vouchers.LoyaltyRepositoryImpl(
              DatabaseDaoModule.INSTANCE.provideLoyaltyDao(databaseProvider.get()), transactionRunner()),
          dispatcherProvider());
    }

    /**
     * Watches the app's process lifecycle: on start it syncs the app-wide state, refreshes the
     * home content, vouchers and memberships, and records the permission properties.
     */
    AppLifecycleObserver appLifecycleObserver() {
      // The refresher is created empty and given its refresh action afterwards. This same object
      // goes to AppWideStateSync and to the observer, so both trigger one refresh path.
      VoucherRefresher voucherRefresher = new VoucherRefresher();
      voucherRefresher.setRefreshAllVouchers(new app.vouchers.VoucherRefresher(rewardsRepository(), logger()));
      // A single membership sync shared by AppWideStateSync and the observer.
      MembershipSyncUseCase membershipSync = new MembershipSyncUseCase(membershipRepository());
      // Called only from appInitializerProvider. Each argument that does not come from a cached
      // provider is new here, for example the lifecycle observer's own CheckoutStateFlow,
      // BranchSearch and branch finder.
      return new AppLifecycleObserver(
          authClient(),
          trolleyRepository(),
          new AppWideStateSync(
              authClient(),
              customerRepository(),
              trolleyLoader(),
              new CategoriesLoader(taxonomyRepository()),
              new RefreshFavourites(favouritesRepository(), featureToggleHelper()),
              new SlotBookingManager(customerRepository()),
              new SessionExpiryHandler(authClient()),
              cancelledIncidentNotifier(),
              new FeatureFlagsProvider(featureToggleHelper(), remoteConfig()),
              remoteConfig(),
              new SessionPropertiesHelper(sessionPropertiesRepository()),
              voucherRefresher,
              membershipSync,
              new RefreshValtaViaUseCase(valtaViaRepository()),
              new GetRemoteConfigValuesUseCase(remoteConfig()),
              new LastOrderBranchUpdater(
                  checkoutStateFlow(),
                  ordersRepository(),
                  customerRepository(),
                  new BranchSearch(branchRepository()),
                  featureToggleHelper()),
              coroutineScopeProvider.get(),
              logger()),
          new NotificationChannelChecker(context()),
          voucherRefresher,
          new ContentRefresher(contentRepositoryProvider.get()),
          new ConsentChecker(context(), privacySettingsRepositoryProvider.get(), featureToggleHelper()),
          new LocationPermissionsSettings(),
          logger(),
          featureToggleHelper(),
          nearbyBranchFinder(),
          membershipSync,
          context(),
          new NotificationEnableProperty(),
          coroutineScopeProvider.get(),
          connectivityHandler2());
    }

    /**
     * Reads the module on every call. The result is the application context, so singletons can
     * hold it without being tied to an activity.
     */
    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * The Application instance from the module. Only AppInitializer uses it.
     */
    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * Reads the authenticator from the factory, which received it in connectClients. The first
     * call anywhere builds the whole network stack.
     */
    AuthClient authClient() {
      return apiClientFactoryProvider.get().getAuthenticator();
    }

    /**
     * The app's authenticator: the router picks the OAuth or the basic (GraphQL session)
     * authenticator once, by the OAuth toggle. Both share one signal stream, and the session
     * tokens live in one preferences store. Built over the factory before its clients are set, so
     * nothing here may call the network while it is built.
     */
    private AuthClient authenticator(ApiClientFactoryImpl factory) {
      // The cast holds because urlProviderProvider builds an app.url.EnvironmentUrls. The OAuth
      // endpoint getters used below are read from that concrete type.
      app.url.EnvironmentUrls urls = (app.url.EnvironmentUrls) urlProviderProvider.get();
      // The main configuration holds the authorization, token, registration and end-session
      // endpoints, each parsed from the environment's URLs.
      AuthorizationServiceConfiguration authenticationConfiguration = new AuthorizationServiceConfiguration(
          Uri.parse(urls.getOauthAuthorizationUrl()),
          Uri.parse(urls.getOauthTokenUrl()),
          Uri.parse(urls.getOauthRegistrationUrl()),
          Uri.parse(urls.getOauthLogoutUrl()));
      // For registration, the registration URL takes the authorization slot and the token URL is
      // shared. A sign-up therefore starts at the registration page and exchanges its code at the
      // same token endpoint.
      AuthorizationServiceConfiguration registrationConfiguration = new AuthorizationServiceConfiguration(
          Uri.parse(urls.getOauthRegistrationUrl()),
          Uri.parse(urls.getOauthTokenUrl()));
      // The token-exchange API is wrapped in DoubleCheck.lazy, so factory.createService runs on
      // the first use and its result is then cached. Creating the API here would call the factory
      // before connectClients has given it its clients.
      OAuthServiceImpl oAuthService = new OAuthServiceImpl(
          context(),
          context().getString(R.string.graph_client_id),
          authenticationConfiguration,
          registrationConfiguration,
          UrlSourceKt.getEnvironmentShortName(urlSourceProvider.get()),
          DoubleCheck.lazy(() -> factory.createService(
              TokenExchangeApi.class, UrlSourceKt.getHelpUrl(urlSourceProvider.get()))));
      // The session GraphQL client is built on the factory before that factory is connected,
      // together with GraphQL utilities read from the context and the environment URLs.
      SessionGraphQlClient sessionClient = NetworkModule.Companion.provideSessionGraphQlClient(
          context(), factory, NetworkModule.Companion.provideGraphQlUtils(context(), urlProviderProvider.get()));
      // One session store for both repositories, so they read and write the same preferences file.
      SharedPreferencesRetailSessionStore sessionStore = new SharedPreferencesRetailSessionStore(
          context().getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE), loggerProvider.get());
      // One signal stream for both events delegates, so listeners receive the same kind of signal
      // whichever authenticator the router picks.
      AuthenticationSignals signals = new AuthenticationSignals();
      // The basic repository gets the OAuth service, the session client and the shared store, plus
      // the retry constants and the shared dispatcher.
      BasicAuthenticationRepository basicRepository = new BasicAuthenticationRepository(
          oAuthService, sessionClient, sessionStore, SESSION_RETRY_COUNT, SESSION_RETRY_DELAY_SECONDS,
          dispatcherProvider.get(), loggerProvider.get());
      // The OAuth repository shares the service, session client and store with the basic
      // repository, but takes no retry settings.
      SessionManager oAuthRepository = new SessionManager(
          oAuthService, sessionClient, sessionStore, dispatcherProvider.get());
      // The router takes the feature toggles and both authenticators, each wrapped with its own
      // events delegate over the shared signals and repository.
      return new AuthenticatorRouter(
          featureToggleHelperProvider.get(),
          new GraphAuthenticator(
              basicRepository,
              new authentication.AuthenticationEventsDelegate(basicRepository, signals, loggerProvider.get()),
              loggerProvider.get()),
          new OAuthAuthenticator(
              new app.authentication.events.AuthenticationEventsDelegate(oAuthRepository, signals, loggerProvider.get()),
              oAuthRepository,
              loggerProvider.get()));
    }

    /** The current authentication state, read from the client on every call. */
    /**
     * The registration details of a signed-in customer (the sign-in screens' contact address step):
     * titles and countries from the assets, the contact address from the cache, saved through the
     * customer's address service.
     */
    app.customer.CustomerDataSource registrationAddressRepository() {
      // New on every call. Two AcknowledgmentsLoaders read the title list and the country list
      // from the file paths held in string resources, and addresses go through a fresh Room cache.
      return new app.address.RegistrationAddressRepository(
          customerServiceProvider.get(),
          new app.address.ReferenceDataRegistry(
              new app.content.AcknowledgmentsLoader(context(), context().getString(R.string.title_list_file_path)),
              new app.content.AcknowledgmentsLoader(context(), context().getString(R.string.country_list_file_path))),
          addressSlotCache(),
          dispatcherProvider.get());
    }

    /** The Room cache of the customer's addresses and booked slot. */
    AddressSlotCacheImpl addressSlotCache() {
      // New on every call, with its own transaction runner. The address and slot rows it touches
      // still live in the one database.
      return new AddressSlotCacheImpl(
          DatabaseDaoModule.INSTANCE.provideAddressDao(databaseProvider.get()),
          DatabaseDaoModule.INSTANCE.provideSlotInfoDao(databaseProvider.get()),
          transactionRunner());
    }

    Function0<AuthenticationState> authenticationState() {
      // Returns a function, not a state. Callers keep the function and call it later, so the state
      // they see is the one at the moment they call it, not the moment this method ran.
      return () -> authClient().getState();
    }

    UrlSource urlSource() {
      return urlSourceProvider.get();
    }

    SearchRepository searchRepository() {
      return searchRepositoryProvider.get();
    }

    UrlProvider urlProvider() {
      return urlProviderProvider.get();
    }

    /**
     * Each call wraps the one database in a new runner. Favourites, taxonomy, the address cache
     * and the voucher cache each get their own runner.
     */
    TransactionRunner transactionRunner() {
      return DatabaseDaoModule.INSTANCE.provideRepository(databaseProvider.get());
    }

    TrolleyRepository trolleyRepository() {
      return trolleyRepositoryProvider.get();
    }

    FavouritesRepository favouritesRepository() {
      return favouritesRepositoryProvider.get();
    }

    @Override
    public CustomerRepository customerRepository() {
      return customerRepositoryProvider.get();
    }

    MembershipRepository membershipRepository() {
      return membershipRepositoryProvider.get();
    }

    /** The delivery tracking of the orders (REST), cached in the Room delivery-track table. */
    app.delivery3.DeliveryTrackingRepository deliveryTrackingRepository() {
      // New on every call, over the REST client factory, the auth state function and the delivery
      // track DAO. MyOrdersFragment's factory builds one per view model and shares it among that
      // view model's three page loaders.
      return RepositoryModule.Companion.provideDeliveryTrackRepository(
          apiClientFactory(), urlSource(), authenticationState(),
          DatabaseDaoModule.INSTANCE.provideDeliveryTrackDao(databaseProvider.get()), logger(), dispatcherProvider());
    }

    OrdersRepository ordersRepository() {
      return ordersRepositoryProvider.get();
    }

    ValtaViaRepository valtaViaRepository() {
      return valtaViaRepositoryProvider.get();
    }

    BranchRepository branchRepository() {
      return branchRepositoryProvider.get();
    }

    slots3.SlotService slotService() {
      return slotServiceProvider.get();
    }

    TaxonomyRepository taxonomyRepository() {
      return taxonomyRepositoryProvider.get();
    }

    RemoteConfigProvider remoteConfig() {
      return remoteConfigProvider.get();
    }

    /**
     * New on every call, over the customer repository. The product searches, offer lookups,
     * category fetchers and recipe lookups each receive their own instance.
     */
    PreviousOrderBranchIdProvider previousOrderBranchIdProvider() {
      return new PreviousOrderBranchIdProvider(customerRepository());
    }

    /**
     * New on every call. MelbeLioViewModel, BookedSlotViewModel, LastOrderBranchUpdater and
     * EventOrdersProvider therefore each combine the trolley, addresses and booked slot in a
     * separate object.
     */
    CheckoutStateFlow checkoutStateFlow() {
      return new CheckoutStateFlow(trolleyRepository(), new AddressesFlowProvider(customerRepository()),
          new TrolleyObserver(trolleyRepository()), getBookedSlot());
    }

    /** The device calendar's delivery events of the orders. */
    app.calendar2.OrderCalendarManager orderCalendarManager() {
      // New on every call. It is built from the device calendar through the content resolver, the
      // delivery event DAO and the endpoint source. EvbeTec's view-model factory builds the same
      // chain inline rather than calling this method.
      return ServiceModule.Companion.provideCalendarService(
          context(),
          new CalendarProvider(ServiceModule.Companion.provideContentResolver(context()), loggerProvider.get()),
          DatabaseDaoModule.INSTANCE.provideDeliveryEventDao(databaseProvider.get()),
          urlSourceProvider.get(),
          loggerProvider.get());
    }

    /** Product clicks, with the sponsored ones also reported to the ad service. */
    analytics.events.view.SelectItemTracker selectItemTracker() {
      // New on every call. It holds a product click event and a sponsored-click tracker whose API
      // client is created from the factory on the help URL.
      return new analytics.events.view.SelectItemTracker(
          new analytics.events.view.SelectItemEvent(),
          new analytics.events.view.SponsoredClickTracker(
              new GroceriesAnalyticsClient(apiClientFactory().createService(
                  CitrusAdApi.class, UrlSourceKt.getHelpUrl(urlSource()))),
              buildInfo()));
    }

    /**
     * New on every call, over a fresh OrderSlotFilter with its own ChristmasPrefs and the cached
     * build-type helper.
     */
    MelbeLioCutOffText melbeLioCutOffText() {
      return new MelbeLioCutOffText(new OrderSlotFilter(new ChristmasPrefs(context()), buildTypeHelperProvider.get()));
    }

    /**
     * New on every call, over the shared connectivity handler and feature toggles. Several
     * injections and view models build the same object with new ErrorHandlerImpl directly instead
     * of calling this method.
     */
    ErrorHandlerImpl errorHandler() {
      return new ErrorHandlerImpl(connectivityHandler2(), featureToggleHelper());
    }

    /**
     * A new tracker on every call. It takes no arguments, so separate instances differ only in
     * identity.
     */
    AnalyticsTracker newRelicRecorder() {
      return new NewRelicAnalyticsTracker();
    }

    /**
     * New on every call, over the cached trolley and orders repositories and the auth client.
     */
    TrolleyLoader trolleyLoader() {
      return new TrolleyLoader(trolleyRepository(), ordersRepository(), authClient());
    }

    /**
     * New on every call. Each handler gets its own error handler and fresh cart events, together
     * with the shared repositories and dispatcher provider.
     */
    TrolleyActionsHandler trolleyActionsHandler() {
      return new TrolleyActionsHandler(
          trolleyRepository(),
          new SlotBookedReader(customerRepository()),
          new TrolleyStateMapper(),
          new AddToCartEvent(),
          new RemoveFromCartEvent(),
          dispatcherProvider(),
          errorHandler(),
          logger());
    }

    /** Product impressions, with the sponsored ones also reported to the ad service. */
    ProductImpressionHandler productImpressionHandler() {
      // New on every call. Sponsored impressions are sent through a client created from the
      // factory on the help URL, as selectItemTracker() does for clicks.
      return new ProductImpressionHandler(
          new ViewItemListEvent(),
          new SponsorshipTracker(
              new GroceriesAnalyticsClient(apiClientFactoryProvider.get().createService(
                  CitrusAdApi.class, UrlSourceKt.getHelpUrl(urlSource()))),
              buildInfoProvider.get()),
          dispatcherProvider(),
          logger());
    }

    /**
     * The cached app settings DataStore cache. Prompt state, cached orders and incident flags all
     * read through this one instance.
     */
    AppSettingsDataStoreCache appSettings() {
      return appSettingsProvider.get();
    }

    /**
     * New on every call. It combines the orders repository, a remote config reader and a cache
     * over the app settings DataStore.
     */
    CancelledIncidentNotifier cancelledIncidentNotifier() {
      return new CancelledIncidentNotifier(
          ordersRepository(), new RemoteConfigReader(remoteConfig()), new CancelledIncidentCache(appSettings()));
    }

    /** A preferences DataStore in its own file; DataStore allows one instance per file. */
    DataStore<Preferences> preferencesDataStore(String name) {
      // Each call creates a new DataStore, so it may run at most once per file name in the
      // process. Every call site in this class sits inside a DoubleCheck provider lambda, which
      // keeps it to once. null means no corruption handler, the empty list means no migrations,
      // and the file is resolved only when the store first needs it.
      return PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), coroutineScopeProvider.get(),
          () -> PreferenceDataStoreFile.preferencesDataStoreFile(context(), name));
    }

    ApiClientFactoryImpl apiClientFactory() {
      return apiClientFactoryProvider.get();
    }

    /** The push service's entry point (app.di2.AppDependencies): its methods go by their return types. */
    @Override
    public CoroutineScope coroutineScope() {
      // The app's supervisor scope, the same object that every provider in this class launches
      // work in.
      return coroutineScopeProvider.get();
    }

    @Override
    public NotificationBuilder lifecycleProvider() {
      // The cached notification builder, which the cached notification sync also uses.
      return notificationBuilderProvider.get();
    }

    @Override
    public PushHelper adsProvider() {
      // Goes through pushHelper(), so the entry point returns the cached instance.
      return pushHelper();
    }

    @Override
    public TrackingSession trackingSession() {
      return trackingSessionProvider.get();
    }

    @Override
    public com.alrato.groceries.features.pushnotifications.SuppressionChecker pushNotifications() {
      // New on every call. SplashViewModel builds the same checker itself instead of calling this
      // method.
      return new com.alrato.groceries.features.pushnotifications.SuppressionChecker(
          new TrolleyObserver(trolleyRepository()), getBookedSlot());
    }

    PushHelper pushHelper() {
      return pushHelperProvider.get();
    }

    SessionPropertiesRepository sessionPropertiesRepository() {
      return sessionPropertiesRepositoryProvider.get();
    }

    /** Walks the customer through a screen's tooltip carousel, announcing each step for accessibility. */
    app.tooltip.onboarding.TooltipOnboardingInteractor tooltipOnboardingInteractor() {
      // New on every call, over the one tooltip cache. The cast holds because
      // ACCESSIBILITY_SERVICE returns an AccessibilityManager.
      return new app.tooltip.onboarding.TooltipOnboardingInteractor(
          onboardingCacheProvider.get(),
          new app.accessibility.AccessibilityAnnouncer((android.view.accessibility.AccessibilityManager)
              context().getSystemService(Context.ACCESSIBILITY_SERVICE)),
          new analytics.TooltipInteractionEventTracker(),
          new analytics.TooltipViewEventTracker());
    }

    BuildTypeHelper buildTypeHelper() {
      return buildTypeHelperProvider.get();
    }

    content.repository.ContentRepository contentRepository() {
      return contentRepositoryProvider.get();
    }

    /** The customer's campaigns (the Christmas campaign among them), over the campaigns service. */
    campaigns2.CampaignsDataSource campaigns() {
      // Despite its name, provideAuthService returns the campaigns source here. A new source is
      // built on each call, over the auth state function and the shared dispatcher.
      return RepositoryModule.Companion.provideAuthService(
          apiClientFactoryProvider.get(), authenticationState(), dispatcherProvider.get(), loggerProvider.get());
    }

    /** The recipe categories, from the content service. */
    app.recipes.repository.RecipesRepository recipesRepository() {
      // New on every call. The customer id is a lambda read each time it is needed, so requests
      // follow the signed-in customer.
      return new app.recipes.repository.RemoteRecipesRepository(
          new app.recipes.remote.ContentApi(
              apiClientFactoryProvider.get().createService(
                  app.recipes.api.RecipeCategoriesApi.class, UrlSourceKt.getHelpUrl(urlSourceProvider.get())),
              UrlSourceKt.getEnvironmentShortName(urlSourceProvider.get()),
              () -> authClient().getState().getCustomerId()),
          dispatcherProvider.get());
    }

    /** The recipes themselves (details and summaries), from the recipes service. */
    recipes.RecipeRepository recipeRepository() {
      // New on every call. The recipes API is created from the factory on the help URL, with the
      // environment's short name.
      return new recipes.RecipeRepositoryImpl(
          new app.recipes.remote.RecipesApi(
              apiClientFactoryProvider.get().createService(
                  app.recipes.api.RecipesApi.class, UrlSourceKt.getHelpUrl(urlSourceProvider.get())),
              UrlSourceKt.getEnvironmentShortName(urlSourceProvider.get())),
          dispatcherProvider.get(),
          new app.recipes.mapper.RecipeSummaryRemoteToDomain(
              loggerProvider.get(), (endpoints.EnvironmentUrls) urlSourceProvider.get(), new imageurl.ImageUrlBuilder()));
    }

    CaldeTiaShopRepository caldeTiaShopRepository() {
      return caldeTiaShopRepositoryProvider.get();
    }

    app.caldetia.shop.CaldeTiaTrolleyManager caldeTiaTrolleyManager() {
      return caldeTiaTrolleyManagerProvider.get();
    }

    SessionFlags appSessionFlags() {
      return appSessionFlagsProvider.get();
    }

    GetBookedSlot getBookedSlot() {
      // New on every call, over the cached customer repository.
      return new GetBookedSlot(customerRepository());
    }

    @Override
    public DispatcherProvider dispatcherProvider() {
      return dispatcherProvider.get();
    }

    PushNotificationDao pushNotificationDao() {
      return DatabaseDaoModule.INSTANCE.providePushNotificationDao(databaseProvider.get());
    }

    Logger logger() {
      return loggerProvider.get();
    }

    ConnectivityHandler2 connectivityHandler2() {
      return connectivityHandlerProvider.get();
    }

    RxSchedulers rxSchedulers() {
      return rxSchedulersProvider.get();
    }

    FeatureToggleHelper featureToggleHelper() {
      return featureToggleHelperProvider.get();
    }

    NewRelicConfig newRelicConfig() {
      // Reads the token resource on each call. Only SplashActivity receives the result, through
      // its field injector.
      return new NewRelicConfig(context().getString(R.string.new_relic_application_token));
    }

    /** The view models the Hilt view-model factory can build, by class. */
    Map<Class<?>, Boolean> viewModelKeys() {
      // Hilt's factory builds a class through this component only if the class is a key in this
      // map; any other class goes to the default factory. Each key also needs an entry in
      // getHiltViewModelMap or getHiltViewModelAssistedMap, otherwise there is nothing here to
      // build it with.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      keys.put(com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.DeliveryPickSlotFragmentViewModel.class, true);
      keys.put(com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.CollectionPickSlotFragmentViewModel.class, true);
      keys.put(schedule.ScheduleViewModel.class, true);
      keys.put(com.alrato.groceries.features.zendaza.experience.TorroZaPageViewModel.class, true);
      keys.put(valtavia.bookslot.LoadingBookSlotViewModel.class, true);
      keys.put(CollectionShoppingJourneyActivityViewModel.class, true);
      keys.put(FavouritesViewModel.class, true);
      keys.put(FetchBrandsViewModel.class, true);
      keys.put(ShowImpulseBuysViewModel.class, true);
      keys.put(TrolleyPresenter.class, true);
      keys.put(BrowseViewModel.class, true);
      keys.put(MelbeLioViewModel.class, true);
      keys.put(SplashViewModel.class, true);
      keys.put(app.onboarding4.FulfilmentCheckViewModel.class, true);
      keys.put(app.search.paging.SearchResultsViewModel.class, true);
      keys.put(app.privacysettings.PrivacySettingsViewModel.class, true);
      keys.put(HomeActivityViewModel.class, true);
      keys.put(app.categories2.ShortcutViewModel.class, true);
      keys.put(shortcuts.ShortcutsViewModel.class, true);
      keys.put(app.shoppinglist.onboarding.ShoppingListOnboardingViewModel.class, true);
      keys.put(app.shoppinglist3.ShoppingListViewModel.class, true);
      keys.put(BookedSlotViewModel.class, true);
      keys.put(PaymentFailureViewModel.class, true);
      keys.put(app.valsania.ValsaNiaViewModel.class, true);
      keys.put(evbetec.EvbeTecViewModel.class, true);
      keys.put(SyteLorConflictsViewModel.class, true);
      keys.put(app.notes.viewmodel.NoteViewModelImpl.class, true);
      keys.put(app.prompts2.PromptViewModel.class, true);
      keys.put(hub.navigation.LoyaltyHubViewModel.class, true);
      keys.put(app.membership.MembershipViewModel.class, true);
      keys.put(membership.CustomerAddressViewModel.class, true);
      keys.put(search6.SortProductsViewModel.class, true);
      keys.put(flags2.RegistrationAccountDetailsViewModel.class, true);
      keys.put(account.MyAccountFragmentViewModel.class, true);
      keys.put(app.dalrara.DalraRaViewModel.class, true);
      keys.put(addaddress.AddAddressViewModel.class, true);
      keys.put(app.addressedit.AddressEditViewModel.class, true);
      keys.put(com.alrato.groceries.features.account.quanetix.fragments.QuaneTixViewModelImpl.class, true);
      keys.put(allownotifications.AllowNotificationsViewModel.class, true);
      keys.put(product.reviews.ReviewsViewModel.class, true);
      keys.put(identity.registration.ui.RegistrationViewModel2.class, true);
      keys.put(identity.registration.ui.RegistrationViewModel.class, true);
      keys.put(app.payment5.PaymentCardViewModel.class, true);
      keys.put(app.productlist2.FilterSortViewModel.class, true);
      keys.put(app.brireza.BrireZaViewModel.class, true);
      keys.put(app.valsavik.ValsaVikViewModel.class, true);
      keys.put(app.categories2.CategoriesViewModel.class, true);
      keys.put(app.confirmlocation.ConfirmLocationViewModel.class, true);
      keys.put(caldetia.QuadeVoViewModel.class, true);
      keys.put(app.location.inform.AlteNoViewModel.class, true);
      keys.put(caldetia.trolley.ui.TrolleyViewModel.class, true);
      keys.put(app.caldetia.CompleteShopViewModel.class, true);
      keys.put(app.shop.ShopStartViewModel.class, true);
      keys.put(scanning.viewmodel.ScanProductViewModel.class, true);
      keys.put(app.toggles.ScanQrCodeViewModel.class, true);
      keys.put(app.scanning.ScanCardViewModel.class, true);
      keys.put(com.alrato.identity.authentication.ui.OAuthFlowViewModel.class, true);
      keys.put(app.environment.EnvironmentViewModel.class, true);
      keys.put(login.LoginViewModel.class, true);
      keys.put(app.forgottenpassword.ForgottenPasswordViewModel.class, true);
      keys.put(talrolor.TalroLor.class, true);
      keys.put(app.checkout3.ValtaViaMarketingViewModel.class, true);
      keys.put(app.checkout3.CheckoutViewModel.class, true);
      keys.put(app.checkout3.ValtaViaEvvaViaViewModel.class, true);
      keys.put(app.checkout3.ValtaViaViewModel.class, true);
      keys.put(app.checkout3.ValtaViaInfoViewModel.class, true);
      keys.put(app.checkout.confirmation.CheckoutConfirmationViewModel.class, true);
      keys.put(membership.MembershipCardViewModel.class, true);
      keys.put(app.wallet.AddToWalletViewModel.class, true);
      keys.put(changepassword.ChangePasswordViewModel.class, true);
      keys.put(app.changeemail.ChangeEmailViewModel.class, true);
      keys.put(elements.ElementsViewModel.class, true);
      keys.put(features.about.AboutViewModel.class, true);
      keys.put(termsAndConditions.TermsAndConditionsViewModel.class, true);
      keys.put(app.session.SessionSettings.class, true);
      keys.put(features.about.SoftwareAcknowledgementsViewModel.class, true);
      keys.put(app.voucher.ui.VouchersViewModel.class, true);
      keys.put(loyalty.dratevel.presentation.DrateVelViewModel.class, true);
      keys.put(app.voucher.VoucherTrackingViewModel.class, true);
      keys.put(voucherdetails.VoucherDetailsViewModel.class, true);
      keys.put(app.flags5.RalteZoHubViewModel.class, true);
      keys.put(viewmodel.SearchSuggestionsViewModel.class, true);
      keys.put(search.trolleyprice.TrolleyPriceViewModel.class, true);
      keys.put(app.productlist2.SearchResultsViewModel.class, true);
      keys.put(app.features.flags.SearchCategoryViewModel.class, true);
      keys.put(product.viewmodel.ProductViewModel.class, true);
      keys.put(product.attributes.ProductAttributesViewModel.class, true);
      keys.put(productdetail.ProductDetailsViewModel.class, true);
      keys.put(app.productingredients.ProductIngredientsViewModel.class, true);
      keys.put(app.solvatro.SolvaTroViewModel.class, true);
      keys.put(product.nutrition.ProductNutritionViewModel.class, true);
      keys.put(app.zendaza.landingpage.ZendaZaLandingPageViewModel.class, true);
      keys.put(offers.OffersViewModel.class, true);
      keys.put(app.category6.CategoryViewModel.class, true);
      keys.put(app.category.offers.OfferCategoryViewModel.class, true);
      keys.put(categoryproducts.CategoryProductsViewModel.class, true);
      keys.put(fennelix.FenneLixViewModel.class, true);
      keys.put(app.flags4.RecipesCategoriesViewModel.class, true);
      keys.put(app.flags4.RecipeSubCategoriesViewModel.class, true);
      keys.put(recipes.category2.CategoryViewModel.class, true);
      keys.put(search4.SearchViewModel.class, true);
      keys.put(app.ingredients.navigation.RecipeViewModel.class, true);
      keys.put(app.conflict.RecipeIngredientsConflictsViewModel.class, true);
      keys.put(landingscreen.LandingScreenViewModel.class, true);
      keys.put(editcontactdetails.EditContactDetailsViewModel.class, true);
      keys.put(app.addresssearch.AddressSearchViewModel.class, true);
      // A different class from app.addresssearch.AddressSearchViewModel despite the same simple
      // name. Each class has its own key and its own map entry.
      keys.put(addresssearch.AddressSearchViewModel.class, true);
      return keys;
    }

    @Override
    public void inject(HiltGroceriesApplication application) {
      // Each first get in this method builds its part of the graph. Injecting the application
      // therefore builds, in this order, the network stack (through the authentication manager),
      // the marketing initializer, the user-state observer, the notification sync and the app
      // initializer.
      ApplicationFieldInjectors.injectClientFactoryController(application, authenticationManagerProvider.get());
      ApplicationFieldInjectors.injectFeatureToggleHelper(application, featureToggleHelper());
      ApplicationFieldInjectors.injectFacebookSdkConfigurator(application, new FacebookSdkConfigurator());
      ApplicationFieldInjectors.injectNotificationChannelsHelper(application, new NotificationChannelHelper(
          (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)));
      ApplicationFieldInjectors.injectMarketingCloudConfigurator(application, marketingCloudInitializerProvider.get());
      ApplicationFieldInjectors.injectUserStateObserver(application, userStateObserverProvider.get());
      ApplicationFieldInjectors.injectPushNotificationCentre(application, cachedNotificationSyncProvider.get());
      // AppDependencies is new here and holds the cached endpoint source and the search,
      // favourites and branch repositories.
      ApplicationFieldInjectors.injectServicesProvider(application, new AppDependencies(
          urlSourceProvider.get(), searchRepositoryProvider.get(), favouritesRepository(), branchRepository()));
      // Set last, after every other field the application reads, and this get builds
      // AppInitializer together with the lifecycle observer.
      ApplicationFieldInjectors.injectConfiguratorController(application, appInitializerProvider.get());
    }

    @Override
    public TradeEventMapper analytics() {
      // The cached trade event mapper, made reachable from outside through the component.
      return tradeEventMapperProvider.get();
    }

    @Override
    public FeatureToggleHelper featureToggles() {
      return featureToggleHelper();
    }

    @Override
    public Logger accountProvider() {
      // The method name does not match the type; it returns the shared logger.
      return logger();
    }

    @Override
    public DeepLinkTracker locationProvider() {
      // New on every call, unlike the other entry points in this class, which return cached
      // instances.
      return new DeepLinkTracker(new DeepLinkClickedEvent());
    }

    @Override
    public BuildInfo buildInfo() {
      return buildInfoProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves Hilt's fragment getContext fix at its default setting.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          // The holder is accepted and dropped. Nothing in ActivityRetainedC reads it.
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          // Each build returns a new retained component over this same singleton component.
          return new ActivityRetainedC(SingletonC.this);
        }
      };
    }
  }

  /**
   * Holds no bindings of its own, only Hilt's retained lifecycle and a builder for activity
   * components. Every service the activities get still comes from singletonC.
   */
  static final class ActivityRetainedC implements ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonC singletonC;
    /**
     * A new lifecycle for each retained component, returned to Hilt by
     * getActivityRetainedLifecycle.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          // Stores the activity; build passes it on to the new ActivityC.
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          // A new ActivityC per build, so objects that are not cached are built again for each
          // activity.
          return new ActivityC(singletonC, activity);
        }
      };
    }
  }

  /**
   * Per-activity component. Its inject methods write public fields straight onto the activity,
   * mostly the shared logger, connectivity handler and Rx schedulers from singletonC. It also
   * hands out fragment, view and view-model builders.
   */
  static final class ActivityC implements ActivityComponent, dagger.hilt.internal.GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      SplashActivityInjector,
      HomeActivityInjector,
      BookSlotActivityComponent,
      CollectionShoppingJourneyActivityComponent,
      ForceUpdateActivityInjector,
      GetStartedActivityComponent,
      TermsAndConditionsActivityInjector,
      CaldeTiaTalveRaActivityComponent,
      com.alrato.groceries.features.holding.activities.HoldingActivityInjector,
      ConfirmationActivityComponent,
      ForgottenFavouritesActivityComponent,
      FeedbackActivityComponent,
      MyAccountActivityInjector,
      MyOrdersActivityInjector,
      RalteZoCardActivityInjector,
      AddressFormActivityComponent,
      SearchActivityComponent,
      ShoppingListActivityInjector,
      ValtaViaActivityComponent,
      EvbeTecActivity_GeneratedInjector,
      com.alrato.groceries.features.sytelor.activities.SyteLorActivityInjector,
      com.alrato.groceries.features.login.activities.LoginActivityInjector,
      com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivityInjector,
      com.alrato.groceries.features.instore.InStoreActivityInjector,
      com.alrato.groceries.features.norlabex.NorlaBexActivityInjector,
      com.alrato.groceries.features.personalisedmessage.PersonaliseMessageActivityComponent,
      com.alrato.groceries.features.product.main.activities.ProductActivityComponent,
      com.alrato.groceries.features.productcatalogue.ProductCatalogueActivityComponent,
      com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionActivityInjector,
      com.alrato.identity.authentication.ui.OAuthActivity_GeneratedInjector,
      com.alrato.caldetia.presentation.main.activities.CaldeTiaActivityInjector,
      com.alrato.groceries.features.privacysettings.PrivacySettingsActivityComponent,
      com.alrato.groceries.features.registration.activities.RegistrationActivityComponent,
      com.alrato.groceries.features.search.activities.FilterActivityComponent,
      com.alrato.groceries.features.note.activities.NoteActivityInjector {
    /** The result extra an address screen returns its address under (AddressFormNavigator puts it). */
    static final String ADDRESS_EXTRA_KEY = "ADDRESS_EXTRA";

    final SingletonC singletonC;
    final Activity activity;

    ActivityC(SingletonC singletonC, Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
    }

    /** The OAuth sign-in screen; its navigator is app.di2.AccountRouterModule's. */
    @Override
    public void inject(com.alrato.identity.authentication.ui.OAuthActivity activity) {
      // OAuthActivity's string field is set to this extra key.
      com.alrato.identity.authentication.ui.OAuthActivityFieldInjector.injectString(activity, ADDRESS_EXTRA_KEY);
      // The navigator comes from the AccountRouterModule object.
      com.alrato.identity.authentication.ui.OAuthActivityFieldInjector.injectNavigationHandler(
          activity, app.di2.AccountRouterModule.INSTANCE.navigator());
      com.alrato.identity.authentication.ui.OAuthActivityFieldInjector.injectLogger(activity, singletonC.logger());
      com.alrato.identity.authentication.ui.OAuthActivityFieldInjector.injectNewRelicRecorder(
          activity, singletonC.newRelicRecorder());
      // Each injection gets a new trace manager on the Firebase Performance singleton.
      com.alrato.identity.authentication.ui.OAuthActivityFieldInjector.injectPerformanceTracesHelper(
          activity, new perf.trace.TraceManager(FirebasePerformance.getInstance()));
    }

    @Override
    public void injectCaldeTiaActivity(com.alrato.caldetia.presentation.main.activities.CaldeTiaActivity activity) {
      // CaldeTiaActivity is given the logger and a new New Relic recorder, and nothing else.
      activity.logger = singletonC.logger();
      activity.newRelicRecorder = singletonC.newRelicRecorder();
    }

    @Override
    public void inject(com.alrato.groceries.features.sytelor.activities.SyteLorActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(com.alrato.groceries.features.note.activities.NoteActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      // rxSchedulers is the one cached RxSchedulers, shared by every activity that receives it.
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(com.alrato.groceries.features.login.activities.LoginActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(com.alrato.groceries.features.instore.InStoreActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(com.alrato.groceries.features.norlabex.NorlaBexActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void injectPrivacySettingsActivity(
        com.alrato.groceries.features.privacysettings.PrivacySettingsActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void injectPersonaliseMessageActivity(
        com.alrato.groceries.features.personalisedmessage.PersonaliseMessageActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void injectProductActivity(com.alrato.groceries.features.product.main.activities.ProductActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void injectProductCatalogueActivity(
        com.alrato.groceries.features.productcatalogue.ProductCatalogueActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(SplashActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      // The New Relic config is built during this call, reading its token resource, and set
      // through SplashActivityFieldInjector.
      SplashActivityFieldInjector.injectField(activity, singletonC.newRelicConfig());
    }

    @Override
    public void inject(HomeActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
      // The feature toggles are set through HomeActivityFieldSetter rather than through a public
      // field.
      HomeActivityFieldSetter.setActivityField(activity, singletonC.featureToggleHelper());
    }

    @Override
    public void inject(BookSlotActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(CollectionShoppingJourneyActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(ForceUpdateActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void injectGetStartedActivity(GetStartedActivity getStartedActivity) {
      getStartedActivity.logger = singletonC.logger();
      getStartedActivity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(TermsAndConditionsActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    /** CaldeTiaTalveRaActivity has no injected fields; its Hilt base only asks to be injected. */
    @Override
    public void injectCaldeTiaTalveRaActivity(CaldeTiaTalveRaActivity caldeTiaTalveRaActivity) {
    }

    @Override
    public void inject(com.alrato.groceries.features.holding.activities.HoldingActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(EvbeTecActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(ConfirmationActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      // Each injection gets a new notification channel checker on the application context.
      activity.deviceSettingsManager = new NotificationChannelChecker(singletonC.context());
    }

    @Override
    public void inject(ForgottenFavouritesActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(FeedbackActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(MyAccountActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(MyOrdersActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(RalteZoCardActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void injectAddressFormActivity(AddressFormActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    /** The product list's filter and sort screen (FilterNavigator opens it for a result). */
    @Override
    public void injectFilterActivity(com.alrato.groceries.features.search.activities.FilterActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(ShoppingListActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    /** Registration: its address and user-details step reads the titles and countries from the assets. */
    @Override
    public void injectRegistrationActivity(
        com.alrato.groceries.features.registration.activities.RegistrationActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
      // The factory builds a new AddressSummaryViewModel on each call. It passes the activity
      // itself as the title loader's context, while AddressFormFragment and AddAddressFragment
      // pass the application context. The lambda receives address first but passes it to the
      // constructor after isRegistrationAddress, so both argument orders must be kept in step when
      // either signature changes.
      activity.viewModelAssistedFactory = (address, userDetails, displayUserDetails, requiresUkOrCiAddress,
          preselectUk, isRegistrationAddress, countriesDataSource) -> new addresssummary.AddressSummaryViewModel(
          userDetails, displayUserDetails, requiresUkOrCiAddress, preselectUk, isRegistrationAddress, address,
          countriesDataSource,
          new app.customer.address.TitlesLoader(
              new app.content.AcknowledgmentsLoader(activity,
                  activity.getString(com.alrato.groceries.R.string.title_list_file_path)),
              singletonC.dispatcherProvider()),
          singletonC.dispatcherProvider(), new app.address6.AddressStateFactory(), singletonC.logger(),
          singletonC.customerRepository());
    }

    @Override
    public void inject(ValtaViaActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder on each call. The factory uses it for any class found in
      // getViewModelKeys().
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Delegates to the singleton's key map, which is rebuilt on every call.
      return singletonC.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, so each view model gets its own ViewModelC and
      // SavedStateHandle.
      return new ViewModelCBuilder(singletonC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Stores the fragment; build passes it on to the new FragmentC.
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          // A new FragmentC per fragment, over this activity component.
          return new FragmentC(ActivityC.this, fragment);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        @Override
        public ViewComponentBuilder view(View view) {
          // The view is accepted and dropped, since ViewC holds no view.
          return this;
        }

        @Override
        public ViewComponent build() {
          return new ViewC(ActivityC.this);
        }
      };
    }
  }

  /**
   * Per-fragment component. Its inject methods first set the BaseFragment or scan-and-go services
   * and then the fragment's own fields. Those fields are often a view-model factory lambda that
   * builds a new view model on each call from singletonC's services.
   */
  static final class FragmentC implements FragmentComponent, dagger.hilt.internal.GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      BrowseComponent,
      renrevex.RecommendedProductsComponent,
      com.alrato.groceries.features.productcatalogue.similarproducts.fragment.SimilarProductsFragmentInjector,
      com.alrato.groceries.features.privacysettings.PrivacySettingsFragmentComponent,
      com.alrato.caldetia.shared.fragments.FragmentComponent,
      com.alrato.caldetia.presentation.onboarding.fragments.OnboardingFragmentInjector,
      com.alrato.caldetia.presentation.quickcheckqrcode.fragments.QuickCheckQrCodeFragmentInjector,
      com.alrato.caldetia.presentation.transition.fragments.TransitionFragmentComponent,
      com.alrato.caldetia.presentation.termsandconditions.fragments.TermsAndConditionsFragmentComponent,
      com.alrato.caldetia.presentation.talvera.fragments.TalveRaFragment_GeneratedInjector,
      lorbetor.HoldingFragmentInjector,
      GroceriesShoppingListFragmentInjector,
      app.login.view.FragmentInjector,
      app.injection.hilt.FragmentInjector,
      app.melbelio.FragmentInjectorV2,
      InstantDialogInjector,
      InstantDialogFragmentInjector,
      SyteLorInjector,
      SyteLorConflictsFragmentInjector,
      screens.HomeFragmentInjector,
      com.alrato.groceries.features.trolley.fragments.TrolleyTabFragmentInjector,
      productlist.ProductListFragmentInjector,
      com.alrato.groceries.features.favourites.presentation.ui.fragment.FavouritesFragmentInjector,
      app.productlist.ForgottenFavouritesFragmentInjector,
      com.alrato.groceries.features.loyalty.vouchers.fragments.LoyaltyHubFragmentInjector,
      forgottenpassword.ForgottenPasswordFragmentInjector,
      resetpassword.HiltBaseComponent,
      com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionFragmentInjector,
      app.evbetec.EvbeTecFragmentInjector,
      address.AddressFragmentInjector,
      userdetails.UserDetailsFragmentInjector,
      com.alrato.groceries.features.registration.address.fragments.AddressFormFragmentInjector,
      addresses.AddressSummaryFragmentInjector,
      registration.RegistrationFragmentInjector,
      createdaccount.CreatedAccountFragmentInjector,
      app.myaccount.MyAccountFragmentInjector,
      app.hilt.addresses.DalraRaFragmentInjector,
      com.alrato.groceries.features.account.quanetix.fragments.QuaneTixFragmentComponent,
      allownotifications.AllowNotificationsFragmentInjector,
      app.reviews.state.ReviewsFragmentInjector,
      app.screen3.ManagePaymentCardFragmentInjector,
      com.alrato.groceries.features.orders.myorders.MyOrdersFragmentInjector,
      tt.OrderDetailsFragmentInjector,
      com.alrato.groceries.features.bookslot.collectionshoppingjourney.fragments.BrateNixFragmentInjector,
      rallanix.BranchSuggestionsComponent,
      rallanix.SearchBranchAddressComponent,
      pickslot.DeliveryPickSlotFragmentInjector,
      bookslot2.CollectionPickSlotFragmentInjector,
      bookslot3.BookSlotDialogInjector,
      bookslot.dialog.BookSlotLoadingDialogInjector,
      app.search.sort.SearchSortDialogInjector,
      productlist.FilterFragmentInjector,
      app.recipes.RecipesFragmentInjector,
      com.alrato.groceries.features.recipes.ingredients.RecipeIngredientsFragmentInjector,
      com.alrato.groceries.features.recipes.conflicts.ui.RecipeIngredientsConflictsFragmentInjector,
      com.alrato.groceries.features.productcatalogue.promotion.fragment.PromotionFragmentInjector,
      productcatalogue.ProductCatalogueComponent,
      injectors.CustomAislesFragmentComponent,
      com.alrato.groceries.features.productcatalogue.ralvitro.LandingScreenFragmentInjector,
      com.alrato.groceries.features.productcatalogue.categories.fragment.CategoriesFragmentInjector,
      com.alrato.groceries.features.productcatalogue.category.fragment.CategoryFragmentInjector,
      com.alrato.groceries.features.bookslot.addaddress.fragment.AddAddressFragmentInjector,
      cardnumber.CardNumberFragmentInjector,
      com.alrato.groceries.features.searchuseraddress.search.addressset.AddressSetFragmentInjector,
      com.alrato.caldetia.presentation.splashscreen.fragments.SplashScreenFragmentComponent,
      com.alrato.caldetia.presentation.requestpermission.fragments.RequestPermissionFragmentInjector,
      com.alrato.caldetia.presentation.confirmlocation.fragments.ConfirmLocationFragment_GeneratedInjector,
      com.alrato.caldetia.presentation.scanproduct.fragments.ScanProductFragmentComponent,
      com.alrato.caldetia.presentation.scanqrcode.fragments.ScanQrCodeFragmentComponent,
      com.alrato.caldetia.presentation.shoppinglist.fragments.ShoppingListFragmentComponent,
      com.alrato.caldetia.presentation.quadevo.fragments.QuadeVoFragmentInjector,
      com.alrato.caldetia.presentation.alteno.fragments.AlteNoFragmentInjector,
      com.alrato.caldetia.presentation.trolley.fragments.TrolleyFragmentInjector,
      com.alrato.caldetia.presentation.completeshop.fragments.CompleteShopFragment_GeneratedInjector,
      com.alrato.caldetia.presentation.feedback.fragments.CaldeTiaFeedbackFragment_GeneratedInjector,
      com.alrato.caldetia.presentation.account.fragments.AccountFragment_GeneratedInjector,
      com.alrato.caldetia.presentation.loyalty.fragments.CaldeTiaVouchersFragmentInjector,
      com.alrato.groceries.features.valtavia.fragments.ValtaViaFragmentInjector,
      com.alrato.groceries.features.valtavia.fragments.ValtaViaDetailsFragmentInjector,
      com.alrato.groceries.features.raltezo.membership.fragments.RalteZoCardFragmentInjector,
      com.alrato.groceries.features.raltezo.nomembership.fragments.RalteZoLinkJoinLandingFragmentInjector,
      app.linkcard.compose.LinkCardFragmentInjector,
      com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments.JoinRalteZoFragmentInjector,
      com.alrato.groceries.features.raltezo.nomembership.success.fragments.RalteZoSuccessFragmentInjector,
      product.viewmodel.ProductFragmentInjector,
      productdetail.ProductDetailsFragmentInjector,
      app.productingredients.ProductIngredientsFragmentInjector,
      app.solvatro.DisclaimerFragmentInjector,
      com.alrato.groceries.features.product.image.activities.ProductImageZoomFragmentInjector,
      product.nutrition.ProductNutritionFragmentInjector,
      com.alrato.groceries.features.account.changepassword.fragments.ChangePasswordFragmentInjector,
      com.alrato.groceries.features.account.changeemail.fragments.ChangeEmailFragmentInjector,
      com.alrato.groceries.features.account.changeemailorpassword.fragments.ChangeEmailOrPasswordFragmentInjector,
      com.alrato.groceries.features.about.fragments.AboutFragmentInjector,
      com.alrato.termsandconditions.TermsAndConditionsFragmentInjector,
      com.alrato.feedback.fragment.FeedbackFragmentInjector,
      com.alrato.groceries.features.about.fragments.SoftwareAcknowledgementsFragmentInjector,
      com.alrato.groceries.features.about.fragments.CompanyInfoFragmentInjector,
      productlist.SearchFragmentInjector,
      com.alrato.groceries.features.search.activities.SearchResultsFragmentComponent,
      productlist.SearchResultsListFragmentInjector,
      injectors.MultiSearchResultsFragmentInjector,
      com.alrato.groceries.features.zendaza.landingpage.ZendaZaLandingFragmentInjector,
      app.zendaza.di.TorroZaFragmentInjector,
      offercategory.OfferCategoryFragmentComponent,
      com.alrato.groceries.features.productcatalogue.offers.fragment.OffersFragmentInjector,
      app.notes.NoteFragmentInjector,
      com.alrato.groceries.features.account.editdetails.fragments.editcontactdetails.EditContactDetailsFragmentInjector {
    final ActivityC activityC;
    final SingletonC singletonC;
    final Fragment fragment;

    FragmentC(ActivityC activityC, Fragment fragment) {
      this.activityC = activityC;
      // Copied from the activity component, so FragmentC and its ActivityC read the same singleton
      // component.
      this.singletonC = activityC.singletonC;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments share their activity's factory, with the same keys and a new ViewModelC builder
      // each time.
      return activityC.getHiltInternalFactoryFactory();
    }

    /** BrowseFragment has no injected fields of its own; BaseFragment's services are set. */
    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
      injectBaseFragment(browseFragment);
    }

    @Override
    public void injectSyteLorFragment(SyteLorFragment fragment) {
      injectBaseFragment(fragment);
      SyteLorModule.setOrderListener(fragment, new ConflictInformationViewStateProvider());
      // The callback builds a new SyteLorViewModel for each order id and screen. Its loader,
      // mapper, events and favourites use cases are new each time, while the repositories are the
      // shared ones.
      SyteLorModule.setConflictsCallback(fragment, (orderId, firebaseScreen) -> new SyteLorViewModel(
          orderId,
          firebaseScreen,
          new OrderProductsLoader(
              singletonC.ordersRepository(), singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new SyteLorMapper(),
          new ViewSimilarEvent(),
          singletonC.featureToggleHelper(),
          singletonC.getBookedSlot(),
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          new ObserveFavourites(singletonC.favouritesRepository()),
          new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          singletonC.trolleyLoader(),
          singletonC.rxSchedulers(),
          singletonC.dispatcherProvider(),
          singletonC.trolleyActionsHandler(),
          new AddToWishlistEvent(),
          singletonC.productImpressionHandler(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2()));
    }

    @Override
    public void injectConflictsFragment(SyteLorConflictsFragment fragment) {
      injectBaseFragment(fragment);
      // Only the base services and a new view-state provider are set here; the conflicts view
      // model itself comes from the Hilt map.
      SyteLorConflictsModule.setConflictsListener(fragment, new ConflictInformationViewStateProvider());
    }

    /** The Home tab: its services and the factory of its HomeViewModel (assisted: the activity's banner model, the screen). */
    @Override
    public void injectHomeFragment(com.alrato.groceries.features.home.fragments.HomeFragment fragment) {
      injectBaseFragment(fragment);
      // The shared connectivity handler is set in addition to the base services.
      fragment.connectivityHandler = singletonC.connectivityHandler2();
      fragment.onboarding = new account.tooltip.AccountTooltipPresenter();
      // Runs each time the fragment asks for its view model. The locals below are made once per
      // call and reused across the arguments: orders and customers feed several use cases,
      // slotFilter feeds two mappers, getStartedCache feeds both the card check and the view
      // model, and customerId feeds the prompt checks and the trolley nudge.
      fragment.viewModelAssistedFactory = (baseServiceViewModel, firebaseScreen) -> {
        app.orders5.OrdersRepository orders = singletonC.ordersRepository();
        CustomerRepository customers = singletonC.customerRepository();
        content.repository.ContentRepository content = singletonC.contentRepository();
        OrderSlotFilter slotFilter = new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelper());
        getstarted.GetStartedOnboardingCache getStartedCache =
            new getstarted.GetStartedOnboardingCache(singletonC.context(), singletonC.dispatcherProvider());
        CustomerIdProvider customerId = new CustomerIdProvider(singletonC.apiClientFactory());
        return new app.home.HomeViewModel(
            baseServiceViewModel,
            firebaseScreen,
            new multisearch.MultiSearchStore(singletonC.context()),
            new SlotBookingManager(customers),
            new Authenticator(singletonC.authClient()),
            new membership.GetMembershipsInformation(
                new MembershipInfoFetcher(customers, singletonC.membershipRepository(), singletonC.logger())),
            new orders.CancelOrder(new app.lanbevan.CancelOrderUseCase(orders)),
            new homecontent.GetBackground(content),
            new homecontent.GetCategoriesCarousel(content),
            new homecontent.GetContentCardCarousel(content),
            new homecontent.GetContentChristmasAdvert(content),
            new homecontent.SetChristmasAdvertSeen(singletonC.context(), singletonC.dispatcherProvider()),
            new homecontent.GetSeenChristmasAdverts(singletonC.context(), singletonC.dispatcherProvider()),
            new homeusecases.GetBookSlotNudgeVariant(new prompts.RemoteStatusReader(singletonC.remoteConfig())),
            new homeusecases.GetSeasonalBannerContent(singletonC.remoteConfig()),
            new orders.RefreshAllOrders(orders),
            new categoriescarousel.CategoriesCarouselStateProvider(),
            new cardscarousel.CardsCarouselStateProvider(),
            new app.launchpad2.LaunchpadStateMapper(),
            new CategoryImageResolver(singletonC.urlSource()),
            new imageurl.ImageUrlBuilder(),
            new accounticon.AccountIconOnboardingStateProvider(),
            new slotcard.viewstate.SlotCardViewStateMapper(slotFilter, singletonC.context().getResources()),
            getStartedCache,
            new onboarding.OnboardingViewModelDelegate(singletonC.tooltipOnboardingInteractor()),
            new app.orders.mapping.OrderListMapper(slotFilter, new RemoteConfigReader(singletonC.remoteConfig())),
            new selfserve.SelfServePaymentResolutionEventsDelegate(),
            singletonC.context().getResources(),
            new productcarousel.ProductCarouselViewStateDelegate(
                new search3.RecommendedProductsFetcher(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
                singletonC.dispatcherProvider(),
                singletonC.logger(),
                new Authenticator(singletonC.authClient())),
            new homemodules.RecipeContentStateProvider(new home.productcarousel.RecipeCategoriesStateMapper(singletonC.logger())),
            new featuredcategories.GetFeaturedCategories(singletonC.recipesRepository()),
            new configurablemessages.GetConfigurableMessage(new ConfigurableMessagesStore(singletonC.context())),
            new configurablemessages.DismissConfigurableMessage(new ConfigurableMessagesStore(singletonC.context())),
            new membershiptype.GetMembershipType(new registration.MembershipTypeSource(singletonC.membershipRepository())),
            new pridetro.GetPrideTro(new app.prompts.PrideTroSelector(
                singletonC.authenticationState(),
                new app.prompts.PrideTroDataSource(singletonC.remoteConfig()),
                new app.prompts.GetPromptsAlreadyDisplayed(singletonC.appSettings(), customerId),
                new com.alrato.sdk.domain.core.cohort.usecase.IsPartOfCohort(customers),
                new NotificationChannelChecker(singletonC.context()))),
            singletonC.trolleyRepository(),
            singletonC.dispatcherProvider(),
            singletonC.trolleyActionsHandler(),
            singletonC.featureToggleHelper(),
            orders,
            new AddressPromptFlow(customers, singletonC.authClient()),
            new homeusecases.OrdersRequireAttention(orders),
            new bookslot.GetNortaBex(new app.customer.sync.NortaBexUseCase(
                singletonC.authenticationState(),
                new app.customer.sync.RemotePagesSource(singletonC.remoteConfig()),
                new TrolleyObserver(singletonC.trolleyRepository()),
                singletonC.trolleyRepository(),
                singletonC.getBookedSlot(),
                orders,
                new app.christmas.ChristmasCampaignFinder(singletonC.campaigns()),
                new app.customer.sync.CustomerKeysLoader(singletonC.appSettings(), customerId),
                new app.customer.address.CacheStatusChecker(singletonC.appSessionFlags()))),
            new homeevents.HomeEventsDelegate(),
            new trolleyrefresh.RefreshTrolley(singletonC.trolleyRepository()),
            new favourites.AddFavourite(singletonC.favouritesRepository()),
            new favourites.RemoveFavourite(singletonC.favouritesRepository()),
            new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
            new customer.GetFirstName(new app.customer2.FirstNameFlowProvider(customers)),
            new homeusecases.ShouldShowGetStartedCard(getStartedCache),
            new favouritestracking.AddToFavouritesEventTracker(),
            singletonC.rxSchedulers(),
            singletonC.errorHandler(),
            singletonC.logger(),
            singletonC.connectivityHandler2(),
            new viewedproducts.ViewedProductsHandlerDelegate(singletonC.productImpressionHandler()));
      };
    }

    /** The Trolley tab is a plain fragment: only its navigator is injected. */
    @Override
    public void injectTrolleyTabFragment(com.alrato.groceries.features.trolley.fragments.TrolleyFragment fragment) {
      fragment.navigator = new com.alrato.groceries.features.trolley.fragments.ExternalNavigator();
    }

    /** The Favourites tab has no injected fields of its own; BaseFragment's services are set. */
    @Override
    public void injectFavouritesFragment(
        com.alrato.groceries.features.favourites.presentation.ui.fragment.FavouritesFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectLoyaltyHubFragment(
        com.alrato.groceries.features.loyalty.vouchers.fragments.LoyaltyHubFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** A product list: search results, offers, categories, favourites... by the params it opens with. */
    @Override
    public void injectProductListFragment(productlist.ProductListFragment fragment) {
      injectBaseFragment(fragment);
      fragment.conflictInformationViewStateProvider = new ConflictInformationViewStateProvider();
      fragment.connectivityHandler = singletonC.connectivityHandler2();
      // The factory builds a new ProductListViewModel on each call. The page size is read from the
      // integer resource each time, and every fetcher is new over the shared search and customer
      // repositories.
      fragment.assistedVMFactory = (savedStateHandle, getString) -> new app.productlist2.ProductListViewModel<>(
          savedStateHandle,
          getString,
          singletonC.context().getResources().getInteger(R.integer.default_content_request_page_size),
          singletonC.selectItemTracker(),
          new analytics4.SearchEvent(),
          new analytics4.ZeroSearchResultsEvent(),
          new ViewSimilarEvent(),
          new analytics.events.view.ViewAllEvent(),
          new search3.BranchProductSearch(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new offersearch.BookedSlotOffersWithParams(
              singletonC.customerRepository(), singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new search3.PromotionProductsFetcher(
              singletonC.searchRepository(), singletonC.customerRepository(), singletonC.previousOrderBranchIdProvider()),
          new search3.FeatureToggledProductsFetcher(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          new app.search2.GetSimilarProductsUseCase(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new search3.RecommendedProductsFetcher(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new search3.TrendingProductSearch(singletonC.searchRepository()),
          new app.category5.CategoryProductsFetcher(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new search3.CustomAisleProductsFetcher(singletonC.searchRepository()),
          new search.list.SearchResultsMapper(),
          new search.screen.SearchScreenFactory(),
          singletonC.featureToggleHelper(),
          singletonC.dispatcherProvider(),
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          new ObserveFavourites(singletonC.favouritesRepository()),
          new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          new favourites.usecase.ObserveFavouriteCategories(singletonC.favouritesRepository()),
          singletonC.trolleyLoader(),
          singletonC.rxSchedulers(),
          singletonC.trolleyActionsHandler(),
          singletonC.productImpressionHandler(),
          new AddToWishlistEvent(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2());
    }

    /** The products the customer often buys but hasn't added, before checkout. */
    @Override
    public void injectForgottenFavouritesFragment(app.productlist.ForgottenFavouritesFragment fragment) {
      injectBaseFragment(fragment);
      fragment.conflictInformationViewStateProvider = new ConflictInformationViewStateProvider();
      fragment.connectivityHandler = singletonC.connectivityHandler2();
      // Builds a new ForgottenFavouritesViewModel on each call, for the slot type and screen that
      // the fragment passes.
      fragment.assistedFactory = (slotType, screen) -> new forgottenfavourites.ForgottenFavouritesViewModel(
          slotType,
          screen,
          new ralrinex.ForgottenFavouritesFetcher(singletonC.searchRepository()),
          singletonC.selectItemTracker(),
          singletonC.productImpressionHandler(),
          new Authenticator(singletonC.authClient()),
          singletonC.trolleyRepository(),
          singletonC.rxSchedulers(),
          new favourites.AddFavourite(singletonC.favouritesRepository()),
          new favourites.RemoveFavourite(singletonC.favouritesRepository()),
          new trolleyrefresh.RefreshTrolley(singletonC.trolleyRepository()),
          singletonC.trolleyActionsHandler(),
          new favouritestracking.AddToFavouritesEventTracker(),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2());
    }

    @Override
    public void injectForgottenPasswordFragment(forgottenpassword.ForgottenPasswordFragment fragment) {
      injectBaseFragment(fragment);
      // Reads the provider field directly, which returns the same instance as
      // connectivityHandler2().
      fragment.connectivityHandler = singletonC.connectivityHandlerProvider.get();
    }

    @Override
    public void injectFragment(resetpassword.ResetPasswordFragment fragment) {
      injectBaseFragment(fragment);
      // The connectivity handler is set as the fragment's delegate through HiltBaseMembers.
      resetpassword.HiltBaseMembers.injectDelegate(fragment, singletonC.connectivityHandler2());
    }

    @Override
    public void inject(com.alrato.groceries.features.orders.sspr.SelfServePaymentResolutionFragment fragment) {
      injectBaseFragment(fragment);
      // Each injection gets a new cookie handler and a new request tracker; only the logger is
      // shared.
      com.alrato.core.fragments.ViewModelDependencyInjector.setTracker(fragment, new webview.cookies.WebViewCookieHandler(singletonC.logger()));
      com.alrato.core.fragments.ViewModelDependencyInjector.setFormatter(fragment, new tracking2.RequestTracker(singletonC.logger()));
    }

    @Override
    public void inject(app.evbetec.EvbeTecFragment fragment) {
      injectBaseFragment(fragment);
      com.alrato.core.fragments.ViewModelDependencyInjector.setTracker(fragment, new webview.cookies.WebViewCookieHandler(singletonC.logger()));
      com.alrato.core.fragments.ViewModelDependencyInjector.setFormatter(fragment, new tracking2.RequestTracker(singletonC.logger()));
      // Builds a new EvbeTecFragmentViewModel for each order id and address. The calendar service
      // is built inline in the same way orderCalendarManager() builds it, and the debug URL
      // overrides read DEBUG_PREFERENCES.
      fragment.viewModelAssistedFactory = (orderId, orderAddress) -> new app.evbetec.EvbeTecFragmentViewModel(
          orderId,
          orderAddress,
          singletonC.customerRepository(),
          singletonC.dispatcherProvider(),
          ServiceModule.Companion.provideCalendarService(
              singletonC.context(),
              new CalendarProvider(ServiceModule.Companion.provideContentResolver(singletonC.context()), singletonC.logger()),
              DatabaseDaoModule.INSTANCE.provideDeliveryEventDao(singletonC.databaseProvider.get()),
              singletonC.urlSource(),
              singletonC.logger()),
          singletonC.urlSource(),
          new app.buildinfo.DebugUrlOverrides(new SharedPreferencesStore(singletonC.context(), SingletonC.DEBUG_PREFERENCES)),
          new app.checkout.tracking.CheckoutTracker(
              singletonC.context(),
              new CustomerIdProvider(singletonC.apiClientFactory()),
              new app.account4.SessionIdProvider(singletonC.appSettings()),
              singletonC.trolleyRepository(),
              singletonC.ordersRepository(),
              new CustomerDetailsSource(singletonC.customerRepository()),
              singletonC.dispatcherProvider()),
          new app.checkout.tracking.CheckoutCookies(
              new AuthStateProvider(singletonC.authClient()), singletonC.authClient(), singletonC.logger()),
          singletonC.logger(),
          singletonC.featureToggleHelper(),
          singletonC.buildTypeHelper(),
          (app.url.EnvironmentUrls) singletonC.urlProvider());
    }

    /** The recommended products list ("chosen for you"); its view model is app.search.paging.SearchResultsViewModel. */
    @Override
    public void injectRecommendedProductsFragment(
        com.alrato.groceries.features.productcatalogue.recommendedproducts.fragment.RecommendedProductsFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The similar products list (a category's products); its view model is app.features.flags.SearchCategoryViewModel. */
    @Override
    public void injectSimilarProductsFragment(
        com.alrato.groceries.features.productcatalogue.similarproducts.fragment.SimilarProductsFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The privacy settings screen (PrivacySettingsActivity's); its view model is app.privacysettings.PrivacySettingsViewModel. */
    @Override
    public void injectPrivacySettingsFragment(
        com.alrato.groceries.features.privacysettings.PrivacySettingsFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The services every Scan & Go screen (CaldeTiaFragment) reads; its subclasses' bases inject through these. */
    @Override
    public void injectFragment(com.alrato.caldetia.shared.fragments.CaldeTiaFragment fragment) {
      // Scan-and-go fragments get a screen-view tracker, the logger and a New Relic recorder
      // through FragmentInjectionHelper, and the tracker is new for each injection.
      com.alrato.caldetia.shared.fragments.FragmentInjectionHelper.injectScreenViewEventTracker(
          fragment, new app.analytics2.ScreenViewEvent());
      com.alrato.caldetia.shared.fragments.FragmentInjectionHelper.injectLogger(fragment, singletonC.logger());
      com.alrato.caldetia.shared.fragments.FragmentInjectionHelper.injectNewRelicRecorder(
          fragment, singletonC.newRelicRecorder());
    }

    @Override
    public void injectOnboardingFragment(
        com.alrato.caldetia.presentation.onboarding.fragments.OnboardingFragment fragment) {
      // The cast selects the CaldeTiaFragment overload.
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectQuickCheckQrCodeFragment(
        com.alrato.caldetia.presentation.quickcheckqrcode.fragments.QuickCheckQrCodeFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectFragment(com.alrato.caldetia.presentation.transition.fragments.TransitionFragment fragment) {
      // The cast is required here. This method is itself an injectFragment overload, so without
      // the cast the call would resolve to this same method and recurse.
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectFragment(
        com.alrato.caldetia.presentation.termsandconditions.fragments.CaldeTiaTermsAndConditionsFragment fragment) {
      // Goes through injectBaseFragment, so this terms fragment gets the BaseFragment services
      // rather than the scan-and-go ones.
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(com.alrato.caldetia.presentation.talvera.fragments.TalveRaFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectHoldingFragment(lorbetor.HoldingFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectFragment(com.alrato.caldetia.presentation.splashscreen.fragments.SplashScreenFragment fragment) {
      // The cast is required for the same reason as the other injectFragment overloads: without it
      // the call would resolve to this method itself.
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectRequestPermissionFragment(
        com.alrato.caldetia.presentation.requestpermission.fragments.RequestPermissionFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void inject(com.alrato.caldetia.presentation.confirmlocation.fragments.ConfirmLocationFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectFragment(com.alrato.caldetia.presentation.scanproduct.fragments.ScanProductFragment fragment) {
      // The cast is required here as well, or the call would resolve to this method itself.
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectFragment(com.alrato.caldetia.presentation.scanqrcode.fragments.ScanQrCodeFragment scanQrCodeFragment) {
      // The cast is required here as well, or the call would resolve to this method itself.
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) scanQrCodeFragment);
    }

    @Override
    public void injectQuadeVoFragment(com.alrato.caldetia.presentation.quadevo.fragments.QuadeVoFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectAlteNoFragment(com.alrato.caldetia.presentation.alteno.fragments.AlteNoFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void injectTrolleyFragment(com.alrato.caldetia.presentation.trolley.fragments.TrolleyFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
    }

    @Override
    public void inject(com.alrato.caldetia.presentation.completeshop.fragments.CompleteShopFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
      // The presenter field receives the feature toggle helper, set after the scan-and-go
      // services.
      com.alrato.caldetia.presentation.completeshop.fragments.CompleteShopFragmentInjector.injectPresenter(
          fragment, singletonC.featureToggleHelper());
    }

    @Override
    public void inject(com.alrato.caldetia.presentation.feedback.fragments.CaldeTiaFeedbackFragment fragment) {
      // Reuses injectFeedbackFragment, so this screen gets the base services plus its own cookie
      // handler and request tracker.
      injectFeedbackFragment(fragment);
    }

    @Override
    public void inject(com.alrato.caldetia.presentation.account.fragments.AccountFragment fragment) {
      injectFragment((com.alrato.caldetia.shared.fragments.CaldeTiaFragment) fragment);
      // The presenter field receives the feature toggle helper, set after the scan-and-go
      // services.
      com.alrato.caldetia.presentation.account.fragments.AccountFragmentInjector.injectPresenter(
          fragment, singletonC.featureToggleHelper());
    }

    @Override
    public void injectCaldeTiaVouchersFragment(
        com.alrato.caldetia.presentation.loyalty.fragments.CaldeTiaVouchersFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Registration's first step (RegistrationActivity's "user_details"): the country, with the
     * address summary and the user details as child fragments. Its view models are the activity's.
     */
    @Override
    public void injectUserDetailsAddressFragment(app.userdetails.address.UserDetailsAddressFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectUserDetailsFragment(app.userdetails.UserDetailsFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The address form: its view model reads the titles from the assets, as registration's does. */
    @Override
    public void injectAddressFormFragment(
        com.alrato.groceries.features.registration.address.fragments.AddressFormFragment fragment) {
      injectBaseFragment(fragment);
      // The same assisted factory as RegistrationActivity's, with the same argument order, but the
      // title loader reads through the application context.
      fragment.viewModelAssistedFactory = (address, userDetails, displayUserDetails, requiresUkOrCiAddress,
          preselectUk, isRegistrationAddress, countriesDataSource) -> new addresssummary.AddressSummaryViewModel(
          userDetails, displayUserDetails, requiresUkOrCiAddress, preselectUk, isRegistrationAddress, address,
          countriesDataSource,
          new app.customer.address.TitlesLoader(
              new app.content.AcknowledgmentsLoader(singletonC.context(),
                  singletonC.context().getString(com.alrato.groceries.R.string.title_list_file_path)),
              singletonC.dispatcherProvider()),
          singletonC.dispatcherProvider(), new app.address6.AddressStateFactory(), singletonC.logger(),
          singletonC.customerRepository());
    }

    @Override
    public void injectNoteFragment(app.notes.NoteFragment fragment) {
      injectBaseFragment(fragment);
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public void injectAddressSummaryFragment(address.summary.AddressSummaryFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** Registration's account step: email, password and marketing choices; its view model registers. */
    @Override
    public void injectRegistrationAccountDetailsFragment(
        registration.account.RegistrationAccountDetailsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectCreatedAccountFragment(app.registration.createdaccount.CreatedAccountFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The My Account screen (home_nav_graph's my_account_screen); its view model is account.MyAccountFragmentViewModel. */
    @Override
    public void injectMyAccountFragment(com.alrato.groceries.features.myaccount.fragments.MyAccountFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The Recipes tab (recipes_nav_graph's recipes_screen): the recipe hub's Compose nav host. */
    @Override
    public void injectRecipesFragment(com.alrato.groceries.features.recipes.RecipesFragment fragment) {
      injectBaseFragment(fragment);
      fragment.featureToggleHelper = singletonC.featureToggleHelper();
    }

    /** recipes_nav_graph's recipe_ingredients_screen: the recipe's ingredient products and the add-all action. */
    @Override
    public void injectRecipeIngredientsFragment(
        com.alrato.groceries.features.recipes.ingredients.RecipeIngredientsFragment fragment) {
      injectBaseFragment(fragment);
      // Builds a new RecipeIngredientsViewModel on each call. The ingredients API is created from
      // the factory on the help URL each time, and the customer id is read on each request.
      fragment.viewModelFactory = (firebaseScreen, sharedViewModel, savedStateHandle) ->
          new app.conflict2.RecipeIngredientsViewModel(
              firebaseScreen,
              sharedViewModel,
              new app.recipes.search.IngredientProductDetailsUseCase(
                  new recipe.ingredients3.IngredientsRepositoryImpl(
                      new app.recipes.remote.IngredientsApi(
                          singletonC.apiClientFactoryProvider.get().createService(
                              app.recipes.api.IngredientsApi.class, UrlSourceKt.getHelpUrl(singletonC.urlSourceProvider.get())),
                          UrlSourceKt.getEnvironmentShortName(singletonC.urlSourceProvider.get()),
                          () -> singletonC.authClient().getState().getCustomerId()),
                      singletonC.dispatcherProvider()),
                  singletonC.searchRepository(),
                  singletonC.previousOrderBranchIdProvider()),
              new app.trolley.state.TrolleyStateMapper(new search.list.SearchResultsMapper()),
              singletonC.selectItemTracker(),
              savedStateHandle,
              singletonC.featureToggleHelper(),
              singletonC.productImpressionHandler(),
              new trolley.tracking.AddAllItemsSheetTracker(
                  new briletia.AddAllToTrolleyEvents(), new briletia.AddAllToTrolleySheetEvents()),
              singletonC.authClient(),
              singletonC.trolleyRepository(),
              new ObserveFavourites(singletonC.favouritesRepository()),
              new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
              new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
              new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
              singletonC.rxSchedulers(),
              singletonC.trolleyLoader(),
              singletonC.dispatcherProvider(),
              singletonC.trolleyActionsHandler(),
              new AddToWishlistEvent(),
              singletonC.logger(),
              singletonC.errorHandler(),
              singletonC.connectivityHandler2());
    }

    /** recipes_nav_graph's recipe_ingredients_conflicts_screen: the ingredients that add-all could not add. */
    @Override
    public void injectRecipeIngredientsConflictsFragment(
        com.alrato.groceries.features.recipes.conflicts.ui.RecipeIngredientsConflictsFragment fragment) {
      injectBaseFragment(fragment);
      fragment.conflictInformationViewStateProvider = new ConflictInformationViewStateProvider();
    }

    @Override
    public void injectDalraRaFragment(com.alrato.groceries.features.account.addresses.DalraRaFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The marketing preferences screen; its view model is QuaneTixViewModelImpl. */
    @Override
    public void inject(com.alrato.groceries.features.account.quanetix.fragments.QuaneTixFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The notifications permission screen: it reads the device's notification settings. */
    @Override
    public void injectAllowNotificationsFragment(
        com.alrato.groceries.features.allownotifications.fragments.AllowNotificationsFragment fragment) {
      injectBaseFragment(fragment);
      fragment.deviceSettingsManager = new NotificationChannelChecker(singletonC.context());
    }

    /** The slot picker's "Add new address" form; its AddAddressViewModel comes from the Hilt map. */
    @Override
    public void injectAddAddressFragment(
        com.alrato.groceries.features.bookslot.addaddress.fragment.AddAddressFragment fragment) {
      // Sets the error handler through the fragment's setter rather than through
      // injectBaseFragment.
      fragment.setErrorHandler(singletonC.errorHandler());
      fragment.connectivityHandler = singletonC.connectivityHandler2();
      // Builds the same AddressSummaryViewModel as AddressFormFragment's factory, with the same
      // argument order and the application context.
      fragment.viewModelAssistedFactory = (address, userDetails, displayUserDetails, requiresUkOrCiAddress,
          preselectUk, isRegistrationAddress, countriesDataSource) -> new addresssummary.AddressSummaryViewModel(
          userDetails, displayUserDetails, requiresUkOrCiAddress, preselectUk, isRegistrationAddress, address,
          countriesDataSource,
          new app.customer.address.TitlesLoader(
              new app.content.AcknowledgmentsLoader(singletonC.context(),
                  singletonC.context().getString(com.alrato.groceries.R.string.title_list_file_path)),
              singletonC.dispatcherProvider()),
          singletonC.dispatcherProvider(), new app.address6.AddressStateFactory(), singletonC.logger(),
          singletonC.customerRepository());
    }

    @Override
    public void injectCategoryFragment(
        com.alrato.groceries.features.productcatalogue.category.fragment.CategoryFragment fragment) {
      // Only the error handler is set, through the fragment's setter.
      fragment.setErrorHandler(singletonC.errorHandler());
    }

    @Override
    public void injectOfferCategoryFragment(
        com.alrato.groceries.features.productcatalogue.offercategory.fragment.OfferCategoryFragment fragment) {
      // Reuses injectCategoryFragment, so this fragment gets only the error handler.
      injectCategoryFragment(fragment);
    }

    @Override
    public void injectReviewsFragment(
        com.alrato.groceries.features.product.reviews.fragments.ReviewsFragment fragment) {
      injectBaseFragment(fragment);
      fragment.viewModelFactory = singletonC.connectivityHandler2();
    }

    /** The saved payment cards; its view model is app.payment5.PaymentCardViewModel. */
    @Override
    public void injectManagePaymentCardFragment(
        com.alrato.groceries.features.account.payments.ManagePaymentCardFragment fragment) {
      injectBaseFragment(fragment);
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    /** The services every BaseFragment reads (its lifecycle logging starts in onViewCreated). */
    /** MyOrdersActivity's first screen: the pending and previous orders, with their delivery tracking. */
    @Override
    public void inject(com.alrato.groceries.features.orders.myorders.MyOrdersFragment fragment) {
      injectBaseFragment(fragment);
      // The setter receives a factory that builds a new MyOrdersViewModel on each call. One
      // delivery-tracking repository and the orders repository are shared by the view model's
      // three page loaders.
      com.alrato.groceries.features.orders.myorders.MyOrdersFragmentFieldSetter.set(fragment, (slotData, firebaseScreen) -> {
        app.delivery3.DeliveryTrackingRepository deliveryTracking = singletonC.deliveryTrackingRepository();
        OrdersRepository orders = singletonC.ordersRepository();
        return new app.orders.myorders.MyOrdersViewModel(
            new app.lanbevan.OrdersPageLoader(orders, deliveryTracking),
            new app.lanbevan.RecentOrdersPageLoader(orders, deliveryTracking),
            new app.lanbevan.OrdersWithTrolleyLoader(orders, singletonC.trolleyRepository(), deliveryTracking),
            singletonC.customerRepository(),
            slotData,
            singletonC.authClient(),
            orders,
            new app.orders.mapping.OrderListMapper(
                new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelperProvider.get()),
                new RemoteConfigReader(singletonC.remoteConfig())),
            new app.analytics.DeliveryTrackingEvent(),
            new PaymentFailedActionsImpl(
                new CustomerIdProvider(singletonC.apiClientFactory()), new CallCustomerCareEvent(), new ClickPayNowEvent()),
            singletonC.dispatcherProvider(),
            firebaseScreen,
            singletonC.logger(),
            new ErrorHandlerImpl(singletonC.connectivityHandler2(), singletonC.featureToggleHelper()),
            singletonC.featureToggleHelper());
      });
    }

    @Override
    public void inject(tt.OrderDetailsFragment fragment) {
      injectBaseFragment(fragment);
      // Plain field injection of the two cached repositories.
      fragment.ordersRepository = singletonC.ordersRepository();
      fragment.searchRepository = singletonC.searchRepository();
    }

    /** The collection journey's first step (delivery or collection), BookSlotActivity's book_slot_nav_graph start. */
    @Override
    public void injectBrateNixFragment(
        com.alrato.groceries.features.bookslot.collectionshoppingjourney.fragments.BrateNixFragment fragment) {
      injectBaseFragment(fragment);
      // Builds a new BrateNixViewModel for each selection, with the campaign finder, trolley
      // contents and checkout button state.
      fragment.viewModelAssistedFactory = selectedBrateNix -> new bratenix.BrateNixViewModel(
          selectedBrateNix,
          new app.christmas.ChristmasCampaignFinder(singletonC.campaigns()),
          new TrolleyContentsSource(singletonC.trolleyRepository()),
          new bookslot.collectionshoppingjourney.CheckoutButtonStateFactory(singletonC.featureToggleHelper()));
    }

    @Override
    public void injectDeliveryPickSlotFragment(
        com.alrato.groceries.features.bookslot.pick.fragments.DeliveryPickSlotFragment fragment) {
      injectBaseFragment(fragment);
      // Set through the fragment's setter, after the base services.
      fragment.setConnectivityHandler(singletonC.connectivityHandler2());
    }

    @Override
    public void injectCollectionPickSlotFragment(
        com.alrato.groceries.features.bookslot.pick.fragments.CollectionPickSlotFragment fragment) {
      injectBaseFragment(fragment);
      fragment.setConnectivityHandler(singletonC.connectivityHandler2());
    }

    @Override
    public void injectBookSlotDialog(bookslot3.BookSlotDialog dialog) {
      // The dialog is given only the logger.
      dialog.logger = singletonC.logger();
    }

    @Override
    public void injectBookSlotLoadingDialog(bookslot.dialog.BookSlotLoadingDialog dialog) {
      // The loading dialog is given only an error handler, new for each injection.
      dialog.errorHandler = singletonC.errorHandler();
    }

    /** The sort dialog (the Favourites tab's Sort). */
    @Override
    public void injectSearchSortDialogFragment(app.search.sort.SearchSortDialogFragment dialog) {
      // The sort dialog gets the logger, a new error handler and the shared connectivity handler
      // as its network availability.
      dialog.logger = singletonC.logger();
      dialog.errorHandler = singletonC.errorHandler();
      dialog.networkAvailability = singletonC.connectivityHandler2();
    }

    /** The collection journey's branch search (by location or postcode). */
    @Override
    public void injectBranchSuggestionsFragment(
        com.alrato.groceries.features.bookslot.rallanix.fragment.BranchSuggestionsFragment fragment) {
      injectBaseFragment(fragment);
      // Builds a new BranchSuggestionsViewModel for each shared view model, with branch search, a
      // postcode resolver and branch selection.
      fragment.viewModelAssistedFactory = sharedViewModel -> new app.branchsearch.BranchSuggestionsViewModel(
          sharedViewModel,
          new app.services.BranchSearch(singletonC.branchRepository()),
          new app.lanbevan.PostcodeResolver(singletonC.ordersRepository(), singletonC.customerRepository()),
          new app.selectbranch.SelectBranchAction(),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          singletonC.connectivityHandler2());
      // A supplier: each call makes a new BookSlotNavigator with the arguments null, null and
      // false.
      fragment.bookSlotManager = () -> new com.alrato.groceries.features.bookslot.BookSlotNavigator(null, null, false);
    }

    /** The address finder (search_user_address_fragment); its view models come from the Hilt map. */
    @Override
    public void injectSearchUserAddressFragment(
        com.alrato.groceries.features.searchuseraddress.search.SearchUserAddressFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The address finder's address-set page (address_set_fragment); its view model is the finder's, from the Hilt map. */
    @Override
    public void injectAddressSetFragment(
        com.alrato.groceries.features.searchuseraddress.search.addressset.AddressSetFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** The collection journey's branch finder: branches by postcode or town, or near the device. */
    @Override
    public void injectSearchBranchAddressFragment(
        com.alrato.groceries.features.bookslot.rallanix.fragment.SearchBranchAddressFragment fragment) {
      injectBaseFragment(fragment);
      rallanix.SearchBranchAddressMembers.injectCallback(fragment, (viewStateProvider, serviceType) ->
          new app.branchsearch.SearchBranchAddressViewModel(
              viewStateProvider,
              serviceType,
              new app.services.BranchSearch(singletonC.branchRepository()),
              new BranchFetcher(singletonC.branchRepository()),
              new LocationFetcher(new FusedLocationSource(LocationServices.getFusedLocationProviderClient(singletonC.context()))),
              new app.selectbranch.SelectBranchAction(),
              // Radius.DEFAULT's 3: shorter terms wait for more typing.
              new app.settings.SearchTermProcessor(3),
              singletonC.dispatcherProvider(),
              new app.permissions.LocationPermissionsSettings(),
              singletonC.connectivityHandler2()));
      // The same BookSlotNavigator supplier as BranchSuggestionsFragment's.
      rallanix.SearchBranchAddressMembers.injectViewModelProvider(fragment,
          () -> new com.alrato.groceries.features.bookslot.BookSlotNavigator(null, null, false));
    }

    /** The product list's filter and sort screen; its view model comes from the Hilt map. */
    @Override
    public void injectFilterFragment(productlist.FilterFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** promotion_nav_graph's start: a promotion's products; its view model comes from the Hilt map. */
    @Override
    public void injectPromotionFragment(
        com.alrato.groceries.features.productcatalogue.promotion.fragment.PromotionFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** incomplete_offers_nav_graph's start: the trolley's incomplete offers; its view models come from the Hilt map. */
    @Override
    public void injectValsaVikFragment(
        com.alrato.groceries.features.productcatalogue.valsavik.fragment.ValsaVikFragment fragment) {
      injectBaseFragment(fragment);
    }

    /** custom_aisles_nav_graph's start: a custom aisle's products; its view model comes from the Hilt map. */
    @Override
    public void injectCustomAislesFragment(
        com.alrato.groceries.features.productcatalogue.customaisles.fragment.CustomAislesFragment fragment) {
      // Only the error handler is set, through the fragment's setter.
      fragment.setErrorHandler(singletonC.errorHandler());
    }

    /** landing_screen: a trade-marked category's landing screen; its view model comes from the Hilt map. */
    @Override
    public void injectLandingScreenFragment(
        com.alrato.groceries.features.productcatalogue.ralvitro.LandingScreenFragment fragment) {
      injectBaseFragment(fragment);
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    /** categories_nav_graph's start; its view model comes from the Hilt map. */
    @Override
    public void injectCategoriesFragment(
        com.alrato.groceries.features.productcatalogue.categories.fragment.CategoriesFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectValtaViaFragment(com.alrato.groceries.features.valtavia.fragments.ValtaViaFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectValtaViaDetailsFragment(
        com.alrato.groceries.features.valtavia.fragments.ValtaViaDetailsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectRalteZoCardFragment(
        com.alrato.groceries.features.raltezo.membership.fragments.RalteZoCardFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectRalteZoLinkJoinLandingFragment(
        com.alrato.groceries.features.raltezo.nomembership.fragments.RalteZoLinkJoinLandingFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(
        com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments.LinkRalteZoCardFragment fragment) {
      injectBaseFragment(fragment);
      // Each injection builds its own factory through ralteZoCardViewModelFactory().
      app.linkcard.compose.LinkCardFragmentBindings.setLinkCardCallback(fragment, ralteZoCardViewModelFactory());
    }

    @Override
    public void inject(
        com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.fragments.JoinRalteZoFragment fragment) {
      injectBaseFragment(fragment);
      fragment.assistedFactory = ralteZoCardViewModelFactory();
    }

    @Override
    public void inject(
        com.alrato.groceries.features.raltezo.nomembership.success.fragments.RalteZoSuccessFragment fragment) {
      injectBaseFragment(fragment);
    }

    private app.raltezo.nomembership.RalteZoCardViewModel.Factory ralteZoCardViewModelFactory() {
      // A ViewModelC with no SavedStateHandle is made once per factory, only to reach accountApi()
      // and quaneTixSaver(); neither of those reads the handle.
      ViewModelC viewModelC = new ViewModelC(singletonC, null);
      return (operationType, navigationFlow, validators) -> {
            // Each view model gets one ContactAddressUpdater, shared by RegisterMembership and the
            // view model itself.
            CustomerRepository customers = singletonC.customerRepository();
            app.customer.address.ContactAddressUpdater contactAddressUpdater = new app.customer.address.ContactAddressUpdater(
                new app.customer.address.AddressSaver(customers, singletonC.logger()), customers, singletonC.logger());
            return new app.raltezo.nomembership.RalteZoCardViewModel(
                operationType,
                navigationFlow,
                validators,
                new registration.RegisterMembership(
                    customers, singletonC.membershipRepository(), contactAddressUpdater, singletonC.logger()),
                singletonC.dispatcherProvider(),
                new app.address6.AddressStateFactory(),
                contactAddressUpdater,
                new app.address.options.AddressOptionsUseCase(ServiceModule.Companion.provideBasketService(
                    singletonC.apiClientFactory(), singletonC.authenticationState(), singletonC.urlSource())),
                new customer.AddressListLoader(customers, singletonC.dispatcherProvider()),
                singletonC.newRelicRecorder(),
                singletonC.logger(),
                new app.loyalty.link.LinkRalteZoEvent(),
                new app.loyalty.link.RegisterForRalteZoEvent(),
                () -> singletonC.authClient().getState().getCustomerId(),
                new analytics.address.AddressEventTrackerImpl(
                    new analytics.address.AddAddressFormShownEvent(),
                    new analytics.address.EditAddressCompleteEvent(),
                    new analytics.address.AddAddressCompleteEvent(),
                    new analytics.address.EditAddressFormShownEvent(),
                    new analytics.address.ContactAddressChangedEvent(),
                    new analytics.address.AddressActionsBlockedEvent(),
                    new analytics.address.ViewAllAddressesEvent(),
                    new analytics.address.DeleteAddressEvent(),
                    new app.address3.ChooseAddressRoute()),
                new app.marketing4.QuaneTixDelegate(
                    new app.marketing3.ContentStatusResolver(),
                    new app.marketing3.UpdateQuaneTixUseCase(new app.marketing2.QuaneTixUpdater(viewModelC.accountApi())),
                    viewModelC.quaneTixSaver(),
                    singletonC.logger()));
      };
    }

    @Override
    public void injectProductFragment(com.alrato.groceries.features.product.main.fragments.ProductFragment fragment) {
      injectBaseFragment(fragment);
      // Each injection gets a new share receiver, plus the shared connectivity handler.
      fragment.shareBroadcastReceiver = new app.chooser.ChosenComponentReceiver();
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public void injectProductDetailsFragment(com.alrato.groceries.features.product.details.fragments.ProductDetailsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectProductIngredientsFragment(
        com.alrato.groceries.features.product.ingredients.fragments.ProductIngredientsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectDisclaimerFragment(com.alrato.groceries.features.product.disclaimer.fragments.DisclaimerFragment fragment) {
      injectBaseFragment(fragment);
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public void injectProductImageZoomFragment(
        com.alrato.groceries.features.product.image.activities.ProductImageZoomFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectProductNutritionFragment(
        com.alrato.groceries.features.product.nutrition.fragments.ProductNutritionFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectChangePasswordFragment(
        com.alrato.groceries.features.account.changepassword.fragments.ChangePasswordFragment fragment) {
      injectBaseFragment(fragment);
      fragment.setConnectivityHandler(singletonC.connectivityHandler2());
    }

    @Override
    public void injectChangeEmailFragment(
        com.alrato.groceries.features.account.changeemail.fragments.ChangeEmailFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectChangeEmailOrPasswordFragment(
        com.alrato.groceries.features.account.changeemailorpassword.fragments.ChangeEmailOrPasswordFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectAboutFragment(com.alrato.groceries.features.about.fragments.AboutFragment fragment) {
      injectBaseFragment(fragment);
      fragment.setConnectivityHandler(singletonC.connectivityHandler2());
    }

    @Override
    public void injectTermsAndConditionsFragment(com.alrato.termsandconditions.TermsAndConditionsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectFeedbackFragment(com.alrato.feedback.fragment.FeedbackFragment fragment) {
      injectBaseFragment(fragment);
      com.alrato.core.fragments.ViewModelDependencyInjector.setTracker(fragment, new webview.cookies.WebViewCookieHandler(singletonC.logger()));
      com.alrato.core.fragments.ViewModelDependencyInjector.setFormatter(fragment, new tracking2.RequestTracker(singletonC.logger()));
    }

    @Override
    public void injectSoftwareAcknowledgementsFragment(
        com.alrato.groceries.features.about.fragments.SoftwareAcknowledgementsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectCompanyInfoFragment(com.alrato.groceries.features.about.fragments.CompanyInfoFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectSearchFragment(com.alrato.groceries.features.search.fragments.SearchFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectSearchResultsFragment(
        com.alrato.groceries.features.search.activities.SearchResultsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(com.alrato.groceries.features.search.multisearch.activity.MultiSearchResultsFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectSearchResultsListFragment(productlist.SearchResultsListFragment fragment) {
      injectBaseFragment(fragment);
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public void injectOffersFragment(
        com.alrato.groceries.features.productcatalogue.offers.fragment.OffersFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void injectZendaZaLandingFragment(
        com.alrato.groceries.features.zendaza.landingpage.ZendaZaLandingFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(com.alrato.groceries.features.zendaza.experience.TorroZaFragment fragment) {
      injectBaseFragment(fragment);
      // The fragment's model is bound to a new ConflictInformationViewStateProvider through
      // TorroZaFragmentBinder.
      app.zendaza.di.TorroZaFragmentBinder.bindModel(fragment, new ConflictInformationViewStateProvider());
    }

    @Override
    public void injectEditContactDetailsFragment(
        com.alrato.groceries.features.account.editdetails.fragments.editcontactdetails.EditContactDetailsFragment fragment) {
      injectBaseFragment(fragment);
    }

    // The logger is shared, while the error handler and the New Relic recorder are new objects for
    // each fragment.
    private void injectBaseFragment(BaseFragment<?> fragment) {
      FragmentServicesInjector.setLogger(fragment, singletonC.logger());
      FragmentServicesInjector.setErrorHandler(fragment, singletonC.errorHandler());
      FragmentServicesInjector.setNewRelicRecorder(fragment, singletonC.newRelicRecorder());
    }

    @Override
    public void injectFragment(com.alrato.caldetia.presentation.shoppinglist.fragments.CaldeTiaShoppingListFragment fragment) {
      injectBaseFragment(fragment);
      // A new announcer over the system accessibility manager. The cast holds because
      // ACCESSIBILITY_SERVICE returns an AccessibilityManager.
      com.alrato.shoppinglist.AccessibilityBinder.setAccessibilityHelper(fragment,
          new app.accessibility.AccessibilityAnnouncer((android.view.accessibility.AccessibilityManager)
              singletonC.context().getSystemService(Context.ACCESSIBILITY_SERVICE)));
    }

    @Override
    public void injectFragment(GroceriesShoppingListFragment fragment) {
      injectBaseFragment(fragment);
      com.alrato.shoppinglist.AccessibilityBinder.setAccessibilityHelper(fragment,
          new app.accessibility.AccessibilityAnnouncer((android.view.accessibility.AccessibilityManager)
              singletonC.context().getSystemService(Context.ACCESSIBILITY_SERVICE)));
    }

    @Override
    public void injectFragment(LoginFragment fragment) {
      injectBaseFragment(fragment);
      // The connectivity handler is set as the login fragment's delegate through
      // FragmentFieldSetter.
      FragmentFieldSetter.assignFragmentDelegate(fragment, singletonC.connectivityHandler2());
    }

    // Nothing is written on this bottom sheet.
    @Override
    public void injectFragment(NortaBexBottomSheet fragment) {
    }

    // Nothing is written on this bottom sheet.
    @Override
    public void injectFragmentV2(MelbeLioBottomSheet bottomSheet) {
    }

    @Override
    public void inject(ValsaNiaFragment fragment) {
      fragment.logger = singletonC.logger();
      // Builds its own ErrorHandlerImpl with the same arguments that errorHandler() uses.
      fragment.errorHandler = new ErrorHandlerImpl(singletonC.connectivityHandler2(), singletonC.featureToggleHelper());
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public void inject(ValsaNiaAlertFragment fragment) {
      fragment.errorHandler = new ErrorHandlerImpl(singletonC.connectivityHandler2(), singletonC.featureToggleHelper());
      fragment.connectivityHandler = singletonC.connectivityHandler2();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder() {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
          // A new ViewWithFragmentC per build; the view passed to the builder is dropped.
          return new ViewWithFragmentC(FragmentC.this);
        }
      };
    }
  }

  /**
   * Holds only its activity component; no view-scoped bindings are defined.
   */
  static final class ViewC implements ViewComponent, dagger.hilt.internal.GeneratedComponent {
    final ActivityC activityC;

    ViewC(ActivityC activityC) {
      this.activityC = activityC;
    }
  }

  /**
   * Holds only its fragment component; no bindings scoped to the view are defined.
   */
  static final class ViewWithFragmentC implements ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    final FragmentC fragmentC;

    ViewWithFragmentC(FragmentC fragmentC) {
      this.fragmentC = fragmentC;
    }
  }

  /**
   * Collects the SavedStateHandle that Hilt passes for one view model and builds the ViewModelC
   * that reads it. The view-model lifecycle is accepted and dropped.
   */
  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private SavedStateHandle savedStateHandle;

    ViewModelCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // The ViewModelC captures whatever handle was set, or null if none was.
      return new ViewModelC(singletonC, savedStateHandle);
    }
  }

  /** Builds the view models that the Hilt view-model factory is asked for, each a fresh instance. */
  static final class ViewModelC extends ViewModelEntryPoints {
    final SingletonC singletonC;
    final SavedStateHandle savedStateHandle;

    ViewModelC(SingletonC singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilt on every call. Each value is a lambda, so a view model is built only when the
      // factory invokes the provider for its class. Every lambda captures this ViewModelC, so all
      // of them read the savedStateHandle of the view model being created.
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // Builds a new ScheduleViewModel, with a BookSlotCoordinator over the slot service, trolley,
      // favourites and customer repository, and a WorkManager jobs handler on the application
      // context.
      map.put(schedule.ScheduleViewModel.class, () -> new schedule.ScheduleViewModel(
          savedStateHandle,
          new AuthStateProvider(singletonC.authClient()),
          new app.booking.BookSlotCoordinator(
              singletonC.slotService(),
              singletonC.trolleyRepository(),
              new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
              singletonC.trolleyLoader(),
              new SlotBookingManager(singletonC.customerRepository()),
              new app.lastorder.ClearLastOrderBranch(singletonC.customerRepository()),
              singletonC.logger()),
          new app.analytics4.BookSlotEvent(),
          new app.analytics4.BookSlotErrorEvent(),
          new backgroundjobs.WorkManagerJobsHandler(singletonC.context()),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      // Builds a new LoadingBookSlotViewModel over a slot summary loader, with its own error
      // handler.
      map.put(valtavia.bookslot.LoadingBookSlotViewModel.class, () -> new valtavia.bookslot.LoadingBookSlotViewModel(
          new app.booking.SlotSummaryLoader(new SlotBookingManager(singletonC.customerRepository()), singletonC.customerRepository()),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          singletonC.errorHandler()));
      map.put(com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.CollectionPickSlotFragmentViewModel.class, () -> {
        // One messages store is shared by the finder and the dismisser, and one customer id
        // provider by the stored-customer check and the cache clearer.
        app.config3.ConfigurableMessagesStore messagesStore = new app.config3.ConfigurableMessagesStore(singletonC.context());
        CustomerIdProvider customerId = new CustomerIdProvider(singletonC.apiClientFactory());
        return new com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.CollectionPickSlotFragmentViewModel(
            savedStateHandle,
            singletonC.dispatcherProvider(),
            new app.services.BranchServices(new AppDependencies(singletonC.urlSource(),
                singletonC.searchRepositoryProvider.get(), singletonC.favouritesRepository(), singletonC.branchRepository())),
            singletonC.trolleyRepository(),
            new com.alrato.groceries.features.bookslot.pick.fragments.usecases.AxesInfoUseCase(
                singletonC.slotService(),
                new app.campaigns.CampaignProvider(singletonC.featureToggleHelper(), singletonC.campaigns()),
                singletonC.trolleyRepository()),
            new slot.offers.SlotDaysUseCase(singletonC.slotService()),
            new slot.offers.IxtaLorUseCase(singletonC.slotService()),
            new messages2.ConfigurableMessageFinder(messagesStore, singletonC.buildTypeHelper().versionName()),
            new messages2.MessageDismisser(messagesStore),
            new slot.offers.IxteZaFinder(
                singletonC.trolleyRepository(),
                RepositoryModule.Companion.provideRecipeService(singletonC.apiClientFactory(), singletonC.urlSource())),
            new app.analytics4.NavigateSlotGridEvent(),
            new FirebaseEventTracker(),
            new app.bramedor.ClickConfigurableMessageEvent(),
            new booking.slot.BookSlotSelectorRoute(),
            new analytics.address.AddressEventTrackerImpl(
                new analytics.address.AddAddressFormShownEvent(),
                new analytics.address.EditAddressCompleteEvent(),
                new analytics.address.AddAddressCompleteEvent(),
                new analytics.address.EditAddressFormShownEvent(),
                new analytics.address.ContactAddressChangedEvent(),
                new analytics.address.AddressActionsBlockedEvent(),
                new analytics.address.ViewAllAddressesEvent(),
                new analytics.address.DeleteAddressEvent(),
                new app.address3.ChooseAddressRoute()),
            new app.analytics4.SaverSlotShownEvent(),
            singletonC.logger(),
            singletonC.connectivityHandler2(),
            new app.session6.TradeEventMapper(singletonC.remoteConfig()),
            singletonC.featureToggleHelper(),
            new app.booking.ChristmasOrdersLoader(
                singletonC.ordersRepository(),
                new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelper())),
            new app.customer.sync.CustomerStoredChecker(singletonC.appSettings(), customerId),
            new app.customer.sync.CustomerCacheClearer(singletonC.appSettings(), customerId));
      });
      map.put(com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.DeliveryPickSlotFragmentViewModel.class, () -> {
        app.config3.ConfigurableMessagesStore messagesStore = new app.config3.ConfigurableMessagesStore(singletonC.context());
        CustomerIdProvider customerId = new CustomerIdProvider(singletonC.apiClientFactory());
        // The same parts as the collection view model, plus the ValtaVia status, refresh and
        // kill-switch use cases, the branch repository and the address summary loader.
        return new com.alrato.groceries.features.bookslot.pick.fragments.viewmodel.DeliveryPickSlotFragmentViewModel(
            savedStateHandle,
            singletonC.dispatcherProvider(),
            singletonC.trolleyRepository(),
            new com.alrato.groceries.features.bookslot.pick.fragments.usecases.AxesInfoUseCase(
                singletonC.slotService(),
                new app.campaigns.CampaignProvider(singletonC.featureToggleHelper(), singletonC.campaigns()),
                singletonC.trolleyRepository()),
            new slot.offers.SlotDaysUseCase(singletonC.slotService()),
            new slot.offers.IxtaLorUseCase(singletonC.slotService()),
            new messages2.ConfigurableMessageFinder(messagesStore, singletonC.buildTypeHelper().versionName()),
            new messages2.MessageDismisser(messagesStore),
            new slot.offers.IxteZaFinder(
                singletonC.trolleyRepository(),
                RepositoryModule.Companion.provideRecipeService(singletonC.apiClientFactory(), singletonC.urlSource())),
            new app.analytics4.NavigateSlotGridEvent(),
            new app.bramedor.ClickConfigurableMessageEvent(),
            new analytics.address.AddressEventTrackerImpl(
                new analytics.address.AddAddressFormShownEvent(),
                new analytics.address.EditAddressCompleteEvent(),
                new analytics.address.AddAddressCompleteEvent(),
                new analytics.address.EditAddressFormShownEvent(),
                new analytics.address.ContactAddressChangedEvent(),
                new analytics.address.AddressActionsBlockedEvent(),
                new analytics.address.ViewAllAddressesEvent(),
                new analytics.address.DeleteAddressEvent(),
                new app.address3.ChooseAddressRoute()),
            new FirebaseEventTracker(),
            new booking.slot.BookSlotSelectorRoute(),
            new app.analytics4.SaverSlotShownEvent(),
            singletonC.logger(),
            singletonC.connectivityHandler2(),
            new app.session6.TradeEventMapper(singletonC.remoteConfig()),
            singletonC.featureToggleHelper(),
            new app.booking.ChristmasOrdersLoader(
                singletonC.ordersRepository(),
                new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelper())),
            new app.customer.sync.CustomerStoredChecker(singletonC.appSettings(), customerId),
            new app.customer.sync.CustomerCacheClearer(singletonC.appSettings(), customerId),
            new ValtaViaStatusUseCase(singletonC.valtaViaRepository()),
            (app.url.EnvironmentUrls) singletonC.urlProvider(),
            singletonC.branchRepository(),
            new app.campaigns.AddressSummaryLoader(singletonC.customerRepository()),
            new app.valtavia.RefreshValtaViaUseCase(singletonC.valtaViaRepository()),
            new GetRemoteConfigValuesUseCase(singletonC.remoteConfig()),
            new app.valtavia.KillSwitchUseCase(singletonC.valtaViaRepository()),
            new analytics.outboundlink.OutboundLinkClickEvent(),
            new cyrinia.ValtaViaBannerEvents());
      });
      map.put(CollectionShoppingJourneyActivityViewModel.class, () -> new CollectionShoppingJourneyActivityViewModel(
          new TrolleyContentsSource(singletonC.trolleyRepository())));
      // The page size is read from the integer resource each time a FavouritesViewModel is
      // created.
      map.put(FavouritesViewModel.class, () -> new FavouritesViewModel(
          new Authenticator(singletonC.authClient()),
          new FavouritesStateReducer(),
          singletonC.context().getResources().getInteger(R.integer.default_content_request_page_size),
          new RefreshFavouriteCategories(
              new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
              singletonC.favouritesRepository(),
              singletonC.featureToggleHelper(),
              singletonC.logger()),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new WidgetViewAllClickEventTracker(),
          singletonC.logger(),
          singletonC.dispatcherProvider(),
          new ErrorHandlerImpl(singletonC.connectivityHandler2(), singletonC.featureToggleHelper()),
          savedStateHandle,
          singletonC.featureToggleHelper(),
          new OnboardingCardClickHandler(new ClickIconEvent())));
      // Built over the cached trolley repository only.
      map.put(FetchBrandsViewModel.class, () -> new FetchBrandsViewModel(singletonC.trolleyRepository()));
      map.put(ShowImpulseBuysViewModel.class, () -> new ShowImpulseBuysViewModel(singletonC.trolleyRepository()));
      // The Browse tab. The offers and meal-deal tiles sit at the grid positions the remote
      // config gives (taxonomy_offers_position, taxonomy_meal_deals_position).
      map.put(BrowseViewModel.class, () -> new BrowseViewModel(
          savedStateHandle,
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new OnboardingCardClickHandler(new ClickIconEvent()),
          new FirebaseMenuItemTracker(new FirebaseEventTracker()),
          singletonC.featureToggleHelper(),
          singletonC.authClient(),
          new CategoryImageResolver(singletonC.urlSource()),
          new GroceriesBrowseStateMapper(
              singletonC.featureToggleHelper(),
              new SlotCounter(() -> singletonC.remoteConfig().getPromptCount()),
              new FeatureSlotCounter(() -> singletonC.remoteConfig().getVersion(), singletonC.featureToggleHelper()),
              singletonC.logger()),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          new CategoryLoader(
              new CategoryByIdFetcher(singletonC.taxonomyRepository()),
              new BookedSlotOffers(
                  singletonC.searchRepository(), singletonC.customerRepository(), singletonC.previousOrderBranchIdProvider()),
              singletonC.remoteConfig()),
          new ShoppingListClickEvent(),
          new SearchBarClickedEvent(),
          new CategoryButtons(),
          new FenneLixClick()));
      // The amend-order banner of every BaseServiceActivity (HomeActivity among them).
      map.put(MelbeLioViewModel.class, () -> new MelbeLioViewModel(
          singletonC.trolleyRepository(),
          singletonC.checkoutStateFlow(),
          (DefaultDispatcherProvider) singletonC.dispatcherProvider(),
          new MelbeLioUseCase(
              singletonC.ordersRepository(),
              new SessionExpiryHandler(singletonC.authClient()),
              new AuthRefresher(singletonC.authClient()),
              new LogoutService(singletonC.authClient()),
              new SlotBookingManager(singletonC.customerRepository()),
              singletonC.trolleyRepository(),
              singletonC.logger()),
          new CancelMelbeLioUseCase(
              singletonC.ordersRepository(),
              new SessionExpiryHandler(singletonC.authClient()),
              new SlotBookingManager(singletonC.customerRepository()),
              singletonC.trolleyRepository(),
              new AuthRefresher(singletonC.authClient()),
              new LogoutService(singletonC.authClient()),
              singletonC.logger()),
          singletonC.melbeLioCutOffText(),
          new BeginOrderAmendEvent(),
          new AbandonOrderAmendEvent(),
          new ClickChangeSlotEvent(),
          singletonC.logger()));
      map.put(app.notes.viewmodel.NoteViewModelImpl.class, () -> new app.notes.viewmodel.NoteViewModelImpl(
          singletonC.trolleyRepository(), savedStateHandle));
      // Built from the saved state handle, new favourites use cases and the shared repositories,
      // with its own failure reporter.
      map.put(SyteLorConflictsViewModel.class, () -> new SyteLorConflictsViewModel(
          savedStateHandle,
          new SyteLorMapper(),
          new AddProductFailureReporter(new FailedToAddEvent()),
          new ViewSimilarEvent(),
          singletonC.featureToggleHelper(),
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          new ObserveFavourites(singletonC.favouritesRepository()),
          new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          singletonC.trolleyLoader(),
          singletonC.rxSchedulers(),
          singletonC.dispatcherProvider(),
          singletonC.trolleyActionsHandler(),
          new AddToWishlistEvent(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2()));
      // The launch screen: decides where the app goes first (home, or the get-started prompts).
      // HomeActivity's own view model: tabs, deep links, sign-in events and the scan-and-go entry.
      map.put(HomeActivityViewModel.class, () -> new HomeActivityViewModel(
          new SignInActionHandler(
              new SignInClickedEvent(), new CreateAccountLinkClickedEvent(), singletonC.featureToggleHelper()),
          new HomeDeepLinkHandler(
              new SharedPreferencesStore(singletonC.context(), SingletonC.CALDETIA_PREFERENCES), singletonC.logger()),
          singletonC.featureToggleHelper(),
          savedStateHandle,
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          singletonC.entryPointPermissionVerifier(),
          new StartNewShopEvent(),
          new RestoreActiveShopEvent(),
          new AddressPromptFlow(singletonC.customerRepository(), singletonC.authClient()),
          new OrderWarningFlow(singletonC.ordersRepository()),
          singletonC.caldeTiaShopRepository(),
          new BranchShopUserProperties(new SpgBranchIdTracker(), new SpgShopIdTracker()),
          new ShortcutClickEvent(),
          new ClickBottomTabEvent(),
          singletonC.newRelicRecorder(),
          singletonC.logger(),
          registrationEventLogger(),
          new NortaBexHandler(
              singletonC.trolleyRepository(),
              new SlotPromptConfigProvider(singletonC.remoteConfig()),
              singletonC.appSessionFlags(),
              singletonC.appSessionFlags(),
              singletonC.customerRepository(),
              new AddItemsNortaBexTriggerTracker(),
              singletonC.dispatcherProvider(),
              singletonC.logger()),
          new ValtaViaStatusUseCase(singletonC.valtaViaRepository()),
          new RefreshValtaViaUseCase(singletonC.valtaViaRepository()),
          new GetRemoteConfigValuesUseCase(singletonC.remoteConfig())));
      // The launcher shortcuts' click events: the offers screen's (ProductCatalogueActivity) and the loyalty card's.
      map.put(app.categories2.ShortcutViewModel.class, () -> new app.categories2.ShortcutViewModel(new ShortcutClickEvent()));
      // A new ShortcutsViewModel holding a new click event.
      map.put(shortcuts.ShortcutsViewModel.class, () -> new shortcuts.ShortcutsViewModel(new ShortcutClickEvent()));
      // The Scan & Go shopping list (CaldeTiaShoppingListFragment): the same list, with its top bar's state.
      map.put(app.shoppinglist3.ShoppingListViewModel.class, () -> new app.shoppinglist3.ShoppingListViewModel(
          savedStateHandle,
          singletonC.shoppingListRepositoryProvider.get(),
          singletonC.dispatcherProvider(),
          new analytics5.EventFactory(),
          new app.eligibility.NetworkStatusProvider(singletonC.networkStatusMonitorProvider.get()),
          singletonC.featureToggleHelper()));
      // The shopping lists screen (GroceriesShoppingListFragment) with its onboarding tooltips.
      map.put(app.shoppinglist.onboarding.ShoppingListOnboardingViewModel.class,
          () -> new app.shoppinglist.onboarding.ShoppingListOnboardingViewModel(
              savedStateHandle,
              singletonC.shoppingListRepositoryProvider.get(),
              new analytics5.EventFactory(),
              singletonC.tooltipOnboardingInteractor(),
              singletonC.featureToggleHelper(),
              singletonC.dispatcherProvider(),
              new app.shoppinglist.onboarding2.OnboardingSteps()));
      // NorlaBexActivity's get-started prompts: notifications, in-store mode, then sign-in.
      map.put(app.prompts2.PromptViewModel.class, () -> new app.prompts2.PromptViewModel(
          savedStateHandle,
          singletonC.featureToggleHelper(),
          singletonC.appSettings(),
          singletonC.appSettings(),
          new AuthStateProvider(singletonC.authClient()),
          new analytics.onboarding.AllowNotificationsClickedEvent(),
          new analytics.onboarding.SkipNotificationsClickedEvent(),
          new analytics.onboarding.AllowInStoreModeClickedEvent(),
          new analytics.onboarding.SkipInStoreModeClickedEvent(),
          new analytics.onboarding.LaunchSignInClickEvent(),
          singletonC.nearbyBranchFinder(),
          singletonC.coroutineScopeProvider.get()));
      // The page size comes from PageSizeModule on the context.
      map.put(app.search.paging.SearchResultsViewModel.class, () -> new app.search.paging.SearchResultsViewModel(
          singletonC.featureToggleHelper(), app.di2.PageSizeModule.INSTANCE.defaultContentPageSize(singletonC.context())));
      // The cookies URL is read once, when the view model is created.
      map.put(app.privacysettings.PrivacySettingsViewModel.class, () -> new app.privacysettings.PrivacySettingsViewModel(
          new app.privacy.settings2.PrivacySettingsApplier(singletonC.privacySettingsRepositoryProvider.get()),
          new app.privacy.settings2.PrivacySettingsFetcher(singletonC.privacySettingsRepositoryProvider.get()),
          new ConsentChecker(singletonC.context(), singletonC.privacySettingsRepositoryProvider.get(),
              singletonC.featureToggleHelper()),
          singletonC.urlProvider().getWebsiteCookiesUrl(),
          new privacy.PrivacySettingsMapper()));
      // RegistrationActivity's navigation view model (the branch check of the entered postcode).
      map.put(app.onboarding4.FulfilmentCheckViewModel.class, () -> new app.onboarding4.FulfilmentCheckViewModel(
          singletonC.authClient(),
          new registration.GetGetStartedOnboardingVariant(singletonC.remoteConfig()),
          singletonC.featureToggleHelper(),
          singletonC.branchRepository(),
          singletonC.rxSchedulers(),
          new app.analytics.events7.SignUpEvent()));
      // Registration's account step: creates the account and signs in, then saves the address and
      // the marketing choices.
      map.put(flags2.RegistrationAccountDetailsViewModel.class, () -> new flags2.RegistrationAccountDetailsViewModel(
          quaneTixSaver(),
          new app.customer.address.RegisterNewAccountUseCase(
              singletonC.customerRepository(),
              accountApi(),
              singletonC.authClient(),
              singletonC.featureToggleHelper(),
              singletonC.logger()),
          new app.customer.address.CacheClearer(singletonC.appSessionFlags()),
          singletonC.logger(),
          singletonC.connectivityHandler2()));
      // The My Account screen: the customer's name and memberships, the account menu and sign-in.
      map.put(account.MyAccountFragmentViewModel.class, () -> {
        // One customer repository reference feeds the membership fetcher, the details source, the
        // address prompt and the view model.
        CustomerRepository customers = singletonC.customerRepository();
        return new account.MyAccountFragmentViewModel(
            new MembershipInfoFetcher(customers, singletonC.membershipRepository(), singletonC.logger()),
            new CustomerDetailsSource(customers),
            new AuthStateProvider(singletonC.authClient()),
            new LogoutService(singletonC.authClient()),
            singletonC.dispatcherProvider(),
            new account.AccountMenuFactory(
                new CustomerIdProvider(singletonC.apiClientFactory()),
                singletonC.urlProvider(),
                singletonC.featureToggleHelper(),
                new registration.GetGetStartedOnboardingVariant(singletonC.remoteConfig())),
            customers,
            singletonC.membershipRepository(),
            new accountactions.AccountClickActions(
                new CreateAccountLinkClickedEvent(),
                new orderevents.MyOrdersClickedEvent(),
                new analytics.outboundlink.OutboundLinkClickEvent(),
                new events.RequestPlasticCardClickEvent(),
                new app.analytics.events.MenuEvents(),
                new FirebaseEventTracker(),
                singletonC.urlProvider()),
            new SignInActionHandler(
                new SignInClickedEvent(), new CreateAccountLinkClickedEvent(), singletonC.featureToggleHelper()),
            new AddressPromptFlow(customers, singletonC.authClient()),
            new OrderWarningFlow(singletonC.ordersRepository()),
            new ClickFeedbackEvent(),
            new app.analytics.onboarding.NewUserOnboardingAccountClickEvent(),
            new app.account4.SessionIdProvider(singletonC.appSettings()),
            new ValtaViaStatusUseCase(singletonC.valtaViaRepository()),
            new RefreshValtaViaUseCase(singletonC.valtaViaRepository()),
            new app.valtavia.KillSwitchUseCase(singletonC.valtaViaRepository()),
            singletonC.logger(),
            singletonC.coroutineScopeProvider.get(),
            new GetRemoteConfigValuesUseCase(singletonC.remoteConfig()),
            singletonC.featureToggleHelper(),
            registrationEventLogger());
      });
      // The marketing preferences screen: the choices are checked, saved through the account API and tracked.
      map.put(com.alrato.groceries.features.account.quanetix.fragments.QuaneTixViewModelImpl.class,
          () -> new com.alrato.groceries.features.account.quanetix.fragments.QuaneTixViewModelImpl(
              singletonC.urlSource(),
              new app.marketing4.QuaneTixDelegate(
                  new app.marketing3.ContentStatusResolver(),
                  new app.marketing3.UpdateQuaneTixUseCase(new app.marketing2.QuaneTixUpdater(accountApi())),
                  quaneTixSaver(),
                  singletonC.logger())));
      // Builds a new AddAddressViewModel over an address saver, the branch repository and a new
      // error handler.
      map.put(addaddress.AddAddressViewModel.class, () -> new addaddress.AddAddressViewModel(
          new app.customer.address.AddressSaver(singletonC.customerRepository(), singletonC.logger()),
          singletonC.branchRepository(),
          singletonC.dispatcherProvider(),
          singletonC.errorHandler(),
          singletonC.logger()));
      // Builds a new AddressEditViewModel over the saved state handle and an address repository
      // manager.
      map.put(app.addressedit.AddressEditViewModel.class, () -> new app.addressedit.AddressEditViewModel(
          savedStateHandle,
          new app.customer.address.AddressRepositoryManager(
              singletonC.customerRepository(), singletonC.dispatcherProvider(), singletonC.logger())));
      // One customer repository reference feeds the fetcher, manager, saver, deleter and details
      // source.
      map.put(app.dalrara.DalraRaViewModel.class, () -> {
        CustomerRepository customers = singletonC.customerRepository();
        return new app.dalrara.DalraRaViewModel(
            new MembershipInfoFetcher(customers, singletonC.membershipRepository(), singletonC.logger()),
            new app.address.options.AddressOptionsUseCase(ServiceModule.Companion.provideBasketService(
                singletonC.apiClientFactory(), singletonC.authenticationState(), singletonC.urlSource())),
            new app.customer.address.AddressRepositoryManager(customers, singletonC.dispatcherProvider(), singletonC.logger()),
            new app.customer.address.AddressSaver(customers, singletonC.logger()),
            new app.address.options.AddressDeleter(customers),
            new app.address6.AddressStateFactory(),
            singletonC.dispatcherProvider(),
            customers,
            singletonC.logger(),
            singletonC.connectivityHandler2(),
            new analytics.address.AddressEventTrackerImpl(
                new analytics.address.AddAddressFormShownEvent(),
                new analytics.address.EditAddressCompleteEvent(),
                new analytics.address.AddAddressCompleteEvent(),
                new analytics.address.EditAddressFormShownEvent(),
                new analytics.address.ContactAddressChangedEvent(),
                new analytics.address.AddressActionsBlockedEvent(),
                new analytics.address.ViewAllAddressesEvent(),
                new analytics.address.DeleteAddressEvent(),
                new app.address3.ChooseAddressRoute()),
            new CustomerDetailsSource(customers));
      });
      // The notifications permission screen: the permission's result and the screen's analytics.
      map.put(allownotifications.AllowNotificationsViewModel.class, () -> new allownotifications.AllowNotificationsViewModel(
          new PushPermissionHandler(new NotificationEnableProperty(), singletonC.pushHelper()),
          notificationAnalyticsTracker()));
      map.put(product.reviews.ReviewsViewModel.class, () -> {
        // One review service is shared by the product review fetcher and the review list fetcher.
        reviews.ReviewService reviewService = new reviews.BazaarvoiceReviewService(singletonC.context());
        return new product.reviews.ReviewsViewModel(
            savedStateHandle,
            new reviews2.ProductReviewFetcher(reviewService),
            new reviews2.ReviewListFetcher(reviewService),
            new app.product.lookup.ProductDetailLoader(singletonC.searchRepository()),
            new app.reviews.state.ReviewsStateFactory(singletonC.connectivityHandler2()),
            singletonC.dispatcherProvider(),
            singletonC.logger());
      });
      // The sign-in screens' contact address step (OAuthNavHost's ContactAddressRoute).
      map.put(identity.registration.ui.RegistrationViewModel2.class, () -> {
        // A new registration repository for this view model, shared by its items fetcher, status
        // fetcher and submitter.
        app.customer.CustomerDataSource registration = singletonC.registrationAddressRepository();
        return new identity.registration.ui.RegistrationViewModel2(
            registrationEventLogger(),
            new app.branch.availability.RegistrationItemsFetcher(registration),
            new app.branch.availability.RegistrationStatusFetcher(registration),
            new app.branch.availability.ContentValidator(),
            new app.branch.availability.PhoneNumberValidator(singletonC.dispatcherProvider()),
            new app.branch.availability.BranchAvailabilityChecker(
                new app.branch.availability.PostcodeValidator(),
                singletonC.branchRepository(),
                singletonC.dispatcherProvider()),
            new app.branch.availability.DeliveryTypeResolver(),
            new app.branch.availability.RegistrationSubmitter(registration, singletonC.customerRepository()),
            singletonC.logger());
      });
      // The sign-in screens' registration confirmation (RegistrationConfirmationRoute): the saved contact address.
      map.put(identity.registration.ui.RegistrationViewModel.class, () -> new identity.registration.ui.RegistrationViewModel(
          new app.branch.availability.AddressWithContactFetcher(singletonC.registrationAddressRepository())));
      // The TalveRa config provider updates its state through the factory.
      map.put(com.alrato.identity.authentication.ui.OAuthFlowViewModel.class, () -> new com.alrato.identity.authentication.ui.OAuthFlowViewModel(
          singletonC.authClient(),
          new app.customer5.CustomerContactChecker(singletonC.customerRepository(), singletonC.authClient()),
          singletonC.logger(),
          registrationEventLogger(),
          new talvera.TalveRaConfigProviderImpl(new app.account4.TalveRaStateUpdater(singletonC.apiClientFactory()))));
      map.put(app.environment.EnvironmentViewModel.class, () -> new app.environment.EnvironmentViewModel(singletonC.urlSource()));
      // The verification email sender goes through a new account API.
      map.put(login.LoginViewModel.class, () -> new login.LoginViewModel(
          singletonC.authClient(),
          new app.account4.VerificationEmailSender(accountApi()),
          singletonC.dispatcherProvider(),
          new CreateAccountLinkClickedEvent(),
          new FirebaseEventTracker(),
          singletonC.logger(),
          new ErrorHandlerImpl(singletonC.connectivityHandler2(), singletonC.featureToggleHelper())));
      map.put(app.forgottenpassword.ForgottenPasswordViewModel.class, () -> new app.forgottenpassword.ForgottenPasswordViewModel(
          new forgotten.password.ForgottenPasswordSendLink(),
          new forgotten.password.ForgottenPasswordCallSupport(),
          new app.account4.VerificationEmailSender(accountApi()),
          singletonC.logger()));
      map.put(talrolor.TalroLor.class, () -> new talrolor.TalroLor(
          new LogoutService(singletonC.authClient()),
          new app.account4.PasswordResetter(accountApi()),
          new forgotten.password.ForgottenPasswordReset(),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      // The saved payment cards, from the payment orchestration service.
      map.put(app.payment5.PaymentCardViewModel.class, () -> {
        // One card repository serves both the view model and its fetcher, and the auth state is
        // read through authenticationState().
        payment.PaymentCardRepository cards = RepositoryModule.Companion.providePaymentCardRepository(
            singletonC.apiClientFactory(), singletonC.urlSource(), singletonC.authenticationState());
        return new app.payment5.PaymentCardViewModel(
            cards,
            singletonC.dispatcherProvider(),
            new ui.payment.PaymentCardStyleMapper(),
            new payment.cards.PaymentCardDelete(),
            new app.payment6.PaymentCardFetcher(cards),
            singletonC.logger(),
            singletonC.connectivityHandler2());
      });
      // The notification prompt checker receives appSettings() twice, for two of its parameters.
      map.put(SplashViewModel.class, () -> new SplashViewModel(
          savedStateHandle,
          new NotificationPromptChecker(
              singletonC.featureToggleHelper(), singletonC.appSettings(), singletonC.appSettings()),
          singletonC.remoteConfig(),
          new SuppressionChecker(new TrolleyObserver(singletonC.trolleyRepository()), singletonC.getBookedSlot()),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      // Every AuthenticatedActivity's payment-failure prompt and notification-permission result.
      map.put(PaymentFailureViewModel.class, () -> new PaymentFailureViewModel(
          new CachedOrderRemover(singletonC.appSettings()),
          new ModalOpenedEvent(),
          new ModalClosedEvent(),
          new PaymentFailedActionsImpl(
              new CustomerIdProvider(singletonC.apiClientFactory()), new CallCustomerCareEvent(), new ClickPayNowEvent()),
          new PushPermissionHandler(new NotificationEnableProperty(), singletonC.pushHelper()),
          singletonC.dispatcherProvider(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      map.put(app.valsania.ValsaNiaViewModel.class, () -> {
        // One confirmation mapper is shared by the use case and postCheckoutDataRefresh, and one
        // order id provider by the amend interactor and the data loader.
        app.order.confirmation.OrderConfirmationMapper confirmations = new app.order.confirmation.OrderConfirmationMapper();
        CustomerOrderIdProvider orderIds = new CustomerOrderIdProvider(singletonC.authClient());
        return new app.valsania.ValsaNiaViewModel(
            new app.checkout2.OrderConfirmationUseCase(
                new TrolleyContentsSource(singletonC.trolleyRepository()),
                singletonC.ordersRepository(),
                postCheckoutDataRefresh(confirmations),
                confirmations),
            singletonC.dispatcherProvider(),
            new CheckoutEventFactory(),
            new app.checkout.amend.ValsaNiaPurchaseTracker(
                new app.checkout.analytics.PurchaseEvent(),
                new app.checkout.analytics.EcommercePurchaseEvent(),
                new app.checkout.analytics.AnalyticsEventLogger(
                    new GroceriesAnalyticsClient(singletonC.apiClientFactory().createService(
                        CitrusAdApi.class, UrlSourceKt.getHelpUrl(singletonC.urlSource()))),
                    singletonC.buildInfo()),
                new CustomerDetailsSource(singletonC.customerRepository())),
            new app.checkout.amend.CheckoutAmendInteractor(
                singletonC.trolleyRepository(), orderIds,
                new app.checkout.amend.BeginCheckoutTracker(new app.checkout.analytics.BeginCheckoutEvent()),
                new app.checkout.analytics.AddPaymentInfoEvent(),
                new app.checkout.analytics.ClickConfirmCheckoutEvent()),
            new app.checkout.amend.CheckoutDataLoader(
                singletonC.ordersRepository(), singletonC.trolleyRepository(), orderIds, singletonC.dispatcherProvider()),
            singletonC.logger(),
            singletonC.connectivityHandler2());
      });
      map.put(evbetec.EvbeTecViewModel.class, () -> {
        // As for ValsaNia, each view model gets one mapper and one order id provider.
        app.order.confirmation.OrderConfirmationMapper confirmations = new app.order.confirmation.OrderConfirmationMapper();
        CustomerOrderIdProvider orderIds = new CustomerOrderIdProvider(singletonC.authClient());
        return new evbetec.EvbeTecViewModel(
            singletonC.authClient(),
            singletonC.dispatcherProvider(),
            postCheckoutDataRefresh(confirmations),
            new ralrinex.ForgottenFavouritesAvailability(new ralrinex.ForgottenFavouritesFetcher(singletonC.searchRepository())),
            singletonC.ordersRepository(),
            singletonC.buildTypeHelper(),
            singletonC.featureToggleHelper(),
            (app.url.EnvironmentUrls) singletonC.urlProvider(),
            forgottenfavourites.ForgottenFavouritesViewModel.PAGE_SIZE,
            new app.checkout.amend.BeginCheckoutTracker(new app.checkout.analytics.BeginCheckoutEvent()),
            new app.checkout.amend.CheckoutDataLoader(
                singletonC.ordersRepository(), singletonC.trolleyRepository(), orderIds, singletonC.dispatcherProvider()),
            orderIds,
            singletonC.logger());
      });
      // The booked-slot banner of every BaseServiceActivity; HomeFragment shares the activity's.
      map.put(BookedSlotViewModel.class, () -> new BookedSlotViewModel(
          singletonC.checkoutStateFlow(),
          singletonC.authClient(),
          singletonC.dispatcherProvider(),
          new SlotBookingManager(singletonC.customerRepository()),
          new TrolleyLineRemover(singletonC.trolleyRepository()),
          new LogoutService(singletonC.authClient()),
          new AddProductFailureReporter(new FailedToAddEvent()),
          new FeedbackDateUpdater(singletonC.sessionPropertiesRepository()),
          new SuspendingCacheClearer(singletonC.appSettings()),
          new CacheClearer(singletonC.appSessionFlags()),
          new AuthStateProvider(singletonC.authClient()),
          singletonC.melbeLioCutOffText(),
          singletonC.featureToggleHelper(),
          new CheckoutEventFactory(),
          new ClickFeedbackEvent(),
          new AddItemsNortaBexClickTracker(),
          new AddItemsNortaBexShownTracker(),
          singletonC.logger()));
      // Built over the cached trolley repository, the auth client and the feature toggles.
      map.put(TrolleyPresenter.class, () -> new TrolleyPresenter(
          singletonC.trolleyRepository(), singletonC.authClient(), singletonC.featureToggleHelper()));
      // The Loyalty hub tab (LoyaltyHubFragment): membership state, tab badge and theme; its URL
      // opens are reported through the hub's analytics presenter.
      map.put(hub.navigation.LoyaltyHubViewModel.class, () -> new hub.navigation.LoyaltyHubViewModel(
          new app.usecase.GetMembershipsInformationFlow(
              new MembershipInfoFetcher(
                  singletonC.customerRepository(), singletonC.membershipRepository(), singletonC.logger()),
              singletonC.membershipRepository(),
              singletonC.authClient()),
          singletonC.authClient(),
          singletonC.featureToggleHelper(),
          new app.hub.HubViewStateFactory(),
          rewardsHubPresenter(),
          new app.usecase.ObserveBrimeRixMembership(singletonC.authClient(), singletonC.appSettings()),
          singletonC.logger()));
      // The Loyalty hub's membership check; the login state is read on each check.
      map.put(app.membership.MembershipViewModel.class, () -> new app.membership.MembershipViewModel(
          new MembershipInfoFetcher(
              singletonC.customerRepository(), singletonC.membershipRepository(), singletonC.logger()),
          () -> singletonC.authClient().getState(),
          singletonC.logger()));
      // The membership sign-up's preselected address (the signed-out Loyalty hub's benefits screen).
      map.put(membership.CustomerAddressViewModel.class,
          () -> new membership.CustomerAddressViewModel(singletonC.customerRepository()));
      // The sort dialog's analytics (SearchSortDialogFragment).
      map.put(search6.SortProductsViewModel.class,
          () -> new search6.SortProductsViewModel(savedStateHandle, new search.analytics.events.SortEvent()));
      // The product list's filter and sort screen (FilterFragment, in FilterActivity).
      map.put(app.productlist2.FilterSortViewModel.class, () -> new app.productlist2.FilterSortViewModel(
          savedStateHandle,
          new search.analytics.events.FilterEvent(),
          new search.analytics.events.SortEvent(),
          singletonC.dispatcherProvider(),
          (filterData, sort, sortMap, categoryId, onClearAll) -> new app.search.filter2.SearchFilterPresenter(
              filterData, sort, sortMap, categoryId, onClearAll, new app.search.filters.SearchFilterMapper()),
          singletonC.logger()));
      // A promotion's products (PromotionFragment; ProductListFragment finds it as its store owner's).
      map.put(app.brireza.BrireZaViewModel.class, () -> new app.brireza.BrireZaViewModel(
          savedStateHandle,
          singletonC.featureToggleHelper(),
          new app.promotion.PromotionHelper(),
          app.di2.PageSizeModule.INSTANCE.defaultContentPageSize(singletonC.context())));
      // The trolley's incomplete offers, one at a time (ValsaVikFragment), and the offers its changes complete.
      map.put(app.valsavik.ValsaVikViewModel.class, () -> new app.valsavik.ValsaVikViewModel(
          singletonC.featureToggleHelper(), savedStateHandle, singletonC.trolleyRepository()));
      // The categories screen (categories_nav_graph's start): a category's children, offers and toolbar.
      map.put(app.categories2.CategoriesViewModel.class, () -> new app.categories2.CategoriesViewModel(
          savedStateHandle,
          new app.categories.CategoriesScreenMapper(singletonC.featureToggleHelper()),
          new CategoryImageResolver(singletonC.urlSource()),
          new app.category.CategoryInfoLoader(
              new CategoryByIdFetcher(singletonC.taxonomyRepository()),
              new BookedSlotOffers(
                  singletonC.searchRepository(), singletonC.customerRepository(), singletonC.previousOrderBranchIdProvider()),
              singletonC.dispatcherProvider(),
              singletonC.logger()),
          singletonC.logger(),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          singletonC.featureToggleHelper(),
          new OnboardingCardClickHandler(new ClickIconEvent()),
          new FirebaseMenuItemTracker(new FirebaseEventTracker())));
      // Scan & Go's confirm-location screen: the branch, the membership check and the new shop.
      map.put(app.confirmlocation.ConfirmLocationViewModel.class, () -> new app.confirmlocation.ConfirmLocationViewModel(
          savedStateHandle,
          new app.branch3.BranchFetcher(singletonC.dispatcherProvider(), singletonC.branchRepository()),
          new MembershipInfoFetcher(singletonC.customerRepository(), singletonC.membershipRepository(), singletonC.logger()),
          new analytics.events.CaldeTiaStartEvent(),
          new analytics.events.ChangeBranchEvent(),
          new BranchShopUserProperties(new SpgBranchIdTracker(), new SpgShopIdTracker()),
          new pelvetra.PelveTraSync(singletonC.daldeRiaStoreProvider.get()),
          new CaldeTiaTalveRaRepository(
              singletonC.talveRaEventsProvider.get(), singletonC.dispatcherProvider(), singletonC.logger()),
          new app.shop.usecases.GetShopIdUseCase(singletonC.caldeTiaShopRepository()),
          new app.shop.usecases.GetBranchIdUseCase(singletonC.caldeTiaShopRepository()),
          new app.shop.usecases.ValidateBranchUseCase(singletonC.caldeTiaShopRepository()),
          singletonC.logger(),
          singletonC.newRelicRecorder()));
      // Scan & Go's inform-location screen: the device's location and the branches near it.
      map.put(app.location.inform.AlteNoViewModel.class, () -> new app.location.inform.AlteNoViewModel(
          new app.analytics14.LocationMethodChosenEvent(),
          new LocationFetcher(new FusedLocationSource(LocationServices.getFusedLocationProviderClient(singletonC.context()))),
          new BranchFetcher(singletonC.branchRepository()),
          new app.permissions.LocationPermissionsSettings(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      // Scan & Go's end-of-transaction scanner; the view model shuts its camera executor down when cleared.
      map.put(caldetia.QuadeVoViewModel.class, () -> new caldetia.QuadeVoViewModel(
          new app.eligibility.EndOfTransactionResolver(),
          singletonC.logger(),
          singletonC.newRelicRecorder(),
          singletonC.buildTypeHelperProvider.get(),
          java.util.concurrent.Executors.newSingleThreadExecutor()));
      map.put(caldetia.trolley.ui.TrolleyViewModel.class, () -> {
        // The cached manager is passed to the view model and to its reloader, refresher, totals
        // and trolley use cases.
        app.caldetia.shop.CaldeTiaTrolleyManager trolley = singletonC.caldeTiaTrolleyManager();
        return new caldetia.trolley.ui.TrolleyViewModel(
            savedStateHandle,
            new PelveTraCheck(singletonC.daldeRiaStoreProvider.get()),
            new app.trolley.TrolleyQuantityMapper(),
            new app.audio.SoundPlayer(new app.audio2.SoundPlayer(singletonC.context())),
            new app.analytics.events2.AddToCartEvent(),
            new app.analytics.events2.RemoveFromCartEvent(),
            new app.analytics.events2.SpgBusinessRuleExceptionEvent(),
            new app.analytics.events2.CheckoutInitiateEvent(),
            trolley,
            new app.shop.usecases.ClearShopUseCase(singletonC.caldeTiaShopRepository()),
            new app.eligibility.NetworkStatusProvider(singletonC.networkStatusMonitorProvider.get()),
            new BranchShopUserProperties(new SpgBranchIdTracker(), new SpgShopIdTracker()),
            new trolley7.TrolleyReloader(trolley),
            new trolley7.TrolleyRefresher(trolley),
            new trolley5.GetTrolleyTotals(trolley),
            new app.eligibility.ShopSessionChecker(singletonC.caldeTiaShopRepository()),
            singletonC.connectivityMonitorProvider.get(),
            new caldetia.events.ConnectionLostEvent(),
            new caldetia.events.ConnectionRestoredEvent(),
            new app.eligibility.FreeHotDrinkChecker(
                new app.shop.usecases.GetBranchIdUseCase(singletonC.caldeTiaShopRepository()),
                new app.eligibility.RemoteStringSource(singletonC.remoteConfig()),
                singletonC.logger()),
            new app.pelvetra.PelveTraStatus(singletonC.daldeRiaStoreProvider.get()),
            new app.customer2.FirstNameFlowProvider(singletonC.customerRepository()),
            new trolley5.GetTrolley(trolley));
      });
      // The barcode cache lives in the app's cache directory.
      map.put(app.caldetia.CompleteShopViewModel.class, () -> new app.caldetia.CompleteShopViewModel(
          savedStateHandle,
          new caldetia.barcode.CaldeTiaCheckoutUseCase(singletonC.caldeTiaShopRepository()),
          new caldetia.barcode.BarcodeImageUseCase(new app.barcode2.BarcodeCacheRepository(
              new app.barcode2.BarcodeCache(singletonC.context().getCacheDir().getPath(), singletonC.dispatcherProvider()),
              new app.barcode2.BarcodeRenderer(),
              singletonC.dispatcherProvider())),
          new caldetia.shop.CaldeTiaShopStatusFetcher(singletonC.caldeTiaShopRepository()),
          new customer.usecase.PelveTraCheck(singletonC.daldeRiaStoreProvider.get()),
          new customer.usecase.PelveTraRefresh(singletonC.daldeRiaStoreProvider.get()),
          new app.shop.usecases.ClearShopUseCase(singletonC.caldeTiaShopRepository()),
          new app.analytics13.BeginCheckoutEvent(),
          new app.analytics13.ViewCompletedShopEvent(),
          new StartNewShopEvent(),
          new valnolor.CaldeTiaExitEvent(),
          new BranchShopUserProperties(new SpgBranchIdTracker(), new SpgShopIdTracker()),
          singletonC.dispatcherProvider(),
          new app.shop.usecases.GetShopIdUseCase(singletonC.caldeTiaShopRepository()),
          new app.shop.usecases.GetEndOfTransactionBarcodeUseCase(singletonC.caldeTiaShopRepository()),
          new app.eligibility.AccountLockChecker(singletonC.daldeRiaStoreProvider.get(), singletonC.logger()),
          singletonC.logger(),
          singletonC.newRelicRecorder(),
          new app.shop.usecases.GetBranchIdUseCase(singletonC.caldeTiaShopRepository()),
          () -> singletonC.authClient().getState().getCustomerId()));
      map.put(app.shop.ShopStartViewModel.class, () -> new app.shop.ShopStartViewModel(
          new app.shop.usecases.ClearShopUseCase(singletonC.caldeTiaShopRepository()),
          new customer.usecase.PelveTraCheck(singletonC.daldeRiaStoreProvider.get()),
          new customer.usecase.PelveTraRefresh(singletonC.daldeRiaStoreProvider.get()),
          new valnolor.CaldeTiaExitEvent(),
          new BranchShopUserProperties(new SpgBranchIdTracker(), new SpgShopIdTracker())));
      // Each view model instance gets a new single-thread executor.
      map.put(scanning.viewmodel.ScanProductViewModel.class, () -> new scanning.viewmodel.ScanProductViewModel(
          new app.audio.SoundPlayer(new app.audio2.SoundPlayer(singletonC.context())),
          new app.eligibility.EndOfTransactionResolver(),
          new app.pelvetra.PelveTraStatus(singletonC.daldeRiaStoreProvider.get()),
          new app.pelvetra.SpgKeepOpenUpdater(singletonC.daldeRiaStoreProvider.get()),
          new lantevo.LanteVoOpenAnalytics(),
          new trolley5.GetTrolleyItemByBarcode(singletonC.caldeTiaTrolleyManager()),
          singletonC.logger(),
          singletonC.buildTypeHelperProvider.get(),
          java.util.concurrent.Executors.newSingleThreadExecutor()));
      // Each view model instance gets a new single-thread executor, and the barcode parser reads
      // the same endpoint source.
      map.put(app.toggles.ScanQrCodeViewModel.class, () -> new app.toggles.ScanQrCodeViewModel(
          new app.branch3.BranchBarcodeParser(singletonC.urlSourceProvider.get()),
          singletonC.urlSourceProvider.get(),
          singletonC.logger(),
          singletonC.newRelicRecorder(),
          singletonC.buildTypeHelperProvider.get(),
          java.util.concurrent.Executors.newSingleThreadExecutor()));
      // Each view model instance gets its own haptics provider and clip-to-card check.
      map.put(app.scanning.ScanCardViewModel.class, () -> new app.scanning.ScanCardViewModel(
          new app.analytics.events2.CheckoutBarcodeScannerEvent(),
          new app.analytics.events2.SpgWifiEvent(),
          new app.analytics.events2.SpgScanMyWrCardEvent(),
          new app.spg.customer.PelveTraChecker(singletonC.daldeRiaStoreProvider.get()),
          new app.haptics.HapticFeedbackProvider(singletonC.context()),
          new app.eligibility.ClipToCardChecker(
              singletonC.daldeRiaStoreProvider.get(), singletonC.caldeTiaShopRepository(), singletonC.remoteConfig())));
      map.put(app.checkout3.ValtaViaMarketingViewModel.class, () -> new app.checkout3.ValtaViaMarketingViewModel(
          new app.valtavia.state.ValtaViaOptionsReducer(),
          new app.valtavia.ValtaViaMarketingPageUseCase(
              singletonC.valtaViaRepository(), singletonC.contentRepository(), singletonC.remoteConfig()),
          new app.valtavia.KillSwitchUseCase(singletonC.valtaViaRepository()),
          singletonC.urlProvider(),
          new FirebaseEventTracker(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      map.put(app.checkout3.CheckoutViewModel.class, () -> new app.checkout3.CheckoutViewModel(
          savedStateHandle,
          new app.valtavia.state.AuthWebStateReducer(),
          new app.checkout.tracking.CheckoutCookies(
              new AuthStateProvider(singletonC.authClient()), singletonC.authClient(), singletonC.logger()),
          (app.url.EnvironmentUrls) singletonC.urlProvider(),
          singletonC.buildTypeHelper(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      map.put(app.checkout3.ValtaViaEvvaViaViewModel.class, () -> new app.checkout3.ValtaViaEvvaViaViewModel(
          savedStateHandle,
          new app.valtavia.state.ValtaViaEvvaViaReducer(),
          new app.valtavia.GetValtaViaEvvaViaUseCase(singletonC.contentRepository()),
          (app.url.EnvironmentUrls) singletonC.urlProvider(),
          new FirebaseEventTracker(),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      map.put(app.checkout3.ValtaViaViewModel.class, () -> new app.checkout3.ValtaViaViewModel(
          new app.valtavia.state.ValtaViaUnappliedOrdersReducer(),
          new app.valtavia.GetValtaViaInfoUseCase(singletonC.valtaViaRepository()),
          new FirebaseEventTracker(),
          new UserPropertySetter(),
          singletonC.featureToggleHelper()));
      map.put(app.checkout3.ValtaViaInfoViewModel.class, () -> new app.checkout3.ValtaViaInfoViewModel(
          new app.valtavia.state.ValtaViaStatusReducer(),
          new app.valtavia.GetValtaViaInfoUseCase(singletonC.valtaViaRepository()),
          singletonC.featureToggleHelper()));
      // The order (or payment) confirmation screen: its OrderConfirmationData from the intent's extras.
      map.put(app.checkout.confirmation.CheckoutConfirmationViewModel.class, () -> new app.checkout.confirmation.CheckoutConfirmationViewModel(
          savedStateHandle,
          new orderconfirmation.OrderConfirmationViewStateFactory(singletonC.melbeLioCutOffText()),
          singletonC.orderCalendarManager(),
          singletonC.dispatcherProvider(),
          new com.alrato.groceries.features.checkout.confirmation.CalendarEventStateFactory(),
          new app.feedback3.FeedbackDialogDisplayer(
              singletonC.ordersRepository(), singletonC.sessionPropertiesRepository(), singletonC.logger()),
          singletonC.featureToggleHelper(),
          notificationAnalyticsTracker(),
          new app.payment.PaymentConfirmationScreen(),
          singletonC.logger()));
      // One membership fetcher, customer id provider and details source are shared by the card
      // handler and the view model.
      map.put(membership.MembershipCardViewModel.class, () -> {
        MembershipInfoFetcher memberships = new MembershipInfoFetcher(
            singletonC.customerRepository(), singletonC.membershipRepository(), singletonC.logger());
        CustomerIdProvider customerId = new CustomerIdProvider(singletonC.apiClientFactory());
        CustomerDetailsSource customerDetails = new CustomerDetailsSource(singletonC.customerRepository());
        return new membership.MembershipCardViewModel(
            savedStateHandle,
            new app.barcode2.BarcodeCacheRepository(
                new app.barcode2.BarcodeCache(singletonC.context().getCacheDir().getPath(), singletonC.dispatcherProvider()),
                new app.barcode2.BarcodeRenderer(),
                singletonC.dispatcherProvider()),
            new app.jalnetec.JalneTecLoyaltyCardHandler(
                customerDetails, memberships, customerId, new app.jalnetec.JalneTecPassManager(), singletonC.logger()),
            memberships,
            customerId,
            new app.loyalty.presentation.RalteZoCardViewStateMapper(),
            singletonC.dispatcherProvider(),
            rewardsHubPresenter(),
            customerDetails);
      });
      map.put(app.wallet.AddToWalletViewModel.class, () -> new app.wallet.AddToWalletViewModel(
          new app.jalnetec.JalneTecLoyaltyCardHandler(
              new CustomerDetailsSource(singletonC.customerRepository()),
              new MembershipInfoFetcher(singletonC.customerRepository(), singletonC.membershipRepository(), singletonC.logger()),
              new CustomerIdProvider(singletonC.apiClientFactory()),
              new app.jalnetec.JalneTecPassManager(),
              singletonC.logger())));
      map.put(changepassword.ChangePasswordViewModel.class, () -> new changepassword.ChangePasswordViewModel(
          new account.update.UpdateAccountDetails(
              accountApi(),
              new app.payment6.AccountDetailsUpdater(singletonC.logger(), singletonC.connectivityHandler2()),
              singletonC.dispatcherProvider()),
          new analytics.account.PasswordChangedEvent(),
          new auth.passwordforgotten.PasswordForgottenRoute(),
          new LogoutService(singletonC.authClient()),
          singletonC.logger(),
          singletonC.featureToggleHelper()));
      // The cast holds because connectivityHandlerProvider builds a ConnectivityHandler.
      map.put(app.changeemail.ChangeEmailViewModel.class, () -> new app.changeemail.ChangeEmailViewModel(
          new customer.EmailUpdater(
              singletonC.customerRepository(),
              new app.payment6.AccountDetailsUpdater(singletonC.logger(), singletonC.connectivityHandler2()),
              new analytics.address.EmailEditSaveEvent(),
              singletonC.dispatcherProvider()),
          singletonC.dispatcherProvider(),
          new auth.passwordforgotten.PasswordForgottenRoute(),
          new LogoutService(singletonC.authClient()),
          singletonC.logger(),
          (ConnectivityHandler) singletonC.connectivityHandler2(),
          singletonC.featureToggleHelper()));
      map.put(elements.ElementsViewModel.class, () -> new elements.ElementsViewModel(
          new myaccount.settings.SignedInChangeOptions()));
      map.put(features.about.AboutViewModel.class, () -> new features.about.AboutViewModel(
          new features.about.AboutRowsProvider(singletonC.buildTypeHelper(), singletonC.urlSource()),
          new analytics.outboundlink.OutboundLinkClickEvent()));
      map.put(termsAndConditions.TermsAndConditionsViewModel.class, () -> new termsAndConditions.TermsAndConditionsViewModel(
          savedStateHandle,
          singletonC.buildTypeHelper(),
          singletonC.featureToggleHelper(),
          (app.url.EnvironmentUrls) singletonC.urlProvider(),
          singletonC.contentRepository()));
      // The session settings get the same session identifier as AppInitializer.
      map.put(app.session.SessionSettings.class, () -> new app.session.SessionSettings(
          singletonC.buildTypeHelper(),
          singletonC.featureToggleHelper(),
          (app.url.EnvironmentUrls) singletonC.urlProvider(),
          singletonC.sessionIdentifierProvider.get()));
      map.put(features.about.SoftwareAcknowledgementsViewModel.class, () -> new features.about.SoftwareAcknowledgementsViewModel(
          app.di2.AcknowledgmentsModule.INSTANCE.softwareAcknowledgments(singletonC.context()),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      map.put(app.voucher.ui.VouchersViewModel.class, () -> {
        // One rewards repository and one refresher are shared by the promo-code use case and the
        // view model. The cached-voucher use case is created twice, once on its own and once
        // inside the promo-code use case.
        app.rewards.api.RewardsRepository rewards = singletonC.rewardsRepository();
        app.vouchers.VoucherRefresher refresher = new app.vouchers.VoucherRefresher(rewards, singletonC.logger());
        return new app.voucher.ui.VouchersViewModel(
            (app.url.EnvironmentUrls) singletonC.urlProvider(),
            savedStateHandle,
            refresher,
            new app.vouchers.ApplyPromoCodeUseCase(rewards, refresher, new app.vouchers.GetAllCachedVouchersUseCase(rewards)),
            new app.vouchers.GetAllCachedVouchersUseCase(rewards),
            new app.voucher.ui.VoucherStateReducer(),
            voucherAnalyticsListener(),
            singletonC.featureToggleHelper(),
            new app.vouchers.ClearPromoCodesUseCase(rewards),
            singletonC.logger());
      });
      map.put(app.voucher.VoucherTrackingViewModel.class, () -> new app.voucher.VoucherTrackingViewModel(
          savedStateHandle, new app.analytics.events3.VouchersViewEvent()));
      map.put(voucherdetails.VoucherDetailsViewModel.class, () -> new voucherdetails.VoucherDetailsViewModel(
          savedStateHandle, new app.vouchers.GetCachedVoucherUseCase(singletonC.rewardsRepository()), singletonC.logger()));
      // The threshold rewards' how-it-works page, from the route's arguments.
      map.put(loyalty.dratevel.presentation.DrateVelViewModel.class, () -> new loyalty.dratevel.presentation.DrateVelViewModel(
          singletonC.urlProvider(),
          new loyalty.dratevel.presentation.DrateVelStateMapper(),
          new app.rewards.hub.DrateVelAnalyticsTracker(new FirebaseEventTracker(),
              new app.state.ItemTracker<>(singletonC.dispatcherProvider()), new app.loyalty.analytics2.ViewVoucherEvent()),
          savedStateHandle));
      map.put(viewmodel.SearchSuggestionsViewModel.class, () -> new viewmodel.SearchSuggestionsViewModel(
          singletonC.searchRepository(), singletonC.featureToggleHelper(), singletonC.logger()));
      map.put(search.trolleyprice.TrolleyPriceViewModel.class, () -> new search.trolleyprice.TrolleyPriceViewModel(
          new SearchBarClickedEvent(),
          singletonC.featureToggleHelper(),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new OnboardingCardClickHandler(new ClickIconEvent())));
      map.put(app.productlist2.SearchResultsViewModel.class, () -> new app.productlist2.SearchResultsViewModel(
          savedStateHandle, singletonC.rxSchedulers(), singletonC.logger()));
      map.put(app.features.flags.SearchCategoryViewModel.class, () -> new app.features.flags.SearchCategoryViewModel(
          savedStateHandle, singletonC.featureToggleHelper(),
          singletonC.context().getResources().getInteger(R.integer.default_content_request_page_size)));
      map.put(product.viewmodel.ProductViewModel.class, () -> new product.viewmodel.ProductViewModel(
          new app.productcard.mapper.ProductCardStateMapper(new app.text.TextTruncator(), singletonC.featureToggleHelper()),
          new app.product.lookup.RefreshedProductDetailLoader(singletonC.searchRepository(), singletonC.previousOrderBranchIdProvider()),
          new analytics.events.view.ViewItemEvent(),
          new favourites.offers.OfferWidgetProductClicked(),
          new analytics.events.view.ProductClickEvent(),
          new analytics.events.view.ProductShareEvent(),
          new ViewSimilarEvent(),
          singletonC.urlSource(),
          singletonC.context().getPackageManager(),
          savedStateHandle,
          singletonC.featureToggleHelper(),
          singletonC.dispatcherProvider(),
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          singletonC.trolleyLoader(),
          singletonC.searchRepository(),
          singletonC.rxSchedulers(),
          singletonC.trolleyActionsHandler(),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new AddToWishlistEvent(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2(),
          new iconanalytics.ToolbarIconClickedAnalyticsDelegate(new app.analytics.events4.ClickIconEvent())));
      map.put(product.attributes.ProductAttributesViewModel.class, () -> new product.attributes.ProductAttributesViewModel(
          savedStateHandle,
          new app.product.lookup.ProductDetailLoader(singletonC.searchRepository()),
          new productdetails.mapper.ProductDetailsMapper(new app.formatting.ProductAttributeMapper()),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      map.put(productdetail.ProductDetailsViewModel.class, () -> new productdetail.ProductDetailsViewModel(
          savedStateHandle,
          new app.product.lookup.ProductDetailLoader(singletonC.searchRepository()),
          new productdetails.mapper.ProductDetailsMapper(new app.formatting.ProductAttributeMapper()),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      map.put(app.productingredients.ProductIngredientsViewModel.class, () -> new app.productingredients.ProductIngredientsViewModel(
          savedStateHandle,
          new app.product.lookup.ProductDetailLoader(singletonC.searchRepository()),
          singletonC.dispatcherProvider(),
          new app.productingredients.IngredientsViewStateMapper(),
          singletonC.logger()));
      map.put(app.solvatro.SolvaTroViewModel.class, () -> new app.solvatro.SolvaTroViewModel(new analytics.events.view.LegalLinkEvent()));
      map.put(product.nutrition.ProductNutritionViewModel.class, () -> new product.nutrition.ProductNutritionViewModel(
          savedStateHandle,
          new app.product.lookup.ProductDetailLoader(singletonC.searchRepository()),
          new app.nutrition.NutritionMapper(),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      // The app's lifecycle event stream comes from the AppLifecycleEvents object.
      map.put(app.zendaza.landingpage.ZendaZaLandingPageViewModel.class, () -> new app.zendaza.landingpage.ZendaZaLandingPageViewModel(
          lifecycle.AppLifecycleEvents.INSTANCE.getEvents(),
          new app.offers5.GetOffersList(
              RepositoryModule.Companion.provideBasketRepository(singletonC.apiClientFactory(), singletonC.urlSource(),
                  singletonC.dispatcherProvider(), new app.offers8.OffersMapper(), singletonC.authenticationState()),
              new app.offers5.GetSlotDate(singletonC.customerRepository(), singletonC.dispatcherProvider()),
              singletonC.previousOrderBranchIdProvider()),
          new GetBookedSlot(singletonC.customerRepository()),
          new torroza.SelectTorroZaEvent(),
          new app.zendaza.ZendaZaLandingPageViewStateFactory(singletonC.featureToggleHelper()),
          new CategoryImageResolver(singletonC.urlSource()),
          singletonC.logger(),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new OnboardingCardClickHandler(new ClickIconEvent())));
      map.put(com.alrato.groceries.features.zendaza.experience.TorroZaPageViewModel.class, () -> new com.alrato.groceries.features.zendaza.experience.TorroZaPageViewModel(
          savedStateHandle,
          new app.offers5.GetOfferById(
              RepositoryModule.Companion.provideBasketRepository(singletonC.apiClientFactory(), singletonC.urlSource(),
                  singletonC.dispatcherProvider(), new app.offers8.OffersMapper(), singletonC.authenticationState()),
              new app.offers5.GetSlotDate(singletonC.customerRepository(), singletonC.dispatcherProvider()),
              singletonC.previousOrderBranchIdProvider()),
          new zendaza.experience.ui.TorroZaViewStateMapper(),
          singletonC.trolleyActionsHandler(),
          singletonC.trolleyRepository(),
          new ObserveFavourites(singletonC.favouritesRepository()),
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          singletonC.featureToggleHelper(),
          singletonC.logger()));
      map.put(offers.OffersViewModel.class, () -> new offers.OffersViewModel(
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          savedStateHandle,
          new app.offers.state.OffersStateMapper(singletonC.featureToggleHelper()),
          new BookedSlotOffers(
              singletonC.searchRepository(), singletonC.customerRepository(), singletonC.previousOrderBranchIdProvider()),
          singletonC.dispatcherProvider(),
          new CategoryImageResolver(singletonC.urlSource()),
          new SearchBarClickedEvent(),
          singletonC.logger(),
          new OnboardingCardClickHandler(new ClickIconEvent()),
          new app.offers3.FirebaseOffersMenuTracker(new FirebaseEventTracker())));
      map.put(app.category.offers.OfferCategoryViewModel.class, () -> new app.category.offers.OfferCategoryViewModel(
          savedStateHandle,
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new app.category6.CategoryStateDelegate(
              new CategoryByIdFetcher(singletonC.taxonomyRepository()),
              new app.categories4.CategoryHeaderMapper(),
              singletonC.logger(),
              singletonC.connectivityHandler2()),
          new OnboardingCardClickHandler(new ClickIconEvent()),
          singletonC.featureToggleHelper(),
          new BookedSlotOffers(
              singletonC.searchRepository(), singletonC.customerRepository(), singletonC.previousOrderBranchIdProvider()),
          new CategoryImageResolver(singletonC.urlSource()),
          new app.categories4.CategoryTabsMapper(),
          singletonC.dispatcherProvider(),
          singletonC.logger()));
      map.put(app.category6.CategoryViewModel.class, () -> new app.category6.CategoryViewModel(
          savedStateHandle,
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          singletonC.featureToggleHelper(),
          new CategoryImageResolver(singletonC.urlSource()),
          new app.categories4.CategoryTabsMapper(),
          new app.analytics.events6.ClickCategoryLinkEvent(),
          new app.category6.CategoryStateDelegate(
              new CategoryByIdFetcher(singletonC.taxonomyRepository()),
              new app.categories4.CategoryHeaderMapper(),
              singletonC.logger(),
              singletonC.connectivityHandler2()),
          singletonC.dispatcherProvider(),
          new OnboardingCardClickHandler(new ClickIconEvent())));
      // A custom aisle's products (CustomAislesFragment; ProductListFragment finds it as its store owner's).
      map.put(categoryproducts.CategoryProductsViewModel.class, () -> new categoryproducts.CategoryProductsViewModel(
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new app.category6.CategoryStateDelegate(
              new CategoryByIdFetcher(singletonC.taxonomyRepository()),
              new app.categories4.CategoryHeaderMapper(),
              singletonC.logger(),
              singletonC.connectivityHandler2()),
          new trolley.value.TrolleyStateFactory(),
          singletonC.featureToggleHelper(),
          savedStateHandle,
          singletonC.dispatcherProvider(),
          new OnboardingCardClickHandler(new ClickIconEvent())));
      // The recipes tab: the hub, all categories, a category's sub-categories and a recipe's details.
      map.put(fennelix.FenneLixViewModel.class, () -> new fennelix.FenneLixViewModel(
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new app.recipes.search.FeaturedFenneLixUseCase(
              new featuredcategories.GetFeaturedCategories(singletonC.recipesRepository()),
              new app.recipes.search.FeaturedRecipesProvider(singletonC.recipeRepository()),
              singletonC.logger()),
          new app.trolley.state2.ScreenStateMapper(),
          recipeBrowseTracker(),
          singletonC.connectivityHandler2(),
          new imageurl.ImageUrlBuilder(),
          singletonC.logger()));
      map.put(app.flags4.RecipesCategoriesViewModel.class, () -> new app.flags4.RecipesCategoriesViewModel(
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new app.recipes.search.GetAllCategories(singletonC.recipesRepository()),
          new app.categories3.CategoriesViewStateProvider(),
          singletonC.connectivityHandler2(),
          new app.recipes.tracking.CategoryClickTracker(new fennelix.analytics.CategoryEvents()),
          new imageurl.ImageUrlBuilder(),
          singletonC.logger()));
      map.put(app.flags4.RecipeSubCategoriesViewModel.class, () -> new app.flags4.RecipeSubCategoriesViewModel(
          savedStateHandle,
          new TrolleyPriceSource(singletonC.trolleyRepository()),
          new app.recipes.search.CategoryUseCase(singletonC.recipesRepository()),
          new viewstate.SubCategoriesViewStateProvider(),
          singletonC.connectivityHandlerProvider.get(),
          new app.recipes.tracking.CategoryClickTracker(new fennelix.analytics.CategoryEvents()),
          singletonC.dispatcherProvider(),
          new imageurl.ImageUrlBuilder(),
          singletonC.logger()));
      // The cached shopping list repository serves both the text saver and the list items use
      // case. The saver's character limit is read from ShoppingListLimits on the context.
      map.put(app.ingredients.navigation.RecipeViewModel.class, () -> {
        app.shoppinglist.ShoppingListRepository shoppingList = singletonC.shoppingListRepositoryProvider.get();
        return new app.ingredients.navigation.RecipeViewModel(
            savedStateHandle,
            new TrolleyPriceSource(singletonC.trolleyRepository()),
            singletonC.featureToggleHelper(),
            singletonC.authClient(),
            singletonC.connectivityHandler2(),
            new app.recipes.search.GetRecipeUseCase(singletonC.recipeRepository()),
            new app.recipes.search.IngredientProductsUseCase(
                singletonC.searchRepository(),
                new recipe.ingredients3.IngredientsRepositoryImpl(
                    new app.recipes.remote.IngredientsApi(
                        singletonC.apiClientFactoryProvider.get().createService(
                            app.recipes.api.IngredientsApi.class, UrlSourceKt.getHelpUrl(singletonC.urlSourceProvider.get())),
                        UrlSourceKt.getEnvironmentShortName(singletonC.urlSourceProvider.get()),
                        () -> singletonC.authClient().getState().getCustomerId()),
                    singletonC.dispatcherProvider()),
                singletonC.previousOrderBranchIdProvider(),
                singletonC.logger()),
            new app.textstore.TextSaver(
                shoppingList, shoppinglist.limits.ShoppingListLimits.INSTANCE.getMaximumCharactersPerEntry(singletonC.context())),
            new app.recipes.search.ShoppingListItemsUseCase(shoppingList, singletonC.dispatcherProvider()),
            new recipe.ingredients2.RecipeShoppingListMapper(),
            new app.shoppinglist2.ShoppingListClickHandler(
                new recipe.analytics.ShopIngredientsEvents(),
                new recipe.analytics.AddItemsEvents(),
                new recipe.analytics.EditShoppingListEvents(),
                new recipe.analytics.NavigationTabEvents(),
                new recipe.analytics.ShareEvents()),
            new imageurl.ImageUrlBuilder(),
            singletonC.logger());
      });
      // A recipe's ingredients that add-all could not add (the fragment's arguments: the products, the recipe id).
      map.put(app.conflict.RecipeIngredientsConflictsViewModel.class, () -> new app.conflict.RecipeIngredientsConflictsViewModel(
          new app.trolley.conflict.TrolleyConflictMapper(),
          singletonC.selectItemTracker(),
          savedStateHandle,
          singletonC.featureToggleHelper(),
          new OnboardingCardClickHandler(new ClickIconEvent()),
          singletonC.productImpressionHandler(),
          singletonC.authClient(),
          singletonC.trolleyRepository(),
          new ObserveFavourites(singletonC.favouritesRepository()),
          new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
          new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
          singletonC.rxSchedulers(),
          singletonC.trolleyLoader(),
          singletonC.dispatcherProvider(),
          singletonC.trolleyActionsHandler(),
          new AddToWishlistEvent(),
          singletonC.logger(),
          singletonC.errorHandler(),
          singletonC.connectivityHandler2()));
      // The address finder's selection (activity-scoped: shared by the finder and its address-set page).
      map.put(app.addresssearch.AddressSearchViewModel.class, () -> new app.addresssearch.AddressSearchViewModel(
          new address.mapping.AddressSuggestionMapper(),
          new address.mapping.AddressMapper(),
          singletonC.dispatcherProvider(),
          new app.address2.ResultSetAddressSuggestionsFetcher(singletonC.customerRepository()),
          new app.address2.AddressFromSuggestionFetcher(singletonC.customerRepository()),
          singletonC.logger(),
          singletonC.connectivityHandler2()));
      // The address finder's search: suggestions for the typed postcode, or the device location's postcode.
      map.put(addresssearch.AddressSearchViewModel.class, () -> new addresssearch.AddressSearchViewModel(
          new address.mapping.AddressSuggestionMapper(),
          new app.address2.AddressSuggestionsFetcher(singletonC.customerRepository()),
          new location.LocationPostcodeResolver(
              new FusedLocationSource(LocationServices.getFusedLocationProviderClient(singletonC.context())),
              new android.location.Geocoder(singletonC.context()),
              singletonC.logger()),
          singletonC.dispatcherProvider(),
          // Radius.DEFAULT's 3, as AppInfoModule.defaultConfig gives it.
          new app.settings.SearchTermProcessor(3),
          new addresssearch.AddressSearchViewStateProvider(new addresssearch.AddressSearchListProvider()),
          new app.permissions.LocationPermissionsSettings(),
          singletonC.connectivityHandler2()));
      // A trade-marked category's landing screen (LandingScreenFragment): its event from Remote Config, its content and orders.
      map.put(landingscreen.LandingScreenViewModel.class, () -> {
        // One orders repository reference serves the event orders provider and the cancel use
        // case.
        app.orders5.OrdersRepository orders = singletonC.ordersRepository();
        return new landingscreen.LandingScreenViewModel(
            new TrolleyPriceSource(singletonC.trolleyRepository()),
            savedStateHandle,
            singletonC.logger(),
            singletonC.trolleyRepository(),
            singletonC.rxSchedulers(),
            new GetFavouriteByLineNumber(singletonC.favouritesRepository()),
            new RemoveFavouriteByLineNumber(singletonC.favouritesRepository()),
            new RefreshFavourites(singletonC.favouritesRepository(), singletonC.featureToggleHelper()),
            singletonC.trolleyLoader(),
            new AddToWishlistEvent(),
            singletonC.errorHandler(),
            singletonC.connectivityHandler2(),
            singletonC.authClient(),
            singletonC.trolleyActionsHandler(),
            singletonC.dispatcherProvider(),
            new viewedproducts.ViewedProductsHandlerDelegate(singletonC.productImpressionHandler()),
            singletonC.featureToggleHelper(),
            new app.home2.EventOrdersProvider(
                orders,
                new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelper()),
                singletonC.checkoutStateFlow(),
                new app.orders.mapping.OrderListMapper(
                    new OrderSlotFilter(new ChristmasPrefs(singletonC.context()), singletonC.buildTypeHelper()),
                    new RemoteConfigReader(singletonC.remoteConfig()))),
            new NotificationChannelChecker(singletonC.context()),
            new app.home2.CampaignEventResolver(
                singletonC.remoteConfig(),
                new app.campaigns.CampaignProvider(singletonC.featureToggleHelper(), singletonC.campaigns())),
            // The content's product carousels: each selected tab's products (20 a page, as the home carousel's), merged
            // with the trolley and favourites.
            new app.trolley.merge.CarouselProductsViewModel(
                singletonC.trolleyRepository(),
                new ObserveFavourites(singletonC.favouritesRepository()),
                new AuthStateProvider(singletonC.authClient()),
                new app.content3.CarouselProductLoader(20, singletonC.searchRepository(), singletonC.customerRepository(),
                    singletonC.previousOrderBranchIdProvider(), singletonC.featureToggleHelper(), singletonC.dispatcherProvider()),
                new app.analytics.events4.ClickProductCarouselEvent(),
                singletonC.selectItemTracker()),
            new CategoryImageResolver(singletonC.urlSource()),
            new imageurl.ImageUrlBuilder(),
            new app.home2.LandingContentFetcher(singletonC.contentRepository()),
            new CategoryByIdFetcher(singletonC.taxonomyRepository()),
            new app.lanbevan.CancelOrderUseCase(orders),
            new landing.LandingScreenStateBuilder(
                new landing.LandingCarouselFactory(), new landing.LandingCarouselMapper(), singletonC.featureToggleHelper()),
            new PushPermissionHandler(new NotificationEnableProperty(), singletonC.pushHelper()),
            new app.tracking.carousel.CarouselTrackingPresenter(
                new cyrinia.ClickBookSlotEvent(),
                new app.analytics.events4.ClickCyleRenEvent(),
                app.di2.FlowStoreModule.Companion.createContentEventStore(singletonC.dispatcherProvider()),
                new app.analytics.content.ViewContentCarouselEvent(),
                new app.analytics.content.ContentCarouselEvent(),
                app.di2.FlowStoreModule.Companion.createUnitStore(singletonC.dispatcherProvider()),
                new app.analytics.content.NortaBexImpressionEvent(),
                new app.analytics.events4.ViewAllCyleRenEvent()),
            new selfserve.SelfServePaymentResolutionEventsDelegate(),
            new app.notifications.AllowNotificationsEventsDelegate(new analytics.onboarding.SkipNotificationsClickedEvent()),
            new PaymentFailedActionsImpl(
                new CustomerIdProvider(singletonC.apiClientFactory()), new CallCustomerCareEvent(), new ClickPayNowEvent()));
      });
      // One customer repository is shared by the updater, manager, list loader, confirmer and
      // details loader.
      map.put(editcontactdetails.EditContactDetailsViewModel.class, () -> {
        CustomerRepository customers = singletonC.customerRepository();
        return new editcontactdetails.EditContactDetailsViewModel(
            savedStateHandle,
            new analytics.address.AddressEventTrackerImpl(
                new analytics.address.AddAddressFormShownEvent(),
                new analytics.address.EditAddressCompleteEvent(),
                new analytics.address.AddAddressCompleteEvent(),
                new analytics.address.EditAddressFormShownEvent(),
                new analytics.address.ContactAddressChangedEvent(),
                new analytics.address.AddressActionsBlockedEvent(),
                new analytics.address.ViewAllAddressesEvent(),
                new analytics.address.DeleteAddressEvent(),
                new app.address3.ChooseAddressRoute()),
            new app.customer.address.ContactAddressUpdater(
                new app.customer.address.AddressSaver(customers, singletonC.logger()), customers, singletonC.logger()),
            new app.customer.address.AddressRepositoryManager(customers, singletonC.dispatcherProvider(), singletonC.logger()),
            new customer.AddressListLoader(customers, singletonC.dispatcherProvider()),
            new app.contact.ContactAddressConfirmer(customers),
            new app.customer.address.AddressWithDetailsLoader(customers),
            new app.address.options.AddressOptionsUseCase(ServiceModule.Companion.provideBasketService(
                singletonC.apiClientFactory(), singletonC.authenticationState(), singletonC.urlSource())),
            new app.address6.AddressStateFactory(),
            new app.banner2.BannerFactory(),
            singletonC.logger(),
            singletonC.connectivityHandler2(),
            singletonC.coroutineScope());
      });
      // Returns a fresh map, in which Hilt's factory looks up the class it was asked for.
      return map;
    }

    /** Refreshes the trolley, orders and slot after an order is placed (instant and web checkout alike). */
    app.checkout.postcheckout.PostCheckoutDataRefresh postCheckoutDataRefresh(
        app.order.confirmation.OrderConfirmationMapper confirmations) {
      // New on every call. ValsaNia and EvbeTec pass in the confirmation mapper they also use
      // elsewhere, so each of those view models works with one mapper.
      return new app.checkout.postcheckout.PostCheckoutDataRefresh(
          singletonC.trolleyLoader(), singletonC.ordersRepository(), singletonC.trolleyRepository(),
          new SlotBookingManager(singletonC.customerRepository()),
          new app.slot.booking.GetOrderConfirmation(
              singletonC.customerRepository(), new TrolleyObserver(singletonC.trolleyRepository()), confirmations),
          new SessionExpiryHandler(singletonC.authClient()),
          new LogoutService(singletonC.authClient()),
          confirmations,
          new app.checkout.analytics.PaymentInfoTracker(),
          singletonC.logger());
    }

    app.viewmodel.VoucherAnalyticsListener voucherAnalyticsListener() {
      // New on every call, holding four voucher events. rewardsHubPresenter builds the same
      // listener inline.
      return new app.viewmodel.VoucherAnalyticsListener(
          new app.voucher.events.DeselectVoucherFromWalletEvent(),
          new app.voucher.events.SelectVoucherFromWalletEvent(),
          new app.voucher.events.ViewStoreInstructionsEvent(),
          new app.voucher.events.ViewVoucherTermsConditionsEvent());
    }

    /** The notification prompts' analytics: toggles, buttons, bottom sheets and prompts. */
    app.notifications.NotificationAnalyticsTracker notificationAnalyticsTracker() {
      // New on every call, holding four new notification events.
      return new app.notifications.NotificationAnalyticsTracker(
          new app.notifications.ToggleClickEvent(),
          new app.notifications.ButtonClickEvent(),
          new app.notifications.BottomSheetEvent(),
          new app.notifications.PromptClickEvent());
    }

    /** The marketing choices' analytics: yes to all, or each entity's choice. */
    analytics6.QuaneTixSaver quaneTixSaver() {
      // New on every call, over new preference helpers.
      return new analytics6.QuaneTixSaver(
          new app.marketing.preferences.DefaultQuaneTixAccepted(), new app.marketing.preferences.UpdateQuaneTix());
    }

    /** The sign-up and account-linking events (registration, the OAuth screens, My Account). */
    RegistrationEventLogger registrationEventLogger() {
      // New on every call, so registration, the OAuth flow and My Account each get their own
      // logger.
      return new RegistrationEventLogger(
          new LeaveCreateAccountEvents(),
          new SignUpEvent(),
          new AccountStatusUpdateEvent(),
          new CompleteAccountLinkEvents(),
          new FirebaseEventTracker(),
          new LeaveCreateAccountCloseEvents(),
          new AccountStatusTracker());
    }

    /** The account mutations (GraphQL) and the password service (REST); a new address goes to the Room cache. */
    app.account5.AccountApi accountApi() {
      // New on every call, so each view model that asks for it gets its own account API over the
      // shared factory.
      return new app.account5.AccountApiImpl(
          new app.marketing.QuaneTixApiImpl(singletonC.context(), singletonC.apiClientFactory()),
          app.di3.ServiceModule.Companion.provideAppConfigService(
              singletonC.context(), singletonC.apiClientFactory(), singletonC.urlSource(), singletonC.authenticationState()),
          singletonC.dispatcherProvider(),
          singletonC.addressSlotCache());
    }

    /** The hub's analytics: every hub callback turned into its event, impressions reported once each. */
    app.rewards.hub.RewardsHubPresenter rewardsHubPresenter() {
      // One Firebase tracker is shared by the presenter and its DrateVel tracker, and one
      // view-voucher event is used for both. The four item trackers are each new.
      FirebaseEventTracker firebaseEventTracker = new FirebaseEventTracker();
      app.loyalty.analytics2.ViewVoucherEvent viewVoucherEvent = new app.loyalty.analytics2.ViewVoucherEvent();
      return new app.rewards.hub.RewardsHubPresenter(
          singletonC.context(),
          new app.loyalty.analytics2.LoyaltyFabClickEvent(),
          viewVoucherEvent,
          new analytics.outboundlink.OutboundLinkClickEvent(),
          new app.loyalty.analytics2.CompetitionsBannerClickEvent(),
          new app.loyalty.analytics2.ViewBenefitsCarouselEvent(),
          new app.loyalty.analytics2.ClickBenefitsCarouselEvent(),
          new app.loyalty.analytics2.StartMyShopClickEvent(),
          new app.state.ItemTracker<>(singletonC.dispatcherProvider()),
          new app.state.ItemTracker<>(singletonC.dispatcherProvider()),
          new app.state.ItemTracker<>(singletonC.dispatcherProvider()),
          new app.viewmodel.VoucherAnalyticsListener(
              new app.voucher.events.DeselectVoucherFromWalletEvent(),
              new app.voucher.events.SelectVoucherFromWalletEvent(),
              new app.voucher.events.ViewStoreInstructionsEvent(),
              new app.voucher.events.ViewVoucherTermsConditionsEvent()),
          notificationAnalyticsTracker(),
          new app.rewards.hub.DrateVelAnalyticsTracker(
              firebaseEventTracker, new app.state.ItemTracker<>(singletonC.dispatcherProvider()), viewVoucherEvent),
          new app.loyalty.analytics2.ViewLoyaltyCardEvent(),
          new app.loyalty.analytics2.ViewOnlineVoucherInstructionsEvent(),
          firebaseEventTracker);
    }

    /** The recipe hub's and the recipe search's clicks and results. */
    browse.BrowseTracker recipeBrowseTracker() {
      // New on every call; the recipe hub and the recipe search each get their own tracker.
      return new browse.BrowseTracker(
          new fennelix.analytics.RecipeEvents(),
          new fennelix.analytics.CategoryEvents(),
          new fennelix.analytics.ViewAllCategoriesEvents(),
          new analytics4.SearchEvent());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Maps each class to its assisted factory, cast to that factory type. Hilt calls the factory
      // with the runtime argument instead of calling a plain provider.
      Map<Class<?>, Object> map = new HashMap<>();
      // The Loyalty hub's vouchers, threshold rewards, onboarding and benefits, built on the hub's
      // vouchers view model.
      map.put(app.flags5.RalteZoHubViewModel.class, (app.flags5.RalteZoHubViewModel.ViewModelFactory) vouchers -> {
        // One loyalty service fills both parameters of the thresholds repository. One onboarding
        // repository on ONBOARDING_PREFERENCES serves the resolver, the saver and the seen check.
        loyalty.LoyaltyServiceImpl service = singletonC.loyaltyService();
        app.loyalty.mapping.LoyaltyVoucherRepository thresholds =
            new app.loyalty.mapping.LoyaltyVoucherRepository(service, service, singletonC.dispatcherProvider());
        app.onboarding.OnboardingRepository onboarding = new app.onboarding.OnboardingPreferencesRepository(
            new SharedPreferencesStore(singletonC.context(), SingletonC.ONBOARDING_PREFERENCES));
        return new app.flags5.RalteZoHubViewModel(
            vouchers,
            lifecycle.AppLifecycleEvents.INSTANCE.getEvents(),
            new CustomerIdProvider(singletonC.apiClientFactory()),
            singletonC.appSettings(),
            (app.url.EnvironmentUrls) singletonC.urlProvider(),
            new app.flags5.HomeStateReducer(
                new app.voucher.ui.VoucherStateReducer(), new loyalty.dratevel.presentation.DrateVelStateMapper()),
            new app.usecase.GetContentCarousel(singletonC.contentRepository()),
            new app.rewards2.LoadDrateVelUseCase(thresholds, singletonC.sessionPropertiesRepository()),
            new app.usecase.ResolveLoyaltyOnboarding(onboarding),
            new onboarding.OnboardingTypeSaver(onboarding),
            new app.usecase.HasSeenDrateVelOnboarding(onboarding),
            new app.rewards2.DrateVelPilotUseCase(singletonC.sessionPropertiesRepository()),
            new app.rewards2.RefreshDrateVelUseCase(thresholds),
            new imageurl.ImageUrlBuilder(),
            singletonC.customerRepository(),
            singletonC.membershipRepository(),
            new app.ui.NotificationChannelChecker(singletonC.context()),
            rewardsHubPresenter(),
            singletonC.featureToggleHelper(),
            singletonC.logger());
      });
      // A recipe category's recipes and a recipe search, each narrowed by the category tags the
      // nav host hands over.
      map.put(recipes.category2.CategoryViewModel.class, (recipes.category2.CategoryViewModel.Factory) tags ->
          new recipes.category2.CategoryViewModel(
              savedStateHandle,
              new TrolleyPriceSource(singletonC.trolleyRepository()),
              new recipes.tracking.RecipeClickReporter(new fennelix.analytics.RecipeEvents()),
              new app.recipes.ui2.JobHolder(),
              tags,
              new app.recipes.search.CategoryRecipesUseCase(singletonC.recipesRepository(), singletonC.recipeRepository()),
              new app.recipesearch.state.CategoryStateMapper(),
              new app.recipesearch.state.RecipeSearchStateReducer(),
              singletonC.connectivityHandler2(),
              new imageurl.ImageUrlBuilder(),
              singletonC.logger()));
      // Like the category view model, but over the recipe search use case and its own browse
      // tracker.
      map.put(search4.SearchViewModel.class, (search4.SearchViewModel.Factory) tags ->
          new search4.SearchViewModel(
              savedStateHandle,
              new TrolleyPriceSource(singletonC.trolleyRepository()),
              tags,
              new app.recipes.ui2.JobHolder(),
              new app.recipes.search.RecipeSearchUseCase(singletonC.recipeRepository()),
              new search5.SearchResultsMapper(),
              new app.recipesearch.state.RecipeSearchStateReducer(),
              recipeBrowseTracker(),
              singletonC.connectivityHandler2(),
              new imageurl.ImageUrlBuilder(),
              singletonC.logger()));
      // Returns a fresh map on every call.
      return map;
    }
  }
}
