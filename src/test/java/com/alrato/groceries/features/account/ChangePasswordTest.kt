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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.account.changeemailorpassword.fragments.ChangeEmailOrPasswordFragment
import com.alrato.groceries.features.account.changepassword.fragments.ChangePasswordFragment
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.LoginParams
import com.alrato.sdk.services.authenticator.model.isLoggedIn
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
 * The change-password job: a signed-in customer opens "Change email or password" from My Account,
 * picks the password row, enters the current and a new password and saves; the app signs the
 * customer out and the account service then takes the new password for sign-in.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ChangePasswordTest {

  @Test
  fun customerChangesPasswordFromMyAccount() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<Application>()
      AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
      signIn("password1")
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
      val intent = Intent(app, MyAccountActivity::class.java)
        .putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
        .putExtra("destination_id", R.id.navigate_from_account_to_change_email_or_password_screen)
      val activity = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
      settle { screen<ChangeEmailOrPasswordFragment>(activity)?.view != null }
      val options = screen<ChangeEmailOrPasswordFragment>(activity)!!
      settle { clickText(options.requireView(), app.getString(R.string.myaccount_signed_in_change_password)) }
      settle { screen<ChangePasswordFragment>(activity)?.view != null }
      val form = screen<ChangePasswordFragment>(activity)!!
      // Offline, a tap shows the no-network sheet and leaves both fields open to correct.
      disconnectDevice()
      form.binding.oldPasswordInput.inputView.text = "password1"
      form.binding.newPasswordInput.inputView.text = "newpass123"
      settle { form.binding.changePasswordButton.getChildAt(0).isEnabled }
      form.binding.changePasswordButton.getChildAt(0).performClick()
      settle { form.childFragmentManager.fragments.any { it is DialogFragment } }
      assertTrue(form.binding.oldPasswordInput.inputView.isEnabled)
      assertTrue(form.binding.newPasswordInput.inputView.isEnabled)
      form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
      connectDevice()
      // The button takes one tap in two seconds.
      Thread.sleep(2000)
      // A wrong current password is refused with the field's own error.
      form.binding.oldPasswordInput.inputView.text = "wrongpass1"
      form.binding.newPasswordInput.inputView.text = "newpass123"
      settle { form.binding.changePasswordButton.getChildAt(0).isEnabled }
      form.binding.changePasswordButton.getChildAt(0).performClick()
      settle { form.binding.oldPasswordInput.binding.textInputErrorText.run { isShown && text == app.getString(R.string.incorrect_details_error_message) } }
      form.binding.oldPasswordInput.inputView.text = "password1"
      // The button takes one tap in two seconds.
      Thread.sleep(2000)
      settle { form.binding.changePasswordButton.getChildAt(0).isEnabled }
      form.binding.changePasswordButton.getChildAt(0).performClick()
      // A changed password ends the session.
      settle { !AuthenticationManager.instance.getAuthenticationState().isLoggedIn() }
      signIn("newpass123")
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
    } finally {
      StubServer.stop()
    }
  }

  /** Signs in as the login screen does, through the app's authenticator; the main looper runs meanwhile. */
  private fun signIn(password: String) {
    val login = thread {
      runBlocking {
        AuthenticationManager.instance.getAuthenticator().login(LoginParams.BasicLoginParams("demo@example.com", password))
      }
    }
    settle { !login.isAlive }
  }

  private inline fun <reified T : Fragment> screen(activity: Activity): T? {
    val host = (activity as FragmentActivity).supportFragmentManager.fragments
    return host.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
  }

  /** Clicks the nearest clickable view holding the text. */
  private fun clickText(view: View, text: String): Boolean {
    var found: View? = find(view, text) ?: return false
    while (found != null && !found.isClickable) found = found.parent as? View
    return found?.performClick() ?: false
  }

  private fun find(view: View, text: String): View? {
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
    return null
  }

  /** The device is on a validated internet connection (Robolectric's default network reports no capabilities). */
  private fun connectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
  }

  /** The device's network reports no capabilities, as with no connection. */
  private fun disconnectDevice() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
  }

  /** Runs the main looper (and the screens' background work) until the condition holds, up to ten seconds. */
  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
