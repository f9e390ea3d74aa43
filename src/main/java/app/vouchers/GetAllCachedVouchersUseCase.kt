package app.vouchers

import app.rewards.api.RewardsRepository
import app.voucher.model.AllVouchers
import app.voucher.model.VoucherCategory

class GetAllCachedVouchersUseCase(
    private val repository: RewardsRepository
) {
    /**
     * Reads the cached vouchers and the unlocked milestone indices and groups the vouchers by
     * category; any failure becomes a failed Result.
     */
    suspend operator fun invoke(): Result<AllVouchers> = runCatching {
        val vouchers = repository.getVouchers()
        // The unlocked indices point into the cached list, which keeps the order of the summary.
        val unlockedRewardsIds = repository.getRewardIds().mapNotNull { index -> vouchers.getOrNull(index)?.id }
        AllVouchers(
            originalOrder = vouchers,
            iPickVouchers = vouchers.filter { it.supportedCategory == VoucherCategory.IPICK },
            moneyOffVouchers = vouchers.filter { it.supportedCategory == VoucherCategory.SPENDSTRETCH },
            complimentaryVouchers = vouchers.filter { it.supportedCategory == VoucherCategory.GOODWILL },
            newspaperVouchers = vouchers.filter { it.supportedCategory == VoucherCategory.NEWSPAPERS },
            unlockedRewardsIds = unlockedRewardsIds
        )
    }
}
