package com.alrato.groceries.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.ViewFlipper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** The favourites-on-offer widget: once placed, its update work fetches the customer's favourites on offer and lists them. */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(ExperimentalCoroutinesApi::class)
class FavouritesWidgetTest {

  @Test
  fun placedWidgetListsTheFavouritesOnOffer() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      // What work-runtime's start-up provider does on a device (Robolectric's application info has no process name).
      WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      // Signs in off the main thread, which the session's events post to, and adds Braeburn Apples (on offer) to the favourites.
      val signedIn = CoroutineScope(Dispatchers.IO).async {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
        HiltGroceriesApplication.instance.servicesProvider.favouritesRepository.fetchFavourite("500102")
      }
      settle { signedIn.isCompleted }
      signedIn.getCompleted()
      val widgets = shadowOf(AppWidgetManager.getInstance(app))
      val id = widgets.createWidget(FavouritesOnOfferAppWidgetProvider::class.java, R.layout.favourites_on_offer_app_widget)
      val flipper = { widgets.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper) }
      // The flipper's children: 0 loading, 1 the product list.
      settle { flipper().displayedChild != 0 }
      assertEquals(1, flipper().displayedChild)
    } finally {
      StubServer.stop()
    }
  }

  /** Runs the main looper (and the background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
