package com.alrato.groceries.features.login

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import app.login.view.LoginFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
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
 * The sign-in job: from Home's signed-out card the customer opens LoginActivity, signs in with the
 * stand-in server's demo account and comes back to Home signed in.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SignInTest {

  @Test
  fun customerSignsInFromHome() {
    ShadowChoreographer.setPaused(true)
    StubServer.start()
    try {
      connectDevice()
      val app = ApplicationProvider.getApplicationContext<Application>()
      val home = AppStart.follow(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)!!
      assertEquals(HomeActivity::class.java, home.javaClass)

      settle { click(home.window.decorView, "signInButton") }
      val intent = shadowOf(home).nextStartedActivity
      assertEquals(LoginActivity::class.java.name, intent.component?.className)
      val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
      settle { screen.supportFragmentManager.fragments.any { it is LoginFragment } }
      val form = screen.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
      // The customer types the email and password, waits a moment and taps the sign-in button.
      form.submitCredentials("demo@example.com", "password1")
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
      shadowOf(form.binding.forgotSigningContent!!.progressButton.getChildAt(0)).checkedPerformClick()
      settle { screen.isFinishing }
      assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())

      // Back on Home, the signed-out card (its sign-in button) is gone.
      settle { !hasTag(home.window.decorView, "signInButton") }
    } finally {
      StubServer.stop()
    }
  }

  /** Taps the Compose node with the test tag (its own or its nearest clickable parent's click). */
  private fun click(view: View, tag: String): Boolean {
    val node = composeRoots(view).firstNotNullOfOrNull { find(it, tag) } ?: return false
    var clickable: SemanticsNode? = node
    while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
    val action = clickable?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return false
    return action()
  }

  private fun hasTag(view: View, tag: String): Boolean = composeRoots(view).any { find(it, tag) != null }

  private fun composeRoots(view: View): List<SemanticsNode> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val found = mutableListOf<SemanticsNode>()
    if (view is ViewRootForTest) found += view.semanticsOwner.unmergedRootSemanticsNode
    if (view is ViewGroup) for (i in 0 until view.childCount) found += composeRoots(view.getChildAt(i))
    return found
  }

  private fun find(node: SemanticsNode, tag: String): SemanticsNode? =
    if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
    else node.children.firstNotNullOfOrNull { find(it, tag) }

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
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
