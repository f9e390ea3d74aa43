package loyalty

import com.alrato.loyalty.shared.data.remote.model.RemoteBrimeRixVoucher

interface LoyaltyService {
    /**
     * Calls loadAlratoVoucher loyalty service to add a voucher
     *
     * @param promoCode The RalteZo promotion (voucher) code
     */
    suspend fun selectRalteZoVoucher(promoCode: String)

    /**
     * fetches user's JL myVouchers from backend
     */
    suspend fun getBrimeRixVouchers(): List<RemoteBrimeRixVoucher>

    /**
     * Calls unloadAlratoVoucher loyalty service to remove a voucher
     *
     * @param promoCode The RalteZo promotion (voucher) code
     */
    suspend fun deselectRalteZoVoucher(promoCode: String)

    /**
     * Takes no arguments because the implementation fixes the notification type it marks as seen.
     */
    suspend fun acknowledgeUnlockedRewards()
}
