/*
 * Declares Retrofit calls for a delivery pass service, where the environment string is placed into
 * each path and every call carries a TAG header.
 */
package valtavia

import com.alrato.sdk.services.valtavia.model.RemoteValtaViaPricingTierResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaResponse
import com.alrato.sdk.services.valtavia.model.RemoteValtaViaStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ValtaViaApi {

    /**
     * The includeUnappliedOrders=true query is fixed in the path, so callers cannot turn it off,
     * and the customer is identified by header.
     */
    @GET("delivery-pass-orchestration-{environment}/v1/pass?includeUnappliedOrders=true")
    fun getValtaVia(
        @Header("TAG") tag: String,
        @Header("customer-id") customerId: String,
        @Path("environment") environment: String,
    ): Call<RemoteValtaViaResponse>

    @GET("delivery-pass-orchestration-{environment}/v1/pass/status")
    fun getValtaViaStatus(
        @Header("TAG") tag: String,
        @Header("customer-id") customerId: String,
        @Path("environment") environment: String,
    ): Call<RemoteValtaViaStatusResponse>

    /**
     * The prices call needs no customer id header and returns a list of pricing tiers.
     */
    @GET("delivery-pass-orchestration-{environment}/v1/prices")
    fun getPrices(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
    ): Call<List<RemoteValtaViaPricingTierResponse>>
}
