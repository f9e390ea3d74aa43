/*
 * Hilt entry point exposing six graph objects to non-injected code; lifecycleProvider returns a
 * NotificationBuilder, adsProvider a PushHelper and pushNotifications a SuppressionChecker, so
 * rely on the return types.
 */
package app.di2

import app.pushstore.TrackingSession
import app.ads.PushHelper
import app.dispatch.DispatcherProvider
import app.lifecycle.NotificationBuilder
import com.alrato.groceries.features.pushnotifications.SuppressionChecker
import kotlinx.coroutines.CoroutineScope

@dagger.hilt.EntryPoint
interface AppDependencies {

    fun coroutineScope(): CoroutineScope

    fun dispatcherProvider(): DispatcherProvider

    fun lifecycleProvider(): NotificationBuilder

    fun adsProvider(): PushHelper

    fun trackingSession(): TrackingSession

    fun pushNotifications(): SuppressionChecker
}
