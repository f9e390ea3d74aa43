package app.rest

import com.alrato.sdk.services.customer.model.RemoteAddress
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.OPTIONS
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The customer's saved addresses. The TAG header carries the method name under which
 * AddressServiceImpl registers each call's request policy. The options call answers with the
 * allowed methods in its "allow" header and no body.
 */
interface RestClient {
    @GET("customer-{environment}/v1/addresses")
    suspend fun refreshAddresses(
        @Header("TAG") methodName: String,
        @Path("environment") environmentShortName: String,
        @Query("sortBy") sortBy: String?,
    ): List<RemoteAddress>

    @OPTIONS("customer-{environment}/v1/addresses/{addressId}")
    fun addressOptionsCall(
        @Header("TAG") methodName: String,
        @Path("environment") environmentShortName: String,
        @Path("addressId") addressId: String?,
    ): Call<Unit>

    @DELETE("customer-{environment}/v1/addresses/{addressId}")
    fun deleteAddressCall(
        @Header("TAG") methodName: String,
        @Path("environment") environmentShortName: String,
        @Path("addressId") addressId: String?,
    ): Call<Unit>
}
