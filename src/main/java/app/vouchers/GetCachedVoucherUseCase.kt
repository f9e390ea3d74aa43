package app.vouchers

import app.result.Box
import app.rewards.api.RewardsRepository
import app.voucher.model.Voucher

class GetCachedVoucherUseCase(
    private val repository: RewardsRepository
) {
    /**
     * Reads one voucher from the cache; a missing voucher or any other failure becomes Box.Empty
     * with its cause.
     */
    suspend fun execute(id: String): Box<Voucher> = try {
            Box.Full(repository.getVoucher(id))
        } catch (e: Throwable) {
            Box.Empty(e)
        }
}
