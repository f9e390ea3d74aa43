/*
 * Renders the vouchers section of a hub screen from a VouchersViewState. Vouchers picks one of
 * four views: a loading skeleton, an empty-state message, an error screen with retry, or the
 * voucher content. The content path runs through VouchersContent, which places an offline refresh
 * alert above VoucherCarousels. VoucherCarousels draws either one combined carousel or a stack of
 * per-category carousels. Vouchers builds every user callback, turning taps and selections into
 * navigator calls, analytics calls and HomeListener actions or effects.
 */
package app.competitions.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import unnamed.SkeletonCarousel
import unnamed.VouchersVerticalEmptyState
import app.flags5.HomeAction
import app.flags5.HomeListener
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.rewards.hub.RewardsHubView
import app.typography.ColorTokens
import app.voucher.state.CategoryText
import app.voucher.state.UiVoucher
import app.voucher.state.VoucherTrackingInfo
import app.voucher.state.VouchersViewState
import app.voucher.ui.VoucherEvent
import app.vouchers.ui.AnimatedLastRefreshAlert
import app.vouchers.ui.SelectableVouchersCarousel
import app.vouchers.ui.dialogWidth
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.loyalty.shared.presentation.model.UiVoucherProductInfo
import pellazo.AddressNavigator
import pellazo.LoyaltyHubNavigator
import ui.shared.ErrorScreen

/**
 * Shows the shared error screen with fixed padding, a 288dp minimum width and the hub vouchers
 * error title. A retry tap calls onRetry directly, and Vouchers passes the error's own retryAction
 * here.
 */
@Composable
private fun ErrorState(onRetry: () -> Unit) {
    ErrorScreen(
        modifier = Modifier
            .padding(start = 40.dp, top = 40.dp, end = 40.dp, bottom = 32.dp)
            .widthIn(min = 288.dp),
        icon = DrawableResources.ic_error_info,
        title = StringIds.hub_vouchers_error,
        onRetryClick = onRetry
    )
}

/**
 * Draws the voucher carousels from the state. onFloatChange reaches only the single combined
 * carousel and the iPicks carousel, not the money-off, complimentary or newspaper carousels.
 */
