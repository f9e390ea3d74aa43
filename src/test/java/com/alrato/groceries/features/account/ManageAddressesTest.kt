/*
 * Drives the addresses screen from start to end against the stub server: it signs in, opens My
 * Account at the addresses screen, waits for the listed address, and then adds one. To add it, it
 * goes through the address form, the postcode finder and the set of addresses that the finder
 * returns. Robolectric gives no real frames or layout, so the test turns the main looper in small
 * steps with `settle` until each condition holds. It also lays out each `RecyclerView` by hand, so
 * that the rows exist as views that `hasText` and `pick` can search.
 */
package com.alrato.groceries.features.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import addresssummary.AddressSummaryViewModel
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.account.addresses.DalraRaFragment
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.features.registration.address.activities.AddressFormActivity
import com.alrato.groceries.features.registration.address.fragments.AddressFormFragment
import com.alrato.groceries.features.searchuseraddress.search.SearchUserAddressFragment
import com.alrato.groceries.features.searchuseraddress.search.addressset.AddressSetFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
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
 * The addresses job: a signed-in customer opens "Addresses" from My Account, sees the addresses
 * the account service holds for them, and adds one.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ManageAddressesTest {

  @Test
  fun customerSeesTheirAddressesFromMyAccount() {
    // With the choreographer paused, frames come only as `settle` moves the main looper's clock
    // forward.
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      // The login runs on a thread of its own. If `runBlocking` ran on the test thread, the main
      // looper would stand still until the login ended. Here `settle` keeps turning the looper
      // until the thread is done.
      val login = thread {
        runBlocking {
          AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", "password1"))
        }
      }
      settle { !login.isAlive }
      val intent = Intent(app, MyAccountActivity::class.java)
        .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
        .putExtra("destination_id", R.id.navigate_from_account_to_manage_addresses_screen)
      val activity = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
      settle { screen<DalraRaFragment>(activity)?.view != null }
      val addresses = screen<DalraRaFragment>(activity)!!
      // Laying out the list before its data arrives would create no rows, so the test waits for a
      // non-zero item count first.
      settle { (addresses.binding.addressList.adapter?.itemCount ?: 0) > 0 }
      // A `RecyclerView` creates its row views only in a layout pass, and Robolectric runs none.
      // `measure(0, 0)` asks for the unspecified size, and the `layout` call gives the list a 1080
      // by 1920 frame.
      addresses.binding.addressList.measure(0, 0)
      addresses.binding.addressList.layout(0, 0, 1080, 1920)
      settle { hasText(addresses.binding.addressList, "10 Garden Road") }
      assertTrue(addresses.binding.contentGroup.visibility == View.VISIBLE)

      // Adding an address: "Add address" opens the address form; the address it returns is saved and listed.
      while (shadowOf(activity).nextStartedActivityForResult != null) Unit
      addresses.binding.addAddressButton.getChildAt(0).performClick()
      settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
      val form = shadowOf(activity).nextStartedActivityForResult
      val formActivity = Robolectric.buildActivity(AddressFormActivity::class.java, form.intent).setup().get()
      settle { screen<AddressFormFragment>(formActivity)?.view != null }
      val formScreen = screen<AddressFormFragment>(formActivity)!!
      // The address finder: a postcode typed there lists its set of addresses; the one picked from the set fills the form.
      formScreen.binding.addressForm.addressFinderEditText.performClick()
      settle { screen<SearchUserAddressFragment>(formActivity)?.view != null }
      val finder = screen<SearchUserAddressFragment>(formActivity)!!
      // The second argument submits the query, as the keyboard's search key would.
      finder.binding.searchView.setQuery("KT2 5AA", true)
      pick(finder.binding.addressRecyclerView, "KT2 5AA")
      settle { screen<AddressSetFragment>(formActivity)?.view != null }
      pick(screen<AddressSetFragment>(formActivity)!!.binding.addressRecyclerView, "10 Garden Road")
      settle { formScreen.view != null && formScreen.binding.addressForm.addressPostcode.text.toString() == "KT2 5AA" }
      assertTrue(formScreen.binding.addressForm.addressLine1.text.toString() == "10 Garden Road")
      // The title comes from the title sheet; the names, phone number and address are typed.
      val details = ViewModelProvider(formScreen)[AddressSummaryViewModel::class.java]
      settle { details.titles.isNotEmpty() }
      // Picks the first title straight through the form's callback, as the title sheet would.
      formScreen.onItemChosen(details.titles.first())
      with(formScreen.binding.cancelButton) {
        firstNameInput.text = "Sam"
        lastNameInput.text = "Taylor"
        emailInput.text = "07700900123"
      }
      with(formScreen.binding.addressForm) {
        addressLine1.text = "5 Mill Lane"
        addressCity.text = "Kingston"
        addressCounty.text = ""
        addressPostcode.text = "KT2 6BB"
      }
      val save = formScreen.binding.progressSubmitButton
      settle { save.isEnabled }
      save.getChildAt(0).performClick()
      settle { formActivity.isFinishing }
      // Hands the form's result code and intent back to the addresses activity, as the system does
      // when a started activity finishes. Without this the list would never get the new address.
      shadowOf(activity).receiveResult(form.intent, shadowOf(formActivity).resultCode, shadowOf(formActivity).resultIntent)
      // The layout is repeated inside the loop because the new row appears only after the list's
      // data changes.
      settle {
        addresses.binding.addressList.measure(0, 0)
        addresses.binding.addressList.layout(0, 0, 1080, 1920)
        hasText(addresses.binding.addressList, "5 Mill Lane")
      }
      // An address without a county still shows its town on its row.
      val row = (0 until addresses.binding.addressList.childCount).map(addresses.binding.addressList::getChildAt).first { hasText(it, "5 Mill Lane") }
      // `shows` also requires every view on the path to be visible, which `hasText` does not
      // check.
      assertTrue(shows(row, "Kingston"))
    } finally {
      StubServer.stop()
    }
  }

  /**
   * Searches the activity's fragments and one level of their child fragments. It returns null
   * while the screen has not been added yet.
   */
  private inline fun <reified T : Fragment> screen(activity: Activity): T? {
    val host = (activity as FragmentActivity).supportFragmentManager.fragments
    return host.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
  }

  /** Waits for the list to show a row with the text, then taps that row. */
  private fun pick(list: RecyclerView, text: String) {
    settle {
      list.measure(0, 0)
      list.layout(0, 0, 1080, 1920)
      hasText(list, text)
    }
    // A row bound by that layout takes its tap listener on the main looper's next turn (bindThrottledTouch).
    ShadowLooper.idleMainLooper()
    (0 until list.childCount).map(list::getChildAt).first { hasText(it, text) }.performClick()
  }

  /**
   * Matches a substring anywhere in the view tree, visible or not.
   */
  private fun hasText(view: View, text: String): Boolean =
    (view is TextView && view.text.toString().contains(text)) ||
      (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })

  /**
   * Matches the whole text exactly, and only along visible views.
   */
  private fun shows(view: View, text: String): Boolean = view.visibility == View.VISIBLE &&
    ((view is TextView && view.text.toString() == text) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }))

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** Runs the main looper (and the screens' background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    // The test fails after 200 steps. Each step moves the looper clock 50 ms and sleeps 50 ms of
    // real time, so the background threads get about ten seconds in all.
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    // The condition is checked once more so that a late success still passes, and a failure
    // reports "timed out".
    assertTrue("timed out", condition())
  }
}
