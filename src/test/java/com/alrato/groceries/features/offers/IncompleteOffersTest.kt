package com.alrato.groceries.features.offers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.mapping.toValsaVik
import app.navigation3.ProductCatalogueNavigator
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.productcatalogue.valsavik.fragment.ValsaVikFragment
import com.alrato.groceries.features.trolley.fragments.TrolleyPresenter
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The incomplete-offers job: with one of a "3 for 2" offer's products in the trolley, the trolley service lists the
 * offer as untriggered, and the trolley's incomplete offers open the incomplete-offers page, which shows the offer
 * with its products.
 */
@RunWith(AppStart.StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HiltGroceriesApplication::class)
class IncompleteOffersTest {

  @Test
  fun incompleteOfferOpensItsPage() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      home.goTrolley()
      val presenter = ViewModelProvider(home)[TrolleyPresenter::class.java]
      presenter.addProduct(spaghetti(), 0, FirebaseScreen.Trolley)
      settle { presenter.viewState.value.items.toValsaVik().isNotEmpty() }
      val offers = presenter.viewState.value.items.toValsaVik()
      assertEquals(listOf("3 for 2"), offers.map { it.description })

      ProductCatalogueNavigator(home, offers).navigate()
      val page = AppStart.follow(home.application, shadowOf(home).nextStartedActivity)!! as FragmentActivity
      val seen = mutableSetOf<String>()
      settle {
        draw(page.window.decorView)
        AppStart.scrollUntil(page.window.decorView, seen) { it.containsAll(listOf("3 for 2", "Spaghetti", "Crunchy Peanut Butter")) }
      }
      assertTrue(page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is ValsaVikFragment })
      // Each card counts what the trolley holds: Spaghetti's stepper its one, Crunchy Peanut Butter's none.
      settle { "[Remove from trolley]" in AppStart.texts(card(page.window.decorView, "Spaghetti")!!) }
      val peanutButter = AppStart.texts(card(page.window.decorView, "Crunchy Peanut Butter")!!)
      assertTrue("shown: $peanutButter", "Add to trolley" in peanutButter && peanutButter.none { it == "1" || it == "[Remove from trolley]" })
    } finally {
      StubServer.stop()
    }
  }

  /** Spaghetti, line 500501 of the stand-in server's catalogue (on its "3 for 2" offer), not yet in the trolley. */
  private fun spaghetti() = Product(
    lineNumber = "500501", productId = "500501-15001-15002", name = "Spaghetti", size = "500g",
    hasPromotion = true, isFavourite = false, reviewCount = 0, averageRating = 0f, displayPriceEstimated = false,
    displayPriceQualifier = null, formattedWeightRange = null, formattedPriceRange = null, typicalWeight = null,
    displayPrice = null, promotionDescription = null, promotionTypeCode = null, promotionExpiryDate = null,
    promotionUnitPrice = null, isRalteZoPromotion = false, hidePromotion = false, currentSaleUnitPrice = null,
    defaultQuantity = Quantity(2f), trolleyQuantity = Quantity.emptyNonWeighted(), internalId = 0, index = 0,
    sponsored = false, sponsorshipId = null, substitutionsEnabled = true,
  )

  /** The list's card (a RecyclerView's child) that shows [name]. */
  private fun card(view: View, name: String): View? =
    if (view.parent is RecyclerView && name in AppStart.texts(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { card(group.getChildAt(it), name) } }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Draws the window as the display would each frame (Robolectric runs no draw pass; Compose measures on draw). */
  private fun draw(root: View) {
    if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
  }

  /** Runs the main looper (and the screen's background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
