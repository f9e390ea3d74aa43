/*
 * Applies or removes a promo code through the rewards repository, depending on select, and then
 * refreshes all vouchers. runCatching turns any thrown exception into a failed Result, but a
 * failed refresh or cache read on its own does not.
 */
package app.vouchers

import app.rewards.api.RewardsRepository
import app.voucher.model.VoucherCategory
import app.voucher.model.AllVouchers as VoucherList

class ApplyPromoCodeUseCase(
    private val repository: RewardsRepository,
    private val refreshAllVouchers: VoucherRefresher,
    private val getAllCachedVouchers: GetAllCachedVouchersUseCase
) {
    suspend fun applyPromoCode(
        promoCode: String,
        supportedCategory: VoucherCategory,
        select: Boolean
    ): Result<Unit> {
        return runCatching {
            if (select) {
                repository.applyPromoCode(promoCode)
            } else {
                repository.removePromoCode(promoCode)
            }
            val result: Result<Unit> = refreshAllVouchers.refreshAllVouchers()
            // When the refresh fails, falls back to the cached list and removes from the
            // repository whatever selectByCategory returns for this code, category and select
            // flag; if the cache read also fails, this step is skipped.
            if (!result.isSuccess) {
                val cachedVouchers = getAllCachedVouchers()
                if (cachedVouchers.isSuccess) {
                    val voucherList: VoucherList = cachedVouchers.getOrThrow()
                    val expectedList = voucherList.selectByCategory(promoCode, supportedCategory, select)
                    repository.removeVouchers(expectedList)
                }
            }
        }
    }
}
