/*
 * Follows an order link while signed out, through the sign-in form, to the orders screen the link
 * named. The login activity must carry the target in redirect_to_activity. After the credentials
 * are submitted and the progress button is clicked, the login activity finishing and its next
 * started activity carrying the order id show the redirect.
 */
package app.deeplink

import app.apiclient.AuthenticationManager
import app.deeplink.DeepLinkTest.Companion.link
import app.deeplink.DeepLinkTest.Companion.app
import app.deeplink.DeepLinkTest.Companion.settle
import app.deeplink.DeepLinkTest.Companion.withServer
import app.login.view.LoginFragment
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.groceries.features.orders.myorders.MyOrdersActivity
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A link to a screen that needs sign-in (LoginNavigator's list) takes a signed-out user to sign-in; signing in
 * goes on to that screen (LoginActivity's ActivityNavigator) with the link's extras.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SignInRedirectTest {

  @Test
  fun signedOutOrderLinkGoesToSignInThenToTheOrder() = withServer {
    // The cast fails the test if the link opens anything but LoginActivity.
    val login = AppStart.follow(app, link("grocerapp://app/orders/order-7"), stackTop = true) as LoginActivity
    assertEquals(MyOrdersActivity::class.java, login.intent.getSerializableExtra("redirect_to_activity"))
    settle { login.supportFragmentManager.fragments.any { it is LoginFragment } }
    val form = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    form.submitCredentials("demo@example.com", "password1")
    // Idles the main looper one second so work posted by submitCredentials runs before the button
    // is pressed.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    // checkedPerformClick refuses a view that is not shown or not enabled, so this also checks the
    // button can be used.
    shadowOf(form.binding.forgotSigningContent!!.progressButton.getChildAt(0)).checkedPerformClick()
    settle { login.isFinishing }
    assertTrue(AuthenticationManager.instance.getAuthenticationState().isLoggedIn())
    val orders = shadowOf(login).nextStartedActivity
    assertEquals(MyOrdersActivity::class.java.name, orders.component?.className)
    // order-7 is the link's last path segment, passed on as the order_id extra.
    assertEquals("order-7", orders.getStringExtra("order_id"))
  }
}
