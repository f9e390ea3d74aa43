package com.alrato.groceries.features.pushnotifications

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.alrato.groceries.R
import com.alrato.groceries.features.product.main.activities.ProductActivity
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
 * Push: a message the host hands to the Firebase Messaging SDK as Google Play services would (its FCM intent,
 * with the app in the foreground) reaches the app's messaging service, which posts the app's notification; tapping
 * it opens the screen of the push's deep link.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = com.alrato.groceries.HiltGroceriesApplication::class)
class PushNotificationsMessagingServiceTest {

  @Test
  fun anAnnouncementPostsTheAppsNotification() {
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
        ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), arrayOf(app.packageName))
          .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
      val message = Intent("com.google.android.c2dm.intent.RECEIVE")
        .putExtra("google.message_id", "m-1")
        .putExtra("gcm.n.e", "1")
        .putExtra("gcm.notification.title", "Fresh offers")
        .putExtra("gcm.notification.body", "New offers are in")
        .putExtra("gcm.notification.android_channel_id", app.getString(R.string.notification_channel_announcements_id))
        .putExtra("deeplink", "grocerapp://app/favourites/product/500101")
      Robolectric.buildService(PushNotificationsMessagingService::class.java, message).create().get().handleIntent(message)

      val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
      for (step in 1..100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (notifications.allNotifications.isNotEmpty()) break
        Thread.sleep(50)
      }
      val posted = notifications.allNotifications.single()
      assertEquals("Fresh offers", shadowOf(posted).contentTitle)
      assertEquals("New offers are in", shadowOf(posted).contentText)
      // Tapping it opens the link's screen: the product page of line 500101 (Bananas in catalogue.json).
      val tapped = shadowOf(posted.contentIntent).savedIntents.last()
      assertEquals(ProductActivity::class.java, AppStart.follow(app, tapped, stackTop = true)!!.javaClass)
    } finally {
      StubServer.stop()
    }
  }
}
