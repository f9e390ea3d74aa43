/*
 * Retrofit interface for reading the calling customer's cohorts from an environment-specific
 * cohorts orchestration path.
 */
package cohorts

import cohorts.model.Cohort
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CohortsApi {

  /**
   * The environment value is substituted into the URL path, and the other arguments are sent as
   * request headers.
   */
  @GET("cohorts-orchestration-{environment}/v1/cohorts/customer/self/cohorts")
  fun fetchCohorts(
    @Header("TAG") tag: String,
    @Path("environment") environment: String,
    @Header("principal-id") principalId: String,
    @Header("customer-id") customerId: String,
    @Header("wtr-correlation-id") correlationId: String
  ): Call<List<Cohort>>
}
