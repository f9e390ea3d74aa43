/*
 * Fetches a customer's cohorts through CohortsApi. Each call uses its own method string as the TAG
 * header. It builds a request policy that handles a 404 without retrying and passes it to
 * addRequestPermissions. It then sends the request with a fresh random correlation id and logs the
 * decoded body before returning it.
 */
package cohorts

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.retry.NoRetryHandler
import cohorts.model.Cohort
import java.util.UUID

class CohortsServiceImpl(
  private val client: CohortsApi,
  private val environment: String
) : CustomerCohortsSource, RequestPermissions {

  override suspend fun getCustomerCohorts(customerId: String) =
    with("CohortsServiceImpl-getCustomerCohorts") {
      // a 404 from the cohorts service is handled without retrying
      val requestPolicy = RequestPolicy.Builder()
        .handlers(mapOf(404 to NoRetryHandler()))
        .build()
      addRequestPermissions(this, requestPolicy)
      // The same customer id is sent as both principal-id and customer-id.
      client.fetchCohorts(
        tag = this, environment = environment,
        principalId = customerId,
        customerId = customerId,
        correlationId = UUID.randomUUID().toString()
      ).awaitBody().also {
        BodyLogger.logBody<List<Cohort>>(it)
      }
    }
}
