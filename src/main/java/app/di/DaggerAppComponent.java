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

/**
 * The app's Dagger component, written by hand in the shape Dagger's generator gives it (the build
 * runs no annotation processor): the singleton component and its activity-retained, activity,
 * fragment, view and view-model components, each implementing the injector and entry-point
 * interfaces that the Hilt bases of the tree cast it to. The object graph is built from the plain
 * module objects (app/di*, app/database/di) and the classes' constructors; a binding the singleton
 * component holds is built once, on first use.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {}

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    public SingletonC build() {
      if (applicationContextModule == null) {
        throw new IllegalStateException(ApplicationContextModule.class.getCanonicalName() + " must be set");
      }
      return new SingletonC(applicationContextModule);
    }
  }

  public static final class SingletonC implements SingletonComponent, dagger.hilt.internal.GeneratedComponent,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ApplicationInjector,
      AppComponent {
    private final ApplicationContextModule applicationContextModule;

    private final Provider<BuildTypeHelper> buildTypeHelperProvider;
    private final Provider<BuildInfo> buildInfoProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<RemoteConfigProvider> remoteConfigProvider;
    private final Provider<FeatureToggleHelper> featureToggleHelperProvider;
    private final Provider<TradeEventMapper> tradeEventMapperProvider;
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

    SingletonC(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      this.buildTypeHelperProvider = DoubleCheck.provider(
          () -> new BuildTypeHelper(context(), Environment2.PROD));
      this.buildInfoProvider = DoubleCheck.provider(
          () -> new AppBuildInfo(buildTypeHelperProvider.get(), context().getString(R.string.facebook_app_id)));
      this.loggerProvider = DoubleCheck.provider(() -> new GroceriesLogger());
      this.remoteConfigProvider = DoubleCheck.provider(() -> new FirebaseRemoteConfigHelper(
          FirebaseRemoteConfig.getInstance(), buildInfoProvider.get(), loggerProvider.get()));
      this.featureToggleHelperProvider = DoubleCheck.provider(() -> new FeatureToggleHelper(
          context(), buildTypeHelperProvider.get(), remoteConfigProvider.get(), loggerProvider.get()));
      this.tradeEventMapperProvider = DoubleCheck.provider(
          () -> new TradeEventMapper(remoteConfigProvider.get()));
      this.dispatcherProvider = DoubleCheck.provider(() -> new DefaultDispatcherProvider());
      // The application-wide scope: lives as long as the process, and one failed child does not
      // cancel the others.
      this.coroutineScopeProvider = DoubleCheck.provider(() -> CoroutineScopeKt.CoroutineScope(
          SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
      this.databaseProvider = DoubleCheck.provider(() -> DatabaseModule.INSTANCE.provideDatabase(context()));
      this.talveRaInterceptorProvider = DoubleCheck.provider(
          () -> ConnectivityModule.Companion.createNetworkLogger(loggerProvider.get()));
      this.apiClientFactoryProvider = DoubleCheck.provider(
          () -> NetworkModule.Companion.provideApiClientFactory(talveRaInterceptorProvider.get()));
      this.authenticationManagerProvider = DoubleCheck.provider(
          () -> new AuthenticationManager(apiClientFactoryProvider.get()));
      this.pushHelperProvider = DoubleCheck.provider(() -> new PushHelper());
      this.notificationBuilderProvider = DoubleCheck.provider(() -> new NotificationBuilder(context()));
      this.trackingSessionProvider = DoubleCheck.provider(() -> new TrackingSession(
          pushNotificationDao(), () -> authClient().getState().getCustomerId()));
      this.connectivityHandlerProvider = DoubleCheck.provider(
          () -> new ConnectivityHandler(context(), loggerProvider.get()));
      this.rxSchedulersProvider = DoubleCheck.provider(() -> new RxSchedulers());
      this.marketingCloudInitializerProvider = DoubleCheck.provider(() -> new MarketingCloudInitializer(
          authClient(), buildInfoProvider.get(), pushHelperProvider.get(), coroutineScopeProvider.get(),
          loggerProvider.get()));
      // The environment's URLs: both readers index the per-environment resource arrays by the
      // environment BuildTypeHelper is built for.
      this.urlProviderProvider = DoubleCheck.provider(
          () -> new app.url.EnvironmentUrls(context(), Environment2.PROD.ordinal()));
      this.urlSourceProvider = DoubleCheck.provider(
          () -> new endpoints.EnvironmentUrls(context(), Environment2.PROD.ordinal(), urlProviderProvider.get()));
      this.searchRepositoryProvider = DoubleCheck.provider(() -> RepositoryModule.Companion.provideSearchRepository(
          ServiceModule.Companion.provideSearchService(
              apiClientFactoryProvider.get(), urlSourceProvider.get(), authenticationState()),
          DatabaseDaoModule.INSTANCE.provideProductDetailDao(databaseProvider.get()),
          databaseProvider.get(),
          dispatcherProvider.get()));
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
      this.favouritesRepositoryProvider = DoubleCheck.provider(
          () -> (FavouritesRepository) RepositoryModule.Companion.provideFavouritesRepository(
              apiClientFactoryProvider.get(),
              urlSourceProvider.get(),
              DatabaseDaoModule.INSTANCE.provideFavouriteDao(databaseProvider.get()),
              DatabaseDaoModule.INSTANCE.provideProductDetailDao(databaseProvider.get()),
              dispatcherProvider.get(),
              transactionRunner(),
              new CustomerOrderIdProvider(authClient())));
    }

    Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    AuthClient authClient() {
      return apiClientFactoryProvider.get().getAuthenticator();
    }

    /** The current authentication state, read from the client on every call. */
    Function0<AuthenticationState> authenticationState() {
      return () -> authClient().getState();
    }

    TransactionRunner transactionRunner() {
      return DatabaseDaoModule.INSTANCE.provideRepository(databaseProvider.get());
    }

    TrolleyRepository trolleyRepository() {
      return trolleyRepositoryProvider.get();
    }

    FavouritesRepository favouritesRepository() {
      return favouritesRepositoryProvider.get();
    }

    DispatcherProvider dispatcherProvider() {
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
      return new NewRelicConfig(context().getString(R.string.new_relic_application_token));
    }

    /** The view models the Hilt view-model factory can build, by class. */
    Map<Class<?>, Boolean> viewModelKeys() {
      Map<Class<?>, Boolean> keys = new HashMap<>();
      keys.put(CollectionShoppingJourneyActivityViewModel.class, true);
      keys.put(FavouritesViewModel.class, true);
      keys.put(FetchBrandsViewModel.class, true);
      keys.put(ShowImpulseBuysViewModel.class, true);
      keys.put(TrolleyPresenter.class, true);
      return keys;
    }

    @Override
    public void inject(HiltGroceriesApplication application) {
      ApplicationFieldInjectors.injectClientFactoryController(application, authenticationManagerProvider.get());
      ApplicationFieldInjectors.injectFeatureToggleHelper(application, featureToggleHelper());
      ApplicationFieldInjectors.injectFacebookSdkConfigurator(application, new FacebookSdkConfigurator());
      ApplicationFieldInjectors.injectNotificationChannelsHelper(application, new NotificationChannelHelper(
          (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)));
      ApplicationFieldInjectors.injectMarketingCloudConfigurator(application, marketingCloudInitializerProvider.get());
    }

    @Override
    public TradeEventMapper analytics() {
      return tradeEventMapperProvider.get();
    }

    @Override
    public FeatureToggleHelper featureToggles() {
      return featureToggleHelper();
    }

    @Override
    public Logger accountProvider() {
      return logger();
    }

    @Override
    public DeepLinkTracker locationProvider() {
      return new DeepLinkTracker(new DeepLinkClickedEvent());
    }

    @Override
    public BuildInfo buildInfo() {
      return buildInfoProvider.get();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          return new ActivityRetainedC(SingletonC.this);
        }
      };
    }
  }

  static final class ActivityRetainedC implements ActivityRetainedComponent, dagger.hilt.internal.GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonC singletonC;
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
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(singletonC, activity);
        }
      };
    }
  }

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
      EvbeTecActivity_GeneratedInjector {
    final SingletonC singletonC;
    final Activity activity;

    ActivityC(SingletonC singletonC, Activity activity) {
      this.singletonC = singletonC;
      this.activity = activity;
    }

    @Override
    public void inject(SplashActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      SplashActivityFieldInjector.injectField(activity, singletonC.newRelicConfig());
    }

    @Override
    public void inject(HomeActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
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
    public void inject(EvbeTecActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
      activity.rxSchedulers = singletonC.rxSchedulers();
    }

    @Override
    public void inject(ConfirmationActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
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

    @Override
    public void inject(ValtaViaActivity activity) {
      activity.logger = singletonC.logger();
      activity.networkChecker = singletonC.connectivityHandler2();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          getViewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return singletonC.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(ActivityC.this, fragment);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        @Override
        public ViewComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewComponent build() {
          return new ViewC(ActivityC.this);
        }
      };
    }
  }

  static final class FragmentC implements FragmentComponent, dagger.hilt.internal.GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      BrowseComponent,
      GroceriesShoppingListFragmentInjector,
      app.login.view.FragmentInjector,
      app.injection.hilt.FragmentInjector,
      app.melbelio.FragmentInjectorV2,
      InstantDialogInjector,
      InstantDialogFragmentInjector {
    final ActivityC activityC;
    final SingletonC singletonC;
    final Fragment fragment;

    FragmentC(ActivityC activityC, Fragment fragment) {
      this.activityC = activityC;
      this.singletonC = activityC.singletonC;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /** BrowseFragment has no injected fields of its own; its Hilt base only asks to be injected. */
    @Override
    public void injectBrowseFragment(BrowseFragment browseFragment) {
    }

    @Override
    public void injectFragment(GroceriesShoppingListFragment fragment) {
    }

    @Override
    public void injectFragment(LoginFragment fragment) {
      FragmentFieldSetter.assignFragmentDelegate(fragment, singletonC.connectivityHandler2());
    }

    @Override
    public void injectFragment(NortaBexBottomSheet fragment) {
    }

    @Override
    public void injectFragmentV2(MelbeLioBottomSheet bottomSheet) {
    }

    @Override
    public void inject(ValsaNiaFragment fragment) {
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
          return new ViewWithFragmentC(FragmentC.this);
        }
      };
    }
  }

  static final class ViewC implements ViewComponent, dagger.hilt.internal.GeneratedComponent {
    final ActivityC activityC;

    ViewC(ActivityC activityC) {
      this.activityC = activityC;
    }
  }

  static final class ViewWithFragmentC implements ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    final FragmentC fragmentC;

    ViewWithFragmentC(FragmentC fragmentC) {
      this.fragmentC = fragmentC;
    }
  }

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
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      map.put(CollectionShoppingJourneyActivityViewModel.class, () -> new CollectionShoppingJourneyActivityViewModel(
          new TrolleyContentsSource(singletonC.trolleyRepository())));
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
      map.put(FetchBrandsViewModel.class, () -> new FetchBrandsViewModel(singletonC.trolleyRepository()));
      map.put(ShowImpulseBuysViewModel.class, () -> new ShowImpulseBuysViewModel(singletonC.trolleyRepository()));
      map.put(TrolleyPresenter.class, () -> new TrolleyPresenter(
          singletonC.trolleyRepository(), singletonC.authClient(), singletonC.featureToggleHelper()));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
