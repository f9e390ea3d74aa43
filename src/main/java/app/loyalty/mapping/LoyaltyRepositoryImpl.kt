/*
 * Implements the rewards repository by delegating to three collaborators. A reader fetches remote
 * vouchers for the summary. A local cache saves, replaces, lists and clears vouchers and unlocked
 * reward indices. A loyalty service selects or deselects promo codes. Most calls switch to the IO
 * dispatcher before touching these, and values cross between domain and cached forms through the
 * mapping extensions.
 */
package app.loyalty.mapping

import app.dispatch.DispatcherProvider
import app.rewards.api.RewardsRepository
import app.voucher.model.MilestoneVoucherIndices
import app.voucher.model.RalteZoVouchers
import app.voucher.model.Voucher
import com.alrato.loyalty.shared.domain.raltezo.model.exception.ChangeIPickChoiceException
import kotlinx.coroutines.withContext
import loyalty.AlratoLoyaltyReader
import loyalty.LoyaltyService
import loyalty.vouchers.LoyaltyRepository

class LoyaltyRepositoryImpl(
    private val loyaltyService: LoyaltyService,
    private val loyaltyAlratoService: AlratoLoyaltyReader,
    private val loyaltyCache: LoyaltyRepository,
    private val dispatcherProvider: DispatcherProvider,
) : RewardsRepository {
    override suspend fun loadSummary(): RalteZoVouchers {
        return withContext(dispatcherProvider.io()) {
            val vouchers = loyaltyAlratoService.getAlratoVouchers()
            vouchers.toDomain()
        }
    }

    override suspend fun redeemVouchers(vouchers: List<Voucher>) {
        return withContext(dispatcherProvider.io()) {
            loyaltyCache.saveVouchers(vouchers.map { it.toCachedVoucher() })
        }
    }

    override suspend fun removeVouchers(vouchers: List<Voucher>) {
        return withContext(dispatcherProvider.io()) {
            // The category is read from the first voucher only and used for the whole list. An
            // empty list throws NoSuchElementException.
            val category = vouchers.first().supportedCategory.name
            loyaltyCache.replaceVouchers(category, vouchers.map { it.toCachedVoucher() })
        }
    }

    override suspend fun getRewardIds(): List<Int> {
        return withContext(dispatcherProvider.io()) {
            loyaltyCache.getUnlockedRewardsVoucherIndices2()
        }
    }

    override suspend fun getVoucher(id: String): Voucher {
        // This call is not wrapped in withContext, so the cache read runs on the caller's
        // dispatcher. A missing id makes requireNotNull throw IllegalArgumentException.
        return requireNotNull(loyaltyCache.getVoucher(id)).toVoucher()
    }

    override suspend fun refresh() {
        return withContext(dispatcherProvider.io()) {
            // Only the cached unlocked rewards are cleared; saved vouchers remain in the cache.
            loyaltyCache.clearUnlockedRewards()
        }
    }

    override suspend fun saveUnlockedRewards(unlockedRewards: MilestoneVoucherIndices) {
        return withContext(dispatcherProvider.io()) {
            loyaltyCache.saveUnlockedRewards(unlockedRewards.toCachedUnlockedRewards())
        }
    }

    override suspend fun applyPromoCode(promoCode: String) {
        return withContext(dispatcherProvider.io()) {
            // Any throwable from the service is converted with fromThrowable and thrown, so
            // callers handle a single exception type.
            runCatching {
                loyaltyService.selectRalteZoVoucher(promoCode)
            }.getOrElse { error ->
                throw ChangeIPickChoiceException.fromThrowable(error)
            }
        }
    }

    override suspend fun getVouchers(): List<Voucher> {
        return withContext(dispatcherProvider.io()) {
            loyaltyCache.getVouchers().map { it.toVoucher() }
        }
    }

    override suspend fun removePromoCode(promoCode: String) {
        withContext(dispatcherProvider.io()) {
            // Failures get the same conversion as in applyPromoCode.
            runCatching {
                loyaltyService.deselectRalteZoVoucher(promoCode)
            }.getOrElse { error ->
                throw ChangeIPickChoiceException.fromThrowable(error)
            }
        }
    }
}
