/*
 * Computes each new VouchersViewState as a copy of the current one, with one method per
 * transition: initial, refreshing, loaded vouchers, per-voucher button loading, network errors,
 * permission and unlocked-reward changes. Loaded vouchers become one carousel per category plus,
 * when the single-carousel flag is set, one combined carousel built from the original order.
 * Per-voucher loading edits whichever of those its flag selects, so it expects the same flag value
 * that loaded the vouchers. With true and no combined carousel, it returns the state unchanged.
 */
package app.voucher.ui

import app.button.RetryState
import app.voucher.state.EmptyState
import app.voucher.state.RelativeTimeFormatter
import app.voucher.state.VoucherCategory
import app.voucher.state.VouchersViewState
import app.voucher.state.buildCarousel
import app.voucher.model.AllVouchers
import com.alrato.ui.buttons.AlratoButtonState
import app.persistent.toPersistentMap
import kotlinx.collections.immutable.toPersistentList

/**
 * Holds no fields, so one instance can serve any number of states.
 */
class VoucherStateReducer {

    /**
     * Sets [VouchersViewState.showAllowNotificationOptIn] to the inverse of [isGranted].
     */
    fun withLocationPermission(
        currentState: VouchersViewState,
        isGranted: Boolean
    ): VouchersViewState =
        currentState.copy(showAllowNotificationOptIn = !isGranted)

    /**
     * Clears the unlocked reward ids to null, and the next withVouchers call fills them again from
     * the loaded data.
     */
    fun withoutUnlockedRewards(currentState: VouchersViewState): VouchersViewState =
        currentState.copy(unlockedRewardsIds = null)

    fun withVouchers(currentState: VouchersViewState,
                     allVouchers: AllVouchers,
                     isOfflineMode: Boolean,
                     sortAfterInteraction: Boolean,
                     isSingleVoucherCarouselEnabled: Boolean): VouchersViewState {
        // SPG mode for every carousel comes from the current state, not from the loaded vouchers.
        val iPickVouchersCarousel = allVouchers.iPickVouchers.buildCarousel(currentState.isSpgMode)
        val moneyOffVouchersCarousel = allVouchers.moneyOffVouchers.buildCarousel(currentState.isSpgMode)
        val complimentaryVouchersCarousel = allVouchers.complimentaryVouchers.buildCarousel(currentState.isSpgMode)
        val newspaperVouchersCarousel = allVouchers.newspaperVouchers.buildCarousel(currentState.isSpgMode)
        // takeIf guards minOf, which throws on an empty list. With no vouchers, lastUpdated is
        // null and so is the banner's lastRefreshDate. Otherwise the banner shows the smallest
        // lastUpdated value across all vouchers.
        val lastUpdated = allVouchers.getAllVouchers().takeIf { it.isNotEmpty() }?.minOf { it.lastUpdated }
        // The iPick section is visible if either hasIPickVouchers or hasSelectedIPick is true.
        val isIpickSectionVisible = allVouchers.hasIPickVouchers || allVouchers.hasSelectedIPick
        // The screen-level empty state NoOtherVouchers is set only when hasAnyChoice is false, and
        // it is cleared otherwise.
        val erroredItemEmptyState = if (allVouchers.hasAnyChoice) {
            null
        } else { EmptyState.NoOtherVouchers }
        // A hidden iPick section gives its carousel the HasOtherVouchers empty state; a visible
        // one has none.
        val iPicksEmptyState = if (isIpickSectionVisible) { null } else { EmptyState.HasOtherVouchers }
        // Loading, the banner spinner and any error are cleared in one copy, so a successful load
        // also removes a retry state set by withNetworkState. Each new carousel is handed the
        // previous carousel of the same category for sortIfInteracted.
        return currentState.copy(
            isLoading = false,
            isOfflineMode = isOfflineMode,
            vouchers = mapOf(
                VoucherCategory.IPICK to iPickVouchersCarousel.sortIfInteracted(sortAfterInteraction, currentState.iPicksVouchers),
                VoucherCategory.MONEY_OFF to moneyOffVouchersCarousel.sortIfInteracted(sortAfterInteraction, currentState.moneyOffVouchers),
                VoucherCategory.COMPLIMENTARY to complimentaryVouchersCarousel.sortIfInteracted(sortAfterInteraction, currentState.complimentaryVouchers),
                VoucherCategory.NEWSPAPERS to newspaperVouchersCarousel.sortIfInteracted(sortAfterInteraction, currentState.newspaperVouchers)
            ).toPersistentMap(),
            allVouchersCarousel = when (isSingleVoucherCarouselEnabled) {
                // The combined carousel is built from originalOrder and handed the previous
                // combined carousel. With the flag off it becomes null, so later per-voucher
                // loading has to use the category map.
                true -> allVouchers.originalOrder
                    .buildCarousel(currentState.isSpgMode)
                    .sortIfInteracted(sortAfterInteraction, currentState.allVouchers)
                false -> null
            },
            refreshBannerData = currentState.refreshBannerData.copy(
                lastRefreshDate = lastUpdated?.let { RelativeTimeFormatter.formatRelative(it) },
                isRefreshing = false),
            emptyState = erroredItemEmptyState,
            iPicksCarouselEmptyViewState = iPicksEmptyState,
            isSingleVoucherCarouselEnabled = isSingleVoucherCarouselEnabled,
            unlockedRewardsIds = allVouchers.unlockedRewardsIds,
            error = null)
    }

