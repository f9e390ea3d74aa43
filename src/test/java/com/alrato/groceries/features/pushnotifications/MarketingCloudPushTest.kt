/*
 * Feeds a data-only FCM receive intent straight into
 * PushNotificationsMessagingService.handleIntent and checks the notification that results. The
 * main looper is then pumped until the shadow NotificationManager holds a notification, and that
 * notification's title and text must match the message's extras and its channel must be the
 * announcements channel.
 */
package com.alrato.groceries.features.pushnotifications

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/**
 * Push through Marketing Cloud: a data message (no notification payload) from Marketing Cloud that reaches the
 * app's messaging service goes to the Marketing Cloud push module, which posts it, built by the app, on the app's channel.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = com.alrato.groceries.HiltGroceriesApplication::class)
class MarketingCloudPushTest {

  @Test
  fun aMarketingCloudDataMessagePostsTheAppsNotification() {
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // No gcm.notification keys are set, so the message carries no notification payload; title
      // and alert hold the text checked below.
      val message = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", "m-2")
        .putExtra("_sid", "SFMC")
        .putExtra("_m", "mc-1")
        .putExtra("title", "Your slot")
        .putExtra("alert", "Book your next delivery")
      // create() runs the service's onCreate before handleIntent is called directly with the
      // message.
      Robolectric.buildService(PushNotificationsMessagingService::class.java, message).create().get().handleIntent(message)

      val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
      // Up to 100 rounds, about 5 s of looper time; there is no timeout assert, so a miss surfaces
      // as single() throwing below.
      for (step in 1..100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (notifications.allNotifications.isNotEmpty()) break
        Thread.sleep(50)
      }
      // single() also fails if more than one notification was posted.
      val posted = notifications.allNotifications.single()
      assertEquals("Your slot", shadowOf(posted).contentTitle)
      assertEquals("Book your next delivery", shadowOf(posted).contentText)
      assertEquals(app.getString(R.string.notification_channel_announcements_id), posted.channelId)
    } finally {
      StubServer.stop()
    }
  }
}
