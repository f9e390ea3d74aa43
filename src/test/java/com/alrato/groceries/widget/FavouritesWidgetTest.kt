package com.alrato.groceries.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.widget.render.WidgetElementRenderer
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.start.AppStart
import com.alrato.groceries.widget.models.WidgetModel
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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

/**
 * Widget update job: placing the favourites-on-offer widget enqueues the app's WorkManager job (UpdateWidgetData),
 * which runs, fetches the signed-in customer's favourites on offer from the stand-in server and shows their list; with
 * none of them on offer, an update shows the empty state that says so.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavouritesWidgetTest {

  @Test
  fun theUpdateJobShowsTheFavouritesOnOffer() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      runBlocking {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
        // Braeburn Apples (500102) are on offer in catalogue.json.
        (app as HiltGroceriesApplication).servicesProvider.favouritesRepository.fetchFavourite("500102")
      }
      val widgets = shadowOf(AppWidgetManager.getInstance(app))
      val id = widgets.createWidget(FavouritesOnOfferAppWidgetProvider::class.java, R.layout.favourites_on_offer_app_widget)
      // The flipper's children: 0 loading, 1 product list, 2 empty, 3 error, 4 signed out.
      val shown = { widgets.getViewFor(id).findViewById<ViewFlipper>(R.id.widget_flipper).displayedChild }
      // Runs the main looper until the condition holds, for up to about ten seconds.
      val settle = { condition: () -> Boolean ->
        for (step in 1..200) {
          ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
          if (condition()) break
          Thread.sleep(50)
        }
      }
      settle { shown() != 0 }
      assertEquals(1, shown())
      // With Braeburn Apples gone, the account's favourites are none on offer: the empty state says so.
      runBlocking { (app as HiltGroceriesApplication).servicesProvider.favouritesRepository.removeFavourite("500102") }
      app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, FavouritesOnOfferAppWidgetProvider::class.java))
      settle { shown() == 2 }
      assertEquals(2, shown())
      val label = widgets.getViewFor(id).findViewById<ImageView>(R.id.widget_empty_state_label).drawable as BitmapDrawable
      assertTrue(label.bitmap.sameAs(WidgetElementRenderer(app).renderElement(WidgetModel.StatusState.FavouritesState(true))))
    } finally {
      StubServer.stop()
    }
  }
}
