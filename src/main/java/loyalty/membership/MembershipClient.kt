/*
 * Retrofit declarations for the rewards card endpoints: a POST to join a card and a PUT to link an
 * existing card number. Both send the caller's tag in the TAG header and fill the environment path
 * segment.
 */
package loyalty.membership

import com.alrato.sdk.services.loyalty.model.RalteZoCardResponse
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MembershipClient {

    @POST("examplerewards-{environment}/v2/examplerewards")
    fun joinCard(@Header("TAG") tag: String,
                 @Path("environment") environment: String): Call<RalteZoCardResponse>

    @PUT("examplerewards-{environment}/v2/examplerewards/{cardNumber}")
    fun linkCard(@Header("TAG") tag: String,
                 @Path("environment") environment: String,
                 @Path("cardNumber") cardNumber: String): Call<RalteZoCardResponse>
}
