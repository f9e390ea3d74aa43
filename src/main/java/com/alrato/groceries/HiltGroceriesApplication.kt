/*
 * Hilt-enabled application that starts app-wide services on create. After super.onCreate it starts
 * the initializer, registers authentication, starts the user state observer and registers app
 * dependencies. It then starts notification collection, creates notification channels and
 * initializes marketing cloud and the Facebook SDK. The services all arrive by field injection, so
 * the sequence depends on them being injected first.
 */
package com.alrato.groceries

import app.apiclient.AuthenticationManager
import dagger.hilt.android.HiltAndroidApp
import app.dependencies.AppDependencies
import app.di.InjectableApplication
import app.featuretoggle.FeatureToggleHelper
import javax.inject.Inject
import app.lifecycle.CachedNotificationSync
import app.lifecycle.NotificationChannelHelper
import sdk.FacebookSdkConfigurator
import app.startup.AppInitializer
import app.startup.MarketingCloudInitializer
import app.session2.UserStateObserver

@HiltAndroidApp
public class HiltGroceriesApplication : InjectableApplication() {
    public companion object {
        /**
         * A private setter keeps assignment inside this class. The value is set once per onCreate.
         */
        public lateinit var instance: HiltGroceriesApplication
            private set
    }

    @Inject
    lateinit var userStateObserver: UserStateObserver
    @Inject
    lateinit var configuratorController: AppInitializer
    @Inject
    lateinit var clientFactoryController: AuthenticationManager
    @Inject
    lateinit var servicesProvider: AppDependencies
    @Inject
    lateinit var pushNotificationCentre: CachedNotificationSync
    @Inject
    lateinit var notificationChannelsHelper: NotificationChannelHelper
    @Inject
    lateinit var marketingCloudConfigurator: MarketingCloudInitializer
    @Inject
    lateinit var facebookSdkConfigurator: FacebookSdkConfigurator
    @Inject
    lateinit var featureToggleHelper: FeatureToggleHelper

    public override fun onCreate() {
        // Hilt injects the @Inject fields during super.onCreate, so none of them may be used
        // before this call.
        super.onCreate()
        instance = this

        configuratorController.start()

        // Authentication is registered before the user state observer starts, and both come before
        // the dependencies are registered.
        clientFactoryController.register()
        userStateObserver.start()

        servicesProvider.register()

        pushNotificationCentre.startCollecting()
        notificationChannelsHelper.createChannelsIfNeeded(this)

        marketingCloudConfigurator.initialize(applicationContext)

        // The Facebook app id comes from config, which is provided by the parent class.
        facebookSdkConfigurator.initialize(this, config.getFacebookAppId())
    }
}
