package com.alrato.groceries.features.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import address.summary.AddressSummaryFragment
import addresssummary.AddressSummaryViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.registration.createdaccount.CreatedAccountFragment
import app.userdetails.UserDetailsFragment
import app.userdetails.address.UserDetailsAddressFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.registration.activities.RegistrationActivity
import com.alrato.ui.buttons.ButtonWithProgressBar
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.groceries.start.AppStart
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import registration.account.RegistrationAccountDetailsFragment
import stubs.server.StubServer

/**
 * The register job: a new customer fills RegistrationActivity's steps (details and address, then
 * email, password and marketing choice) and the account is created on the stand-in server.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class RegisterTest {

  @Test
  fun newCustomerCreatesAnAccount() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
      settle { activity.supportFragmentManager.fragments.any { it is UserDetailsAddressFragment } }
      val step1 = activity.supportFragmentManager.fragments.filterIsInstance<UserDetailsAddressFragment>().single()
      val details = step1.childFragmentManager.fragments.filterIsInstance<UserDetailsFragment>().single()
      val profile = ViewModelProvider(activity)[AddressSummaryViewModel::class.java]

      // The title comes from the title sheet; the names and the phone number are typed.
      settle { profile.titles.isNotEmpty() }
      // An empty step can't be continued.
      assertFalse(step1.binding.submitButton.isEnabled)
      details.onItemChosen(profile.titles.first())
      details.binding.firstNameInput.text = "Ada"
      details.binding.lastNameInput.text = "Lovelace"
      details.binding.emailInput.text = "07123456789"

      // "Add an address" opens the address form, which returns the UK address entered there.
      val summary = step1.childFragmentManager.fragments.filterIsInstance<AddressSummaryFragment>().single()
      summary.binding.addressContainer.root.performClick()
      settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
      val form = shadowOf(activity).nextStartedActivityForResult
      val address = Address(
        selectableCountry = SelectableCountry.createUnitedKingdom(),
        addressLineOne = "1 River Street", city = "Kingston", postcode = "KT1 1AA",
      )
      shadowOf(activity).receiveResult(form.intent, Activity.RESULT_OK, Intent().putExtra("ADDRESS_EXTRA", address))

      // Once the fields' debounced validation and the address find the step valid, Continue is enabled.
      settle { profile.showDetails.value == true }
      assertTrue(step1.binding.submitButton.isEnabled)
      tap(step1.binding.submitButton)
      settle { activity.supportFragmentManager.fragments.any { it is RegistrationAccountDetailsFragment } }
      val step2 = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationAccountDetailsFragment>().single()
      step2.binding.emailInput.text = "ada@example.com"
      step2.binding.passwordInput.text = "analytical1"
      step2.binding.credentialsForm.marketingPreferencesYesRadioButton.performClick()
      tap(step2.binding.submitButton)

      settle { activity.supportFragmentManager.fragments.any { it is CreatedAccountFragment } }
      val created = activity.supportFragmentManager.fragments.filterIsInstance<CreatedAccountFragment>().singleOrNull()
      assertNotNull(created)
      // The created-account card's title view holds the title, its description view the description.
      assertEquals(activity.getString(R.string.join_my_alrato_title), created!!.binding.titleTextView.text.toString())
      assertEquals(activity.getString(R.string.join_my_alrato_description), created.binding.descriptionTextView.text.toString())
      // The new account's session is the app's: the customer is signed in.
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
    } finally {
      StubServer.stop()
    }
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** A tap on the button's face, once it is enabled (the form is valid). */
  private fun tap(button: ButtonWithProgressBar) {
    settle { button.isEnabled }
    button.getChildAt(0).performClick()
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
