package loyalty

import com.alrato.loyalty.shared.data.remote.model.RemoteLinkedMembershipsResponse
import com.alrato.loyalty.shared.data.remote.model.RemoteBrimeRixVouchersResponse
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoThresholds
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVouchersResponse
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2

/**
 * Every call sends the caller's tag as TAG, which must match the tag LoyaltyServiceImpl registers
 * with addRequestPermissions.
 */
interface LoyaltyGetService {
    /**
     * A caller that passes only tag sends the fixed defaults "json" and "JL_APPS"; a null is sent
     * only when passed explicitly.
     */
    @f_2("loyalty/v1/getJLVouchers")
    fun getJohnLewisVouchers(
        @i_2("TAG") tag: String?,
        @i_2("x-jl-content-format") contentFormat: String? = "json",
        @i_2("caller") caller: String? = "JL_APPS",
    ): b_2<RemoteBrimeRixVouchersResponse>

    @f_2("loyalty/v1/getWRVouchers")
    fun getAlratoVouchers(
        @i_2("TAG") tag: String?,
    ): b_2<RemoteRalteZoVouchersResponse>

    @f_2("loyalty/v1/getLinkedMemberships")
    fun getLinkedMemberships(
        @i_2("TAG") tag: String?,
    ): b_2<RemoteLinkedMembershipsResponse>

    @f_2("loyalty/v1/getWRThresholds")
    fun getAlratoThresholds(
        @i_2("TAG") tag: String?,
    ): b_2<RemoteRalteZoThresholds>
}
