/*
 * Describes the Retrofit GET endpoints of the loyalty v1 API, each returning a Call of a typed
 * response model and taking a TAG header whose value the caller also uses to register its request
 * policy.
 */
package loyalty

import com.alrato.loyalty.shared.data.remote.model.RemoteLinkedMembershipsResponse
import com.alrato.loyalty.shared.data.remote.model.RemoteBrimeRixVouchersResponse
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoThresholds
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVouchersResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface LoyaltyGetService {
    /**
     * LoyaltyServiceImpl passes only the tag, so the other two headers take their Kotlin defaults,
     * json and JL_APPS; Retrofit leaves out any header whose value is null.
     */
    @GET("loyalty/v1/getJLVouchers")
    fun getJohnLewisVouchers(
        @Header("TAG") tag: String?,
        @Header("x-jl-content-format") contentFormat: String? = "json",
        @Header("caller") caller: String? = "JL_APPS",
    ): Call<RemoteBrimeRixVouchersResponse>

    @GET("loyalty/v1/getWRVouchers")
    fun getAlratoVouchers(
        @Header("TAG") tag: String?,
    ): Call<RemoteRalteZoVouchersResponse>

    @GET("loyalty/v1/getLinkedMemberships")
    fun getLinkedMemberships(
        @Header("TAG") tag: String?,
    ): Call<RemoteLinkedMembershipsResponse>

    @GET("loyalty/v1/getWRThresholds")
    fun getAlratoThresholds(
        @Header("TAG") tag: String?,
    ): Call<RemoteRalteZoThresholds>
}