    // Initial state
    fun initialState(isSpgMode: Boolean): VouchersViewState =
        VouchersViewState(isSpgMode = isSpgMode)

    // Refreshing state
    fun withRefreshing(currentState: VouchersViewState): VouchersViewState =
        currentState.copy(isLoading = true, isOfflineMode = false)

    /**
     * Sets only the refresh banner's isRefreshing flag and leaves isLoading alone, unlike
     * withRefreshing. withVouchers turns the flag off again.
     */
    fun withExpandedFilters(currentState: VouchersViewState): VouchersViewState =
        currentState.copy(refreshBannerData = currentState.refreshBannerData.copy(isRefreshing = true))

    // Voucher loading state
    fun withVoucherLoading(currentState: VouchersViewState,
                           loadingVoucherPromoCode: String,
                           categoryName: VoucherCategory,
                           isLoading: Boolean,
                           isSingleVoucherCarouselEnabled: Boolean): VouchersViewState {
        // Picks the combined carousel or the category's carousel, and returns the state unchanged
        // if the chosen one is null.
        val carousel = if (isSingleVoucherCarouselEnabled) {
            currentState.allVouchersCarousel
        } else {
            currentState.vouchers[categoryName]
        } ?: return currentState

        val vouchers = carousel.selectableVouchers
        val vIndex = vouchers.indexOfFirst { it.promoCode == loadingVoucherPromoCode }
        // A promo code not found in the carousel also leaves the state unchanged.
        if (vIndex == -1) return currentState
        val updatedVouchers = vouchers.toMutableList().apply {
            set(index = vIndex, element = get(vIndex).copy(
                selectButtonState = if (isLoading) {
                    AlratoButtonState.Loading
                } else {
                    get(vIndex).defaultSelectButtonState
                }
            ))
        }.toPersistentList()
        val newCarousel = carousel.copy(selectableVouchers = updatedVouchers)
        return when (isSingleVoucherCarouselEnabled) {
            true -> currentState.copy(allVouchersCarousel = newCarousel)
            false -> {
                // The category map is copied, one entry is replaced and the map is wrapped again,
                // so the other categories keep their carousels.
                currentState.copy(
                    vouchers = currentState.vouchers
                        .toMutableMap()
                        .apply { put(categoryName, newCarousel) }.toPersistentMap()
                )
            }
        }
    }

    // Error state
    fun withNetworkState(currentState: VouchersViewState,
                         isNetworkAvailable: Boolean,
                         retryAction: () -> Unit) =
        currentState.copy(isLoading = false,
            isOfflineMode = true,
            error = RetryState.create(isNetworkAvailable, retryAction))
}
