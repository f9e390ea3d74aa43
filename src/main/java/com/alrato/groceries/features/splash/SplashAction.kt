/*
 * Describes what the splash screen does once startup resolves, as an action run against a Context.
 * Going home uses the home navigator. Both deeplink variants open their URL through an
 * ActivityLinkCommand with the given logger, and the suppression variant also passes its reason
 * along as the link's extras.
 */
package com.alrato.groceries.features.splash

import android.content.Context
import app.navigation3.HomeNavigator
import app.navigation4.ActivityLinkCommand
import com.alrato.groceries.features.pushnotifications.SuppressNotificationReason
import logging.Logger

sealed class SplashAction {
    abstract fun execute(context: Context)

    object GoHomeAction : SplashAction() {
        override fun execute(context: Context) {
            HomeNavigator(context = context).navigate()
        }
    }

    data class HandleDeeplink(
        private val deeplink: String,
        private val logger: Logger
    ) : SplashAction() {
        override fun execute(context: Context) {
            ActivityLinkCommand(
                context = context,
                url = deeplink,
                logger = logger
            ).open()
        }
    }

    data class SuppressNotification(
        private val deeplink: String,
        private val reason: SuppressNotificationReason,
        private val logger: Logger
    ) : SplashAction() {
        override fun execute(context: Context) {
            ActivityLinkCommand(
                context = context,
                url = deeplink,
                logger = logger,
                deepLinkExtras = reason
            ).open()
        }
    }
}
