package loyalty

import com.alrato.loyalty.shared.data.remote.model.AcknowledgeUnlockedRewardsBody
import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2

/**
 * Each call sends the caller's tag as TAG; LoyaltyServiceImpl registers a request policy under
 * that same tag right before calling.
 */
interface LoyaltyPostService {
    @n_2("loyalty/v1/loadWRVoucher")
    fun loadAlratoVoucher(
        @i_2("TAG") tag: String?,
        @t_2("incentiveCode") promoCode: String?,
    ): b_2<Unit>

    @n_2("loyalty/v1/unloadWRVoucher")
    fun unloadAlratoVoucher(
        @i_2("TAG") tag: String?,
        @t_2("incentiveCode") promoCode: String?,
    ): b_2<Unit>

    @p_2("loyalty/v1/updateNotificationSeen")
    fun updateNotificationSeen(
        @i_2("TAG") tag: String?,
        @a_2 bodyParams: AcknowledgeUnlockedRewardsBody?,
    ): b_2<Unit>
}
