package app.di

import androidx.test.core.app.ApplicationProvider
import app.apiclient.AuthenticationManager
import com.alrato.groceries.HiltGroceriesApplication
import com.alrato.groceries.start.AppStart
import com.alrato.sdk.domain.core.cohort.model.Cohort
import com.alrato.sdk.domain.core.cohort.usecase.IsPartOfCohort
import com.alrato.sdk.services.authenticator.model.LoginParams
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import state.FeatureState
import stubs.server.StubServer

/**
 * The cohort check that decides which prompts a customer is shown: a customer whom the cohorts service
 * does not find (404, in no cohort) is simply in none of the prompt's cohorts, not a failed check.
 */
@RunWith(AppStart.StartRunner::class)
@Config(application = HiltGroceriesApplication::class)
class CustomerCohortsTest {

  @Test
  fun aCustomerTheCohortsServiceDoesNotFindIsInNoCohort() {
    StubServer.start()
    try {
      AuthenticationManager.instance.updateState(FeatureState.Disabled)
      val graph = ApplicationProvider.getApplicationContext<HiltGroceriesApplication>().generatedComponent() as DaggerAppComponent.SingletonC
      await(GlobalScope.async(Dispatchers.IO) { graph.authClient().login(LoginParams.BasicLoginParams("new@example.com", "password2")) })

      val inCohort = await(GlobalScope.async(Dispatchers.IO) {
        IsPartOfCohort(graph.customerRepository()).invoke(listOf(Cohort.CHRISTMAS_PRIORITY_SLOT))
      })
      assertTrue(inCohort.exceptionOrNull()?.toString() ?: "", inCohort.isSuccess)
      assertEquals(false, inCohort.getOrNull())
    } finally {
      StubServer.stop()
    }
  }

  /** Runs the main looper while the background work runs, up to ten seconds. */
  private fun <T> await(work: Deferred<T>): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (!work.isCompleted && System.currentTimeMillis() < deadline) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
      Thread.sleep(50)
    }
    assertTrue("timed out", work.isCompleted)
    return work.getCompleted()
  }
}