@Composable
private fun VoucherCarousels(
    state: VouchersViewState,
    width: Float,
    onProductInfoClick: (UiVoucherProductInfo, Int) -> Unit,
    onVoucherClick: (String) -> Unit,
    onTermsClick: () -> Unit,
    onVoucherSelected: (UiVoucher, Int, Boolean) -> Unit,
    onVoucherImpression: (UiVoucher, Int) -> Unit,
    onContinueClick: () -> Unit,
    onFloatChange: (Float) -> Unit = {}
) {
    // In single-carousel mode, allVouchers appear under one title, and the category flags and
    // empty-state block below are ignored.
    if (state.isSingleVoucherCarouselEnabled) {
        Spacer(modifier = Modifier.height(28.dp))
        SelectableVouchersCarousel(
            width,
            null,
            StringIds.vouchers_all_your_vouchers_carousel_title,
            null,
            state.allVouchers,
            onProductInfoClick,
            onVoucherClick,
            onTermsClick,
            onVoucherSelected,
            onVoucherImpression,
            onFloatChange
        )
    } else {
        // A non-null iPicks empty state hides the iPicks carousel, and the empty-state block at
        // the end reads the same value.
        val iPicksEmptyState = state.iPicksCarouselEmptyViewState
        // The first carousel that is shown gets the taller top spacer
        var shown = iPicksEmptyState == null
        // Example: if iPicksEmptyState is non-null, there are no money-off vouchers and there are
        // complimentary and newspaper vouchers, then complimentary gets the 28dp spacer and
        // newspapers get 24dp.
        if (shown) {
            Spacer(modifier = Modifier.height(28.dp))
            // The description appears only when iPicksCarouselEmpty is set, so this carousel can
            // render with that text even though the separate empty-state view is hidden.
            SelectableVouchersCarousel(
                width,
                null,
                StringIds.vouchers_ipick_title,
                StringIds.vouchers_ipick_description.takeIf { state.iPicksCarouselEmpty },
                state.iPicksVouchers,
                onProductInfoClick,
                onVoucherClick,
                onTermsClick,
                onVoucherSelected,
                onVoucherImpression,
                onFloatChange
            )
        }
        if (state.hasMoneyOffVouchers) {
            if (shown) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                Spacer(modifier = Modifier.height(28.dp))
                // Marking a carousel as drawn here makes every later category carousel use the
                // 24dp gap.
                shown = true
            }
            SelectableVouchersCarousel(
                width,
                null,
                StringIds.vouchers_money_off_title,
                StringIds.vouchers_money_off_description,
                state.moneyOffVouchers,
                onProductInfoClick,
                onVoucherClick,
                onTermsClick,
                onVoucherSelected,
                onVoucherImpression
            )
        }
        if (state.hasComplimentaryVouchers) {
            if (shown) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                Spacer(modifier = Modifier.height(28.dp))
                shown = true
            }
            SelectableVouchersCarousel(
                width,
                null,
                StringIds.vouchers_complimentary_title,
                StringIds.vouchers_complimentary_description,
                state.complimentaryVouchers,
                onProductInfoClick,
                onVoucherClick,
                onTermsClick,
                onVoucherSelected,
                onVoucherImpression
            )
        }
        if (state.hasNewspaperVouchers) {
            if (shown) {
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                // No later code reads shown, so it is not set after the newspaper carousel.
                Spacer(modifier = Modifier.height(28.dp))
            }
            SelectableVouchersCarousel(
                width,
                null,
                StringIds.vouchers_newspapers_title,
                StringIds.vouchers_newspapers_description,
                state.newspaperVouchers,
                onProductInfoClick,
                onVoucherClick,
                onTermsClick,
                onVoucherSelected,
                onVoucherImpression
            )
        }
        // This block always uses a 24dp spacer, whether or not any category carousel was drawn
        // above it.
        if (state.showEmptyStateOnly) {
            Spacer(modifier = Modifier.height(24.dp))
            NoVouchersMessage(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                titleResId = StringIds.vouchers_ipick_title
            ) {
                // This requires showEmptyStateOnly to be true only when iPicksEmptyState is
                // non-null. Otherwise the non-null assertion throws a NullPointerException during
                // composition.
                val emptyState = iPicksEmptyState!!
                // The image is always null here, while the top-level empty state in Vouchers
                // passes its own image.
                VouchersVerticalEmptyState(
                    titleRes = emptyState.title,
                    imageRes = null,
                    content = {
                        if (state.showAllowNotificationOptIn) {
                            // In Vouchers, onContinueClick sends HomeAction.Continue to the hub
                            // listener.
                            NotificationOptInCard(
                                modifier = Modifier.fillMaxWidth(),
                                onClick = onContinueClick
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Public entry point. It reads the state, measures the width once per composition and routes to
 * the matching view with callbacks built from the navigators, analytics and hub listener.
 */
@Composable
fun Vouchers(
    vouchersViewState: VouchersViewState,
    internalNavigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    vouchersAnalytics: RewardsHubView,
    onHubEvent: HomeListener,
    screenName: FirebaseScreen,
    trackPageHitError: () -> Unit,
    onFloatChange: (Float) -> Unit = {}
) {
    // Reading LocalConfiguration subscribes this composable to configuration changes, so the width
    // is recomputed after rotation or resizing.
    val configuration = LocalConfiguration.current
    // The same width is passed to the skeleton and to every carousel.
    val width = dialogWidth(configuration)

    // The checks run in order, so loading wins over empty, empty wins over error, and error wins
    // over content. A state that is both loading and in error shows only the skeleton.
    if (vouchersViewState.isLoading) {
        Spacer(modifier = Modifier.height(28.dp))
        SkeletonCarousel.skeletonCarousel(
            width,
            ColorTokens.colorZLower,
            ColorTokens.colorYLower
        )
    } else if (vouchersViewState.hasEmptyState) {
        // The empty-state branch gets the same 28dp top gap as the other branches.
        Spacer(modifier = Modifier.height(28.dp))
        NoVouchersMessage(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            titleResId = StringIds.no_vouchers_title
        ) {
            // This requires hasEmptyState to imply a non-null emptyState, or the non-null
            // assertion throws.
            val emptyState = vouchersViewState.emptyState!!
            VouchersVerticalEmptyState(
                titleRes = emptyState.title,
                imageRes = emptyState.image,
                content = {
                    if (vouchersViewState.showAllowNotificationOptIn) {
                        NotificationOptInCard(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                onHubEvent.onAction(HomeAction.Continue)
                            }
                        )
                    }
                }
            )
        }
    } else if (vouchersViewState.hasError) {
        // With a Unit key, the effect logs the page error once each time the error branch enters
        // composition, not on every recomposition. Leaving and re-entering the branch logs again.
        LaunchedEffect(Unit) {
            trackPageHitError()
        }
        Spacer(modifier = Modifier.height(28.dp))
        // This requires hasError to imply a non-null error. Retry uses the error's own action,
        // while the offline banner in VouchersContent emits VoucherEvent.Retry instead.
        ErrorState(vouchersViewState.error!!.retryAction)
    } else {
        // Product info opens slot params through the external navigator, with tracking info built
        // from the product, its index and screenName, and the index is passed again separately. A
        // voucher tap opens its details through the internal navigator. A selection change logs
        // analytics first, then emits ChangeVoucherSelection with the promo code, supported
        // category and new selected flag. A terms tap logs onTermsViewed, then closes the external
        // navigator.
        VouchersContent(
            width = width,
            state = vouchersViewState,
            onProductInfoClick = { productInfo: UiVoucherProductInfo, i: Int ->
                externalNavigator.showSlotParams(
                    params = VoucherTrackingInfo.create(productInfo, i, screenName),
                    index = i
                )
            },
            onVoucherClick = { voucherId: String ->
                internalNavigator.navigateToVoucherDetails(
                    voucherId
                )
            },
            onRetry = {
                onHubEvent.onEffect(VoucherEvent.Retry)
            },
            onVoucherSelected = { voucher, i, selected ->
                vouchersAnalytics.onVoucherSelectionChanged(
                    voucherId = voucher.id,
                    category = CategoryText.format(voucher.originalCategoryName),
                    lineNumber = voucher.lineNumber,
                    index = i,
                    isSponsored = voucher.isSponsored,
                    isSelected = selected
                )
                onHubEvent.onEffect(
                    VoucherEvent.ChangeVoucherSelection(
                        promoCode = voucher.promoCode,
                        supportedCategoryName = voucher.supportedCategoryName,
                        select = selected
                    )
                )
            },
            onVoucherImpression = vouchersAnalytics::onVoucherImpression,
            onTermsClick = {
                vouchersAnalytics.onTermsViewed()
                externalNavigator.close()
            },
            onContinueClick = {
                onHubEvent.onAction(HomeAction.Continue)
            },
            onFloatChange = onFloatChange
        )
    }
}

/**
 * Stacks the offline refresh alert above the carousels. onRetry is used only by the alert's
 * refresh action.
 */
@Composable
private fun VouchersContent(
    width: Float,
    state: VouchersViewState,
    onProductInfoClick: (UiVoucherProductInfo, Int) -> Unit,
    onVoucherClick: (String) -> Unit,
    onRetry: () -> Unit,
    onVoucherSelected: (UiVoucher, Int, Boolean) -> Unit,
    onVoucherImpression: (UiVoucher, Int) -> Unit,
    onTermsClick: () -> Unit,
    onContinueClick: () -> Unit,
    onFloatChange: (Float) -> Unit = {}
) {
    // The alert's visibility follows isOfflineMode, and refreshBannerData supplies its content.
    AnimatedLastRefreshAlert(
        isVisible = state.isOfflineMode,
        data = state.refreshBannerData,
        onRefreshCtaClick = onRetry
    )
    // Every remaining callback and onFloatChange is forwarded to the carousels unchanged.
    VoucherCarousels(
        state = state,
        width = width,
        onProductInfoClick = onProductInfoClick,
        onVoucherClick = onVoucherClick,
        onTermsClick = onTermsClick,
        onVoucherSelected = onVoucherSelected,
        onVoucherImpression = onVoucherImpression,
        onContinueClick = onContinueClick,
        onFloatChange = onFloatChange
    )
}
