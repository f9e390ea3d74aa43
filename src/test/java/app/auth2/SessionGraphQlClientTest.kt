package app.auth2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.apiclient.ApiClientFactoryImpl
import app.di3.NetworkModule
import app.network.interceptors.TalveRaInterceptor
import app.url.EnvironmentUrls
import cohorts.CohortsApi
import cohorts.CohortsServiceImpl
import com.apollographql.apollo3.exception.ApolloHttpException
import kotlinx.coroutines.runBlocking
import logging.GroceriesLogger
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.FeatureState
import stubs.server.StubServer

/**
 * Sign-in and a signed-in REST call through the app's own clients (the session GraphQL client, the
 * client factory's Retrofit services, the URL resources) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SessionGraphQlClientTest {

  private val context = ApplicationProvider.getApplicationContext<Context>()
  private val urls = EnvironmentUrls(context, 0)

  /** Stands in for the authenticator's token interceptor, which is not in the build yet. */
  private var accessToken: String? = null

  private val factory = NetworkModule.provideApiClientFactory(
    TalveRaInterceptor(FeatureState.Disabled, GroceriesLogger())
  ).also { factory: ApiClientFactoryImpl ->
    factory.httpClient = OkHttpClient.Builder()
      .addInterceptor { chain ->
        val token = accessToken
        chain.proceed(
          if (token == null) chain.request()
          else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
        )
      }
      .build()
    factory.apolloClient = NetworkModule.provideApolloClient(factory.httpClient, urls)
  }

  private val sessions = NetworkModule.provideSessionGraphQlClient(
    context, factory, NetworkModule.provideGraphQlUtils(context, urls)
  )

  @Before
  fun startServer() = StubServer.start()

  @After
  fun stopServer() = StubServer.stop()

  @Test
  fun signsInAndReadsTheCustomersCohorts() = runBlocking {
    val session = sessions.newSession("demo@example.com", "password1").generateSession!!
    val payload = session.sessionPayload
    assertNotNull(payload.accessToken)
    assertTrue(session.failures.isNullOrEmpty())

    accessToken = payload.accessToken
    val cohorts = CohortsServiceImpl(
      factory.createService(CohortsApi::class.java, urls.ecomRestUrl), "local"
    ).getCustomerCohorts(payload.customerId!!)
    assertEquals(setOf("DELIVERY_PASS_HOLDER", "CHRISTMAS_PRIORITY_SLOT"), cohorts.map { it.name }.toSet())
  }

  @Test
  fun refusesAWrongPassword() = runBlocking {
    try {
      sessions.newSession("demo@example.com", "not-the-password")
      fail("signed in with a wrong password")
    } catch (refused: ApolloHttpException) {
      assertEquals(401, refused.statusCode)
    }
  }
}
