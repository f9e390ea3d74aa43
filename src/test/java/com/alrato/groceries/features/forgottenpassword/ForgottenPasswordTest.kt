package com.alrato.groceries.features.forgottenpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.login.view.LoginFragment
import com.alrato.groceries.R
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivity
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import forgottenpassword.ForgottenPasswordFragment
import resetpassword.ResetPasswordFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The forgotten-password job: from the sign-in screen the customer opens "Forgotten your password?"
 * with the email typed there and asks the stand-in server for a reset link. Offline, the UI kit's
 * alert sheet and snackbar tell the customer so. The mailed link sets a new password, which then
 * signs the customer in.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class ForgottenPasswordTest {

  @Test
  fun customerRequestsAResetLink() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
      settle { login.supportFragmentManager.fragments.any { it is LoginFragment } }
      val form = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
      form.binding.registerButton.performClick()
      settle { form.childFragmentManager.fragments.any { it is DialogFragment } }
      val sheet = form.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
      settle { shows(sheet.requireDialog().window!!.decorView, login.getString(R.string.error_dialog_no_network_message)) }

      connectDevice()
      form.submitCredentials("demo@example.com", null)
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
      (form.binding.signingContent.descriptionText ?: form.binding.forgotSigningContent!!.text).performClick()
      settle { shadowOf(login).peekNextStartedActivityForResult() != null }
      val intent = shadowOf(login).nextStartedActivityForResult.intent
      assertEquals(ForgottenPasswordActivity::class.java.name, intent.component?.className)

      val screen = Robolectric.buildActivity(ForgottenPasswordActivity::class.java, intent).setup().get()
      settle { screen.supportFragmentManager.fragments.any { it is ForgottenPasswordFragment } }
      val reset = screen.supportFragmentManager.fragments.filterIsInstance<ForgottenPasswordFragment>().single()
      assertEquals("demo@example.com", reset.binding.headerView.formInput.text)
      connectDevice(online = false)
      // The no-connection notices of the offline start (the sign-in screen's, then this screen's) time out first, so
      // the snackbar the tap shows is shown at once: one that waits behind another is held only weakly, and a
      // collection drops it.
      ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
      assertFalse(shows(screen.window.decorView, screen.getString(R.string.snackbar_no_internet_connection)))
      reset.binding.headerView.actionButton.getChildAt(0).performClick()
      settle { shows(screen.window.decorView, screen.getString(R.string.snackbar_no_internet_connection)) }

      // The button takes one tap in two seconds.
      Thread.sleep(2000)
      connectDevice()
      reset.binding.headerView.actionButton.getChildAt(0).performClick()

      // The success page shows once the server has taken the request.
      settle { reset.binding.viewFlipper.displayedChild == 1 }
      assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

      // The link in the mail opens the reset form; the new password takes, and signs the customer in.
      val link = Intent(Intent.ACTION_VIEW, Uri.parse(StubServer.resetLink("demo@example.com"))).setPackage(login.packageName)
      val linked = AppStart.follow(login.application, link, stackTop = true) as ForgottenPasswordActivity
      settle { linked.supportFragmentManager.fragments.any { it is ResetPasswordFragment } }
      val form2 = linked.supportFragmentManager.fragments.filterIsInstance<ResetPasswordFragment>().single()
      form2.binding.header.inputView.text = "Newpassword9"
      form2.binding.header.progressButton.getChildAt(0).performClick()
      settle { form2.binding.flipper.displayedChild == 1 }
      form2.binding.content.signInButton.getChildAt(0).performClick()
      val again = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
      settle { again.supportFragmentManager.fragments.any { it is LoginFragment } }
      val signIn = again.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
      signIn.submitCredentials("demo@example.com", "Newpassword9")
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
      shadowOf(signIn.binding.forgotSigningContent!!.progressButton.getChildAt(0)).checkedPerformClick()
      settle { AuthenticationManager.instance.getAuthenticationState().isLoggedIn() }
    } finally {
      StubServer.stop()
    }
  }

  /** A visible view under root shows the text. */
  private fun shows(root: View, text: String) = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

  /** The device is on a validated internet connection, or on none (Robolectric's default network reports no capabilities). */
  private fun connectDevice(online: Boolean = true) {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) {
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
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
