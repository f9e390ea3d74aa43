/*
 * Retrofit endpoints for offers, each taking a TAG header, an environment path segment and
 * free-form query parameters, and returning a Call that the caller must execute or enqueue.
 */
package app.offers6

import com.alrato.sdk.services.offersexperience.model.RemoteOffer
import com.alrato.sdk.services.offersexperience.model.RemoteOffersSummary
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface OffersApi {
    @GET("offers-experience-{environment}/v1/offers")
    
    fun getOffersSummary(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @QueryMap params: Map<String, String>
    ): Call<RemoteOffersSummary>

    /**
     * For example, environment "dev" and offerId "42" resolve to
     * offers-experience-dev/v1/offers/42.
     */
    @GET("offers-experience-{environment}/v1/offers/{offersId}")
    
    fun getOffer(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("offersId") offerId: String,
        @QueryMap params: Map<String, String>
    ): Call<RemoteOffer>
}
