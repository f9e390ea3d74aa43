/*
 * Declares suspending operations on locally cached loyalty data: reading all vouchers or one by
 * id, replacing one category's vouchers, saving vouchers, and saving, reading indices of, or
 * clearing unlocked rewards.
 */
package loyalty.vouchers

import com.alrato.database.feature.loyalty.model.CachedUnlockedRewards
import com.alrato.database.feature.loyalty.model.CachedVoucher

interface LoyaltyRepository {

    suspend fun getVouchers(): List<CachedVoucher>

    suspend fun getVoucher(id: String): CachedVoucher?

    suspend fun replaceVouchers(supportedCategory: String, cachedVouchers: List<CachedVoucher>)

    suspend fun saveUnlockedRewards(cachedUnlockedRewards: CachedUnlockedRewards)

    suspend fun getUnlockedRewardsVoucherIndices2(): List<Int>

    suspend fun saveVouchers(cachedVouchers: List<CachedVoucher>)

    suspend fun clearUnlockedRewards()
}
