/*
 * Declares the two suspend reads, thresholds and the voucher list, that LoyaltyServiceImpl answers
 * from the GET service.
 */
package loyalty

import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoThresholds
import com.alrato.loyalty.shared.data.remote.model.RemoteRalteZoVouchersResponse

interface AlratoLoyaltyReader {
    suspend fun getRalteZoThresholds(): RemoteRalteZoThresholds

    suspend fun getAlratoVouchers(): RemoteRalteZoVouchersResponse
}
