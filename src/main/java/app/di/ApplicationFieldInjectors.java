/*
 * Static setters that write one dependency each into a field of the application object. Every
 * method simply overwrites its field with the argument, null included. It does no checks and
 * returns nothing.
 */
package app.di;

import app.apiclient.AuthenticationManager;
import app.dependencies.AppDependencies;
import sdk.FacebookSdkConfigurator;
import app.featuretoggle.FeatureToggleHelper;
import app.lifecycle.CachedNotificationSync;
import app.lifecycle.NotificationChannelHelper;
import app.session2.UserStateObserver;
import app.startup.AppInitializer;
import app.startup.MarketingCloudInitializer;
import com.alrato.groceries.HiltGroceriesApplication;

/**
 * These methods write the application's fields directly from another package, so those fields must
 * be public in the application class.
 */
public final class ApplicationFieldInjectors {

  /**
   * The authentication manager is stored in the field named clientFactoryController; the field
   * name does not follow the parameter type.
   */
  public static void injectClientFactoryController(HiltGroceriesApplication app,
      AuthenticationManager authenticationManager) {
    app.clientFactoryController = authenticationManager;
  }

  /**
   * The AppInitializer instance is stored in configuratorController.
   */
  public static void injectConfiguratorController(HiltGroceriesApplication app, AppInitializer appInitializer) {
    app.configuratorController = appInitializer;
  }

  public static void injectFacebookSdkConfigurator(HiltGroceriesApplication app,
      FacebookSdkConfigurator facebookSdkConfigurator) {
    app.facebookSdkConfigurator = facebookSdkConfigurator;
  }

  public static void injectFeatureToggleHelper(HiltGroceriesApplication app, FeatureToggleHelper featureToggleHelper) {
    app.featureToggleHelper = featureToggleHelper;
  }

  public static void injectMarketingCloudConfigurator(HiltGroceriesApplication app,
      MarketingCloudInitializer marketingCloudInitializer) {
    app.marketingCloudConfigurator = marketingCloudInitializer;
  }

  public static void injectNotificationChannelsHelper(HiltGroceriesApplication app,
      NotificationChannelHelper notificationChannelHelper) {
    app.notificationChannelsHelper = notificationChannelHelper;
  }

  /**
   * The notification sync object is stored in pushNotificationCentre.
   */
  public static void injectPushNotificationCentre(HiltGroceriesApplication app, CachedNotificationSync cachedNotificationSync) {
    app.pushNotificationCentre = cachedNotificationSync;
  }

  /**
   * AppDependencies is stored in servicesProvider.
   */
  public static void injectServicesProvider(HiltGroceriesApplication app, AppDependencies appDependencies) {
    app.servicesProvider = appDependencies;
  }

  public static void injectUserStateObserver(HiltGroceriesApplication app, UserStateObserver userStateObserver) {
    app.userStateObserver = userStateObserver;
  }
}
