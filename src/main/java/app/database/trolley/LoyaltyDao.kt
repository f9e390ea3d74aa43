/*
 * Stores vouchers and unlocked rewards. The default methods compose the abstract clear, save and
 * replace operations into full-store resets and replacements.
 */
package app.database.trolley

import com.alrato.database.feature.loyalty.model.CachedUnlockedRewards
import com.alrato.database.feature.loyalty.model.CachedVoucher

interface LoyaltyDao {
    suspend fun getVouchers(): List<CachedVoucher>?

    suspend fun getVoucher(id: String): CachedVoucher?

    fun clearVouchers()

    /**
     * Clears vouchers first, then rewards.
     */
    fun clear() {
        clearVouchers()
        clearRewards()
    }

    suspend fun saveRewards(vouchers: CachedUnlockedRewards)

    // Replaces all stored vouchers with the given ones.
    suspend fun saveVouchers(cachedVouchers: List<CachedVoucher>?) {
        // The clear runs before the replace, so even a null list wipes every stored voucher before
        // replaceVouchers receives that null.
        clearVouchers()
        replaceVouchers(cachedVouchers)
    }

    suspend fun deleteVouchersByCategory(category: String?)

    // Replaces the stored rewards with the given ones.
    suspend fun updateRewards(cachedUnlockedRewards: CachedUnlockedRewards) {
        // If saveRewards throws, the clear has already run, and the earlier rewards are gone.
        clearRewards()
        saveRewards(cachedUnlockedRewards)
    }

    suspend fun getRewards(): List<CachedUnlockedRewards>

    suspend fun replaceVouchers(vouchers: List<CachedVoucher>?)

    fun clearRewards()
}
