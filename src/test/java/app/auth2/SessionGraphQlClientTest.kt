package app.auth2

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import account.MyAccountFragmentViewModel
import app.apiclient.AuthenticationManager
import app.di.DaggerAppComponent
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.R
import com.alrato.groceries.features.myaccount.MyAccountActivity
import com.alrato.groceries.features.myaccount.fragments.MyAccountFragment
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.cohort.usecase.IsPartOfCohort
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import state.FeatureState
import stubs.server.StubServer

/**
 * The session jobs through the app's own authenticator and clients (DaggerAppComponent's OkHttp client with
 * its token and re-authentication interceptors) against the stand-in server: sign-in, the token on a later
 * signed-in call (the customer's cohorts), a wrong password, sign-out from My Account, and an expired access
 * token refreshed and the call retried.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class SessionGraphQlClientTest {

  private val app get() = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>()
  private val auth get() = AuthenticationManager.instance.getAuthenticator()

  @Before
  fun startServer() {
    StubServer.start()
    AuthenticationManager.instance.updateState(FeatureState.Disabled)
  }

  @After
  fun stopServer() = StubServer.stop()

  /** One test: the app (and ML Kit's context in it) is made once per class. */
  @Test
  fun signsInCarriesTheTokenRefreshesItAndSignsOut() {
    assertTrue(signIn("not-the-password").isFailure)
    assertTrue(auth.isLoggedOut)

    val token = signIn("password1").getOrThrow()
    assertEquals(false, inPrioritySlotCohort())
    // The call went through with the session's token: no re-authentication replaced it.
    assertEquals(token, auth.state.accessToken)

    // The server lets the access token lapse: the call is refused, the token refreshed and the call retried.
    StubServer.expireAccessTokens()
    assertEquals(false, inPrioritySlotCohort())
    assertNotEquals(token, auth.state.accessToken)

    // Sign-out from My Account: what its confirmed sign-out sheet runs (basic, not OAuth, sign-in).
    val intent = Intent(app, MyAccountActivity::class.java).putExtra("nav_graph_id", R.navigation.my_account_nav_graph)
    val activity = Robolectric.buildActivity(MyAccountActivity::class.java, intent).setup().get()
    val screen = activity.supportFragmentManager.fragments
      .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<MyAccountFragment>().single()
    ViewModelProvider(screen)[MyAccountFragmentViewModel::class.java].onRetry()
    settle { auth.isLoggedOut }
    // Signed out by the customer's own sign-out (ManualLogout), not by the app.
    assertTrue(auth.state.userManualOperation)
  }

  /** Signs in through the app's authenticator, as the login screen does; the session's access token. */
  private fun signIn(password: String): Result<String> = await {
    runCatching {
      auth.login(LoginParams.BasicLoginParams("demo@example.com", password))
      auth.state.accessToken
    }
  }

  /**
   * A signed-in REST call: the cohorts service, through the app's customer repository (the demo customer, with no
   * order yet, is in no priority cohort; a refused call throws).
   */
  private fun inPrioritySlotCohort(): Boolean? = await {
    val graph = app.generatedComponent() as DaggerAppComponent.SingletonC
    IsPartOfCohort(graph.customerRepository()).invoke(listOf(Cohort.CHRISTMAS_PRIORITY_SLOT)).getOrThrow()
  }

  /** Runs the work off the main thread while the main looper runs, up to ten seconds. */
  private fun <T> await(work: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { work() }
    settle { job.isCompleted }
    return job.getCompleted()
  }

  private fun settle(condition: () -> Boolean) {
    for (step in 1..200) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      if (condition()) return
      Thread.sleep(50)
    }
    assertTrue("timed out", condition())
  }
}
