/*
 * Opens a product page from a HomeActivity without signing in, waits for the product's name, taps
 * Add to trolley and expects the next started activity to be LoginActivity. The network setup, tap
 * and wait steps are borrowed from a ProductTest instance.
 */
package com.alrato.groceries.features.product

import app.navigation3.ProductNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.groceries.start.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/**
 * The product page's sign-in rule: a signed-out customer's "Add to trolley" opens the sign-in screen (the error
 * handler's login-required path) and adds nothing.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ProductSignedOutTest {

  /**
   * Used only for its internal helpers; none of ProductTest's tests run through this instance.
   */
  private val ui = ProductTest()

  @Test
  fun signedOutAddToTrolleyOpensSignIn() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      ui.connectDevice()
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      ProductNavigator(home, "500101", "500101-11001-11002", false, null, 0, FirebaseScreen.Favourites).openProduct()
      val product = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!!
      ui.settle { "Bananas" in AppStart.texts(product.window.decorView) }
      ui.settle { ui.click(product.window.decorView, "Add to trolley") }
      // The sign-in screen is only recorded on the product activity's shadow, so its class name is
      // compared rather than the screen being started.
      assertEquals(LoginActivity::class.java.name, shadowOf(product).nextStartedActivity?.component?.className)
    } finally {
      StubServer.stop()
    }
  }
}
