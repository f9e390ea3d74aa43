/*
 * Immutable state for the vouchers screen. Its derived lists and flags are computed once, at
 * construction, from the primary fields. Each per-category list is read from the carousel map, and
 * unlocked rewards are resolved against the IPICK list.
 */
package app.voucher.state

import app.button.RetryState
import app.persistent.PersistentList
import app.persistent.PersistentMap
import app.persistent.emptyPersistentList
import app.persistent.emptyPersistentMap
import app.persistent.toPersistentList

data class VouchersViewState(
    val isLoading: Boolean = true,
    val isOfflineMode: Boolean = false,
    val allVouchersCarousel: VoucherCarousel? = null,
    val vouchers: PersistentMap<VoucherCategory, VoucherCarousel> = emptyPersistentMap(),
    val refreshBannerData: VoucherRefreshBannerData = VoucherRefreshBannerData(),
    val emptyState: EmptyState? = null,
    val iPicksCarouselEmptyViewState: EmptyState? = null,
    val error: RetryState? = null,
    val isSpgMode: Boolean = false,
    val showAllowNotificationOptIn: Boolean = false,
    val isSingleVoucherCarouselEnabled: Boolean = false,
    val unlockedRewardsIds: List<String>? = null,
) {
    /**
     * A missing carousel yields an empty list, never null.
     */
    val allVouchers = allVouchersCarousel?.selectableVouchers.orEmpty().toPersistentList()
    val iPicksVouchers =
        vouchers[VoucherCategory.IPICK]?.selectableVouchers.orEmpty().toPersistentList()
    val moneyOffVouchers =
        vouchers[VoucherCategory.MONEY_OFF]?.selectableVouchers.orEmpty().toPersistentList()
    val complimentaryVouchers =
        vouchers[VoucherCategory.COMPLIMENTARY]?.selectableVouchers.orEmpty().toPersistentList()
    val newspaperVouchers =
        vouchers[VoucherCategory.NEWSPAPERS]?.selectableVouchers.orEmpty().toPersistentList()
    /**
     * Looks up each id in order among the IPICK vouchers and drops ids with no match, while a null
     * id list gives an empty result. For example, ids [a, x] with only a present yield [a].
     */
    val unlockedRewards: PersistentList<UiVoucher> =
        unlockedRewardsIds?.mapNotNull { id ->
            iPicksVouchers.firstOrNull {
                it.id == id
            }
        }?.toPersistentList() ?: emptyPersistentList()
    /**
     * The banner shows only while a refresh runs, whatever lastRefreshDate holds.
     */
    val refreshBannerShown = refreshBannerData.isRefreshing
    val hasComplimentaryVouchers = complimentaryVouchers.isNotEmpty()
    val hasMoneyOffVouchers = moneyOffVouchers.isNotEmpty()
    val hasNewspaperVouchers = newspaperVouchers.isNotEmpty()
    private val showNonSpgContent = !isSpgMode
    /**
     * True when iPicksCarouselEmptyViewState is null.
     */
    val iPicksCarouselEmpty = iPicksCarouselEmptyViewState == null
    private val showSpgAlternative = !isSpgMode
    val hasError = error != null
    /**
     * True only for the NoNetwork retry state.
     */
    val isErrorOfSubtype = error is RetryState.NoNetwork
    val hasEmptyState = emptyState != null
    /**
     * Needs an IPICK empty state to be set and single-carousel mode to be off.
     */
    val showEmptyStateOnly =
        iPicksCarouselEmptyViewState != null && !isSingleVoucherCarouselEnabled
    val hasUnlockedRewards = unlockedRewards.isNotEmpty()
}
