/*
 * Acts on a push-permission result by turning push on or off in the PushHelper, then records the
 * same Boolean through the notification-settings property it was given.
 */
package app.analytics9

import app.ads.PushHelper
import app.analytics.AnalyticsProperty

class PushPermissionHandler(
    private val pushNotificationsSettings: AnalyticsProperty,
    private val marketingCloudSdk: PushHelper) {
    fun onPermissionChanged(isGranted: Boolean) {
        if (isGranted) marketingCloudSdk.enablePush()
        else marketingCloudSdk.disablePush()
        pushNotificationsSettings.track(
            NotificationEnableProperty.NotificationEnableValue(
                isGranted
            )
        )
    }
}
