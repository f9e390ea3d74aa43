package app.di

import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.melbelio.ViewedProduct
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.domain.core.product.Quantity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import state.FeatureState
import stubs.server.StubServer

/**
 * Product impressions: the app's impression handler (the one its product lists are given) reports a
 * sponsored product's impression to the ad service on the stand-in server, and only the sponsored one.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SponsoredProductTrackingTest {

  @Test
  fun aSponsoredProductsImpressionReachesTheAdService() {
    StubServer.start()
    // The app's screens lift the start-up hold on requests once the holding-screen flag reads off.
    AuthenticationManager.instance.updateState(FeatureState.Disabled)
    val app = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>()
    val impressions = (app.generatedComponent() as DaggerAppComponent.SingletonC).productImpressionHandler()
    val stream = GlobalScope.launch(Dispatchers.IO) { impressions.initViewedProductsStream(FirebaseScreen.Browse, null, null) }
    try {
      impressions.trackViewedProduct(ViewedProduct(product("501001", sponsorshipId = "ad-7f3"), position = 0))
      impressions.trackViewedProduct(ViewedProduct(product("501002", sponsorshipId = null), position = 1))

      // The handler sends what was viewed in batches, at the latest three seconds after the first product.
      val deadline = System.currentTimeMillis() + 10_000
      while (StubServer.adEvents().isEmpty() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(100)
      }
      assertEquals(listOf("impression" to "ad-7f3"), StubServer.adEvents().map { it["type"] to it["adid"] })
    } finally {
      stream.cancel()
      StubServer.stop()
    }
  }

  private fun product(lineNumber: String, sponsorshipId: String?) = Product(
    lineNumber = lineNumber, productId = "$lineNumber-p", name = "Oat milk", size = "1l", hasPromotion = false,
    isFavourite = false, reviewCount = 0, averageRating = 0f, displayPriceEstimated = false,
    displayPriceQualifier = null, formattedWeightRange = null, formattedPriceRange = null, typicalWeight = null,
    displayPrice = "£1.50", promotionDescription = null, promotionTypeCode = null, promotionExpiryDate = null,
    promotionUnitPrice = null, isRalteZoPromotion = false, hidePromotion = false, currentSaleUnitPrice = null,
    trolleyQuantity = Quantity(), internalId = 0, index = 0, sponsored = sponsorshipId != null,
    sponsorshipId = sponsorshipId, substitutionsEnabled = null,
  )
}
