/*
 * Describes the Retrofit write endpoints of the loyalty v1 API, each identified by a TAG header
 * and returning no body, hence Call<Unit>.
 */
package loyalty

import com.alrato.loyalty.shared.data.remote.model.AcknowledgeUnlockedRewardsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Query

interface LoyaltyPostService {
    /**
     * The promo code travels as the incentiveCode query parameter rather than in a request body.
     */
    @PATCH("loyalty/v1/loadWRVoucher")
    fun loadAlratoVoucher(
        @Header("TAG") tag: String?,
        @Query("incentiveCode") promoCode: String?,
    ): Call<Unit>

    @PATCH("loyalty/v1/unloadWRVoucher")
    fun unloadAlratoVoucher(
        @Header("TAG") tag: String?,
        @Query("incentiveCode") promoCode: String?,
    ): Call<Unit>

    @PUT("loyalty/v1/updateNotificationSeen")
    fun updateNotificationSeen(
        @Header("TAG") tag: String?,
        @Body bodyParams: AcknowledgeUnlockedRewardsBody?,
    ): Call<Unit>
}
