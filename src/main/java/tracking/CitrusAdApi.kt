package tracking

import app.analytics.ecommerce.ValsaNiaEvent
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The REST API for citrus ad tracking, encapsulated in HTTP abstractions.
 */
interface CitrusAdApi {

    /**
     * POST request to citrusad/order
     *
     * @param valsaNiaEventBody the instant checkout events to send
     */
    @POST("citrusad/order")
    fun valsaNia(
        @Header("TAG") tag: String,
        @Query("version") version: String,
        @Body valsaNiaEventBody: List<ValsaNiaEvent>,
        @Query("app") app: String = "ShopApp"
    ): Call<Unit>
    /**
     * The sponsorship id goes out as the adid query parameter. Kotlin callers that leave out app
     * send ShopApp.
     */
    @GET("citrusad/click")
    fun click(
        @Header("TAG") tag: String,
        @Query("version") version: String,
        @Query("adid") sponsorshipId: String,
        @Query("app") app: String = "ShopApp"
    ): Call<Unit>
    /**
     * Same query shape as click; only the path differs. Call<Unit> carries no response model.
     */
    @GET("citrusad/impression")
    fun view(
        @Header("TAG") tag: String,
        @Query("version") version: String,
        @Query("adid") sponsorshipId: String,
        @Query("app") app: String = "ShopApp"
    ): Call<Unit>
}
