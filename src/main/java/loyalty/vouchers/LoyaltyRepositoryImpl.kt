/*
 * Implements the loyalty repository over a DAO, passing reads and single writes straight through
 * and running the voucher replacement and the rewards update through a transaction runner. A null
 * voucher list from the DAO is returned as an empty list.
 */
package loyalty.vouchers

import com.alrato.database.feature.loyalty.model.CachedUnlockedRewards
import com.alrato.database.feature.loyalty.model.CachedVoucher
import app.database.trolley.LoyaltyDao
import app.transactions.TransactionRunner

class LoyaltyRepositoryImpl(
    private val loyaltyDao: LoyaltyDao,
    private val transactionRunner: TransactionRunner,
) : LoyaltyRepository {

    override suspend fun getVouchers(): List<CachedVoucher> =
        loyaltyDao.getVouchers().orEmpty()

    override suspend fun getVoucher(id: String): CachedVoucher? =
        loyaltyDao.getVoucher(id)

    override suspend fun replaceVouchers(supportedCategory: String, cachedVouchers: List<CachedVoucher>) {
        // Deleting the category and inserting the new list in one transaction means a failure
        // between the steps does not leave that category's vouchers deleted with no replacements.
        transactionRunner.runInTransaction {
            loyaltyDao.deleteVouchersByCategory(supportedCategory)
            loyaltyDao.replaceVouchers(cachedVouchers)
        }
    }

    override suspend fun saveUnlockedRewards(cachedUnlockedRewards: CachedUnlockedRewards) {
        transactionRunner.runInTransaction {
            loyaltyDao.updateRewards(cachedUnlockedRewards)
        }
    }

    /**
     * Reads the voucher indices from the first rewards record the DAO returns.
     */
    override suspend fun getUnlockedRewardsVoucherIndices2(): List<Int> =
        loyaltyDao.getRewards().first().unlockedRewardsVoucherIndices

    override suspend fun saveVouchers(cachedVouchers: List<CachedVoucher>) =
        loyaltyDao.saveVouchers(cachedVouchers)

    override suspend fun clearUnlockedRewards() =
        loyaltyDao.clearRewards()
}
