package com.alrato.groceries.features.trolley

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.apiclient.AuthenticationManager
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.trolley.fragments.TrolleyPresenter
import com.alrato.groceries.shared.models.product.Product
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.authenticator.model.LoginParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.note.activities.NoteActivity
import com.alrato.groceries.shared.views.MultilineEditTextFormInputView
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.trolley.fragments.TrolleyFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StubServer

/**
 * The trolley job: a signed-in customer adds a product, and the Trolley tab shows it with its quantity
 * and price, as the trolley service holds it; a note to shopper, a conflict resolved by a lower
 * quantity, and removal show there too.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class TrolleyTest {

  @Test
  fun addedProductShowsInTheTrolleyTab() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      // The app's requests wait until a screen has applied the start's config.
      Robolectric.buildActivity(HomeActivity::class.java).setup()
      // Signed in as the login screen signs in, through the app's authenticator.
      val signIn = MainScope().launch {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
      }
      settle { signIn.isCompleted }
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())

      val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
      home.goTrolley()
      settle { trolley(home) != null }
      val tab = trolley(home)!!
      val presenter = ViewModelProvider(home)[TrolleyPresenter::class.java]
      presenter.addProduct(bananas(), 0, FirebaseScreen.Trolley)
      settle { AppStart.texts(tab.requireView()).any { "Bananas" in it } }
      // The row shows the quantity and the line's total as the trolley service priced them.
      settle { "£1.90" in AppStart.texts(tab.requireView()) }
      val shown = AppStart.texts(tab.requireView())
      assertTrue("shown: $shown", shown.any { it.startsWith("2 ") && "Bananas" in it })

      // The row's note opens the note screen; the note saved there shows on the row.
      click(tab, "Note to shopper")
      val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == NoteActivity::class.java.name }
      val note = Robolectric.buildActivity(NoteActivity::class.java, opened).setup().get()
      val form = note.supportFragmentManager.fragments.first().requireView()
      form.findViewById<MultilineEditTextFormInputView>(R.id.note_description).text = "Ripe ones, please"
      settle { form.findViewById<View>(R.id.note_save_button).isEnabled }
      form.findViewById<View>(R.id.note_save_button).performClick()
      settle { note.isFinishing }
      settle { "Ripe ones, please" in AppStart.texts(tab.requireView()) }

      // Over the most a line may hold, the row shows the service's conflict; reducing the quantity resolves it
      // and reprices the line and the total.
      presenter.addProduct(bananas().copy(defaultQuantity = Quantity(25f)), 0, FirebaseScreen.Trolley)
      settle { "You can buy up to 24 of this item" in AppStart.texts(tab.requireView()) }
      click(tab, "Reduce quantity")
      settle { AppStart.texts(tab.requireView()).containsAll(listOf("24  Bananas", "£22.80", "Estimated total £22.80")) }
      assertTrue(AppStart.texts(tab.requireView()).none { "You can buy" in it })
      click(tab, "Remove from trolley")
      // The total and the list are redrawn apart: the row may go a frame after the total.
      settle { AppStart.texts(tab.requireView()).let { texts -> "Estimated total £0.00" in texts && texts.none { "Bananas" in it } } }
    } finally {
      StubServer.stop()
    }
  }

  /** Bananas, line 500101 of the stand-in server's catalogue, two of them. */
  private fun bananas() = Product(
    lineNumber = "500101", productId = "500101-11001-11002", name = "Bananas", size = "5 per pack",
    hasPromotion = false, isFavourite = false, reviewCount = 0, averageRating = 0f, displayPriceEstimated = false,
    displayPriceQualifier = null, formattedWeightRange = null, formattedPriceRange = null, typicalWeight = null,
    displayPrice = null, promotionDescription = null, promotionTypeCode = null, promotionExpiryDate = null,
    promotionUnitPrice = null, isRalteZoPromotion = false, hidePromotion = false, currentSaleUnitPrice = null,
    defaultQuantity = Quantity(2f), trolleyQuantity = Quantity.emptyNonWeighted(), internalId = 0, index = 0,
    sponsored = false, sponsorshipId = null, substitutionsEnabled = true,
  )

  private fun click(tab: TrolleyFragment, label: String) {
    fun find(view: View): View? = if (view is TextView && view.text == label) view
      else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    find(tab.requireView())!!.performClick()
  }

  private fun trolley(home: HomeActivity): TrolleyFragment? =
    home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
      .filterIsInstance<TrolleyFragment>().firstOrNull { it.isResumed }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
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
