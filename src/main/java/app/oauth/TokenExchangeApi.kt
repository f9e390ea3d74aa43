package app.oauth

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API interface used to obtain a session cookie in exchange for the provided access token.
 * The only method that exists is POST
 */
interface TokenExchangeApi {
    /**
     * Form-encoded POST with an ignored body; environment "dev" gives
     * api/token-client-dev/v1/exchange.
     */
    @FormUrlEncoded
    @POST("api/token-client-{environment}/v1/exchange")
    fun exchangeToken(@Header("TAG") tag: String, @Path("environment") environment: String, @Field("subjectToken") accessToken: String): Call<Unit>
}
