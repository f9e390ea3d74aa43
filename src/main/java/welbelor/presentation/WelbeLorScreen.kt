/*
 * Shows a voucher wallet screen. The route collects the view model's state, turns user actions
 * into view-model calls and navigation callbacks, and passes plain data and lambdas to a stateless
 * screen. The screen picks one of four bodies from that state: a loading skeleton, a network
 * error, an empty state or the voucher carousels. A FAQs bottom-sheet config lives in the route.
 * `onFaqsClick` writes it, and `VoucherSharedBottomSheetEvents` reads it and writes it back. An
 * outside refresh flag is read here, cleared here, and answered by sending an event to the view
 * model.
 */
package welbelor.presentation

import actionsheet.getOnExternalUrlClickBottomSheetContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.utils.StringContent
import app.bottomsheet.BottomSheetConfig
import app.howtouse.HowToUseNavigation
import app.voucher.state.CategoryText
import app.voucher.state.EmptyState
import app.voucher.state.UiVoucher as VoucherItem
import app.voucher.state.VouchersViewState
import app.voucher.ui.VoucherEvent
import app.voucher.ui.VoucherViewModel
import app.voucher.ui.VouchersViewModel
import app.snackbar.AlratoSnackbarLayout
import app.typography.AlratoTheme
import app.typography.ColorTokens
import app.vouchers.ui.AnimatedLastRefreshAlert
import app.vouchers.ui.HowToUseVouchersHelperCard
import app.vouchers.ui.SelectableVouchersCarousel
import app.vouchers.ui.SubscribeVoucherSharedEffects
import app.vouchers.ui.VoucherSharedBottomSheetEvents
import app.vouchers.ui.dialogWidth
import shared.NetworkErrorScreen
import ui.shared.Toolbar
import unnamed.SkeletonCarousel
import unnamed.VouchersVerticalEmptyState
import app.resources3.DrawableResources
import app.resources3.StringIds

/**
 * Binds the view model to the screen. Callers own the refresh flag and hand in a setter, so a
 * refresh can be requested by another screen and is cleared from here once it has been handled.
 */
@Composable
fun WelbeLorRoute(
    shouldRefreshVouchers: State<Boolean>,
    updateShouldRefreshVouchers: (Boolean) -> Unit,
    onToolbarUpClick: () -> Unit,
    internalNavigator: HowToUseNavigation,
    navigateToFaqs: (String) -> Unit,
    navigateToTermsAndConditions: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: VoucherViewModel = hiltViewModel<VouchersViewModel>(),
) {
    // Kept in `remember`, so the sheet survives recomposition. `onFaqsClick` replaces it with
    // external-link content, and the shared sheet component reports later changes through
    // `onBottomSheetUpdate`.
    var faqsBottomSheet: BottomSheetConfig by remember { mutableStateOf(BottomSheetConfig()) }
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least STARTED, so
    // state emitted while the screen is stopped is picked up on return rather than while hidden.
    val vouchers by viewModel.state.collectAsStateWithLifecycle()

    // When the sheet goes away, the Vouchers page hit is sent again. This pairs with the
    // `VoucherFaqsSheet` hit sent on open, so analytics records a return to the underlying screen.
    VoucherSharedBottomSheetEvents(
        bottomSheetContentState = faqsBottomSheet,
        onBottomSheetUpdate = { faqsBottomSheet = it },
        bottomSheetGoneBlock = { trackPageHit(FirebaseScreen.Vouchers) },
    )

    // Re-fetches the vouchers once a refresh has been requested from outside this screen
    LaunchedEffect(shouldRefreshVouchers.value) {
        // The effect restarts whenever the flag's value changes. A restart with false does
        // nothing, so only a transition to true leads to the event.
        if (shouldRefreshVouchers.value) {
            // The flag is cleared before the event is sent, which re-arms it. If it stayed true, a
            // later request that sets it to true again would not change the key and the effect
            // would not run.
            updateShouldRefreshVouchers(false)
            viewModel.onEvent(event = VoucherEvent.Close)
        }
    }

    // Each lambda maps a UI action onto view-model calls. Selection changes make two calls: one
    // passes the item's id, formatted category, line number, position and sponsored flag, and the
    // other sends a `ChangeVoucherSelection` event with the promo code and category.
    WelbeLorScreen(
        state = vouchers,
        snackbar = {
            AlratoSnackbarLayout { snackbarManager ->
                snackbarManager.SubscribeVoucherSharedEffects(viewModel.events)
            }
        },
        onToolbarUpClick = onToolbarUpClick,
        onRetry = {
            viewModel.onEvent(event = VoucherEvent.Retry)
        },
        onVoucherSelectionChanged = { item, voucherIndex, isSelected ->
            viewModel.onVoucherSelectionChanged(
                voucherId = item.id,
                category = CategoryText.format(item.originalCategoryName),
                lineNumber = item.lineNumber,
                index = voucherIndex,
                isSponsored = item.isSponsored,
                isSelected = isSelected
            )
            viewModel.onEvent(
                event = VoucherEvent.ChangeVoucherSelection(
                    promoCode = item.promoCode,
                    supportedCategoryName = item.supportedCategoryName,
                    select = isSelected
                )
            )
        },
        onFaqsClick = {
            faqsBottomSheet = getOnExternalUrlClickBottomSheetContent(
                navigateToWebsite = { navigateToFaqs(viewModel.title) }
            )
            trackPageHit(FirebaseScreen.VoucherFaqsSheet)
        },
        onStoreInstructionsViewed = {
            viewModel.onStoreInstructionsViewed()
            internalNavigator.navigateToHowToUse()
        },
        onTermsViewed = {
            viewModel.onTermsViewed()
            navigateToTermsAndConditions()
        },
        trackPageHit = trackPageHit,
    )
}

/**
 * Holds no state of its own. Everything it shows comes from `state`, and every action leaves
 * through the callbacks, so it can be driven with fixed states.
 */
@Composable
@Suppress("LongParameterList")
private fun WelbeLorScreen(
    state: VouchersViewState,
    snackbar: @Composable () -> Unit,
    onToolbarUpClick: () -> Unit,
    onRetry: () -> Unit,
    onVoucherSelectionChanged: (VoucherItem, Int, Boolean) -> Unit,
    onFaqsClick: () -> Unit,
    onStoreInstructionsViewed: () -> Unit,
    onTermsViewed: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Runs on every resume, not just the first composition, so returning from the how-to-use or
    // terms screens logs another Vouchers page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.Vouchers) }
    // The toolbar pads itself with the status-bar insets limited to the top and horizontal sides.
    // The body then receives the Scaffold's own padding, so the content starts below the toolbar.
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(resId = StringIds.voucher_wallet_spg_title),
                navigationIconRes = DrawableResources.ic_arrow_back,
                navigationIconDescriptionRes = StringIds.acc_navigate_up,
                navigationAction = onToolbarUpClick,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
            )
        },
        snackbarHost = {
            snackbar()
        },
        content = { paddingValues ->
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                color = AlratoTheme.colors.background,
            ) {
                // Read from the current configuration, so the width is recomputed on rotation or a
                // resize. The same value sizes the skeletons and every carousel, which keeps the
                // loading and loaded layouts aligned.
                val cardWidth = dialogWidth(LocalConfiguration.current)

                // The branches are checked in order, so the first match wins. A state with
                // `isLoading` and `hasError` both true shows the skeleton, and an error hides any
                // empty state.
                when {
                    state.isLoading -> VouchersLoadingScreen(
                        cardWidth = cardWidth
                    )

                    state.hasError -> {
                        // This assumes hasError is true only while error is set.
                        // Otherwise the !! throws a NullPointerException during composition.
                        NetworkErrorScreen(
                            modifier = Modifier.fillMaxSize(),
                            showRetryButton = true,
                            onRetry = state.error!!.retryAction
                        )
                    }

                    // Reached only when the state is neither loading nor in error. Any non-null
                    // empty state replaces the carousels entirely.
                    state.emptyState != null -> {
                        NoVouchersScreen(empty = state.emptyState, onFaqsClick = onFaqsClick)
                    }

                    else -> {
                        Vouchers(
                            cardWidth = cardWidth,
                            state = state,
                            onRetry = onRetry,
                            onVoucherSelectionChanged = onVoucherSelectionChanged,
                            onStoreInstructionsViewed = onStoreInstructionsViewed,
                            onTermsViewed = onTermsViewed,
                            onFaqsClick = onFaqsClick,
                        )
                    }
                }
            }
        }
    )
}

/**
 * Shown when there are no vouchers. It gives an image and a title from the empty state plus a help
 * card that only offers FAQs.
 */
@Composable
private fun NoVouchersScreen(
    empty: EmptyState,
    onFaqsClick: () -> Unit,
) {
    Box {
        // The vertical scroll lets the empty card and the help card scroll together when they are
        // taller than the screen, for example in landscape or with large fonts.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // The minimum height of 188dp keeps the empty card a stable size even when the title
            // is short.
            VouchersVerticalEmptyState(
                modifier = Modifier
                    .testTag("vouchersEmptyCard")
                    .heightIn(min = 188.dp)
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                titleRes = empty.title,
                imageRes = empty.image,
            )
            // Both action buttons are hidden and their handlers are null, so FAQs is the only way
            // forward from the empty state.
            HowToUseVouchersHelperCard(
                modifier = Modifier.padding(bottom = 20.dp),
                showOnlineButton = false,
                showInStoreButton = false,
                onFaqsClick = onFaqsClick,
                onOnlineClick = null,
                onInStoreClick = null
            )
        }
    }
}

/**
 * Lays out the loaded wallet. A refresh banner sits at the top, then either refresh skeletons or
 * the carousels for the current mode, and last a help card.
 */
@Composable
private fun Vouchers(
    cardWidth: Float,
    state: VouchersViewState,
    onRetry: () -> Unit,
    onVoucherSelectionChanged: (VoucherItem, Int, Boolean) -> Unit,
    onStoreInstructionsViewed: () -> Unit,
    onTermsViewed: () -> Unit,
    onFaqsClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition while the state updates.
    val vouchersListState = rememberLazyListState()

    // accessibility action that opens the terms and conditions
    val contentDescriptions = mutableListOf(
        CustomAccessibilityAction(
            label = stringResource(id = StringIds.acc_view_terms_and_conditions),
            action = {
                onTermsViewed()
                true
            }
        )
    )

    // The list's top and bottom padding, applied inside the scrollable area so the first and last
    // items are not flush with the edges.
    val carouselPadding = PaddingValues(top = 24.dp, bottom = 20.dp)

    Box(modifier = Modifier.fillMaxSize()) {
        // The terms action is attached to the whole list as a custom accessibility action. User
        // scrolling is turned off while the refresh banner is shown, when the list holds only
        // placeholders.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("vouchersList")
                .semantics { customActions = contentDescriptions },
            state = vouchersListState,
            contentPadding = carouselPadding,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            userScrollEnabled = !state.refreshBannerShown
        ) {
            // Always the first item. Its visibility follows `isOfflineMode`, not
            // `refreshBannerShown`, so the alert can appear above loaded carousels.
            item {
                AnimatedLastRefreshAlert(
                    isVisible = state.isOfflineMode,
                    data = state.refreshBannerData,
                    onRefreshCtaClick = onRetry,
                )
            }

            // While true, four skeleton rows replace both the carousels and the help card.
            if (state.refreshBannerShown) {
                items(4) {
                    SkeletonCarousel.skeletonCarousel(cardWidth, ColorTokens.colorZLower, ColorTokens.colorYLower)
                }
            } else {
                // In non-SPG mode a single carousel lists every voucher, with no description and
                // no empty-carousel view.
                if (!state.isSpgMode) {
                    item {
                        SelectableVouchersCarousel(
                            cardWidth,
                            null,
                            StringIds.vouchers_all_your_vouchers_carousel_title,
                            null,
                            state.allVouchers,
                            null,
                            null,
                            onTermsViewed,
                            onVoucherSelectionChanged
                        )
                    }
                } else {
                    // In SPG mode the iPicks carousel is always present. Its description is shown
                    // only when the carousel is empty, and it is the only carousel given an
                    // empty-view state.
                    item {
                        SelectableVouchersCarousel(
                            cardWidth,
                            state.iPicksCarouselEmptyViewState,
                            StringIds.vouchers_ipick_title,
                            if (state.iPicksCarouselEmpty) StringIds.vouchers_ipick_description else null,
                            state.iPicksVouchers,
                            null,
                            null,
                            onTermsViewed,
                            onVoucherSelectionChanged
                        )
                    }

                    // The money-off, complimentary and newspaper carousels each appear only when
                    // their flag is set. When present, they come in that fixed order after iPicks.
                    if (state.hasMoneyOffVouchers) {
                        item {
                            SelectableVouchersCarousel(
                                cardWidth,
                                null,
                                StringIds.vouchers_money_off_title,
                                StringIds.vouchers_money_off_description,
                                state.moneyOffVouchers,
                                null,
                                null,
                                onTermsViewed,
                                onVoucherSelectionChanged
                            )
                        }
                    }

                    if (state.hasComplimentaryVouchers) {
                        item {
                            SelectableVouchersCarousel(
                                cardWidth,
                                null,
                                StringIds.vouchers_complimentary_title,
                                StringIds.vouchers_complimentary_description,
                                state.complimentaryVouchers,
                                null,
                                null,
                                onTermsViewed,
                                onVoucherSelectionChanged
                            )
                        }
                    }

                    if (state.hasNewspaperVouchers) {
                        item {
                            SelectableVouchersCarousel(
                                cardWidth,
                                null,
                                StringIds.vouchers_newspapers_title,
                                StringIds.vouchers_newspapers_description,
                                state.newspaperVouchers,
                                null,
                                null,
                                onTermsViewed,
                                onVoucherSelectionChanged
                            )
                        }
                    }
                }

                // Appears after the carousels in both modes. Unlike the empty-screen card, it
                // turns on the in-store button, which goes to the how-to-use screen.
                item {
                    HowToUseVouchersHelperCard(
                        showOnlineButton = false,
                        showInStoreButton = true,
                        onFaqsClick = onFaqsClick,
                        onOnlineClick = null,
                        onInStoreClick = onStoreInstructionsViewed
                    )
                }
            }
        }
    }
}

/**
 * The first-load placeholder. It uses the same card width and colour tokens as the refresh
 * skeleton, so the two look the same.
 */
@Composable
private fun VouchersLoadingScreen(cardWidth: Float) {
    val paddingValues = PaddingValues(vertical = 24.dp)

    // Scrolling is disabled because the four placeholder rows are not content. The 24dp spacing
    // matches the loaded list, so rows line up when the real content arrives.
    LazyColumn(
        contentPadding = paddingValues,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        userScrollEnabled = false,
    ) {
        items(4) {
            SkeletonCarousel.skeletonCarousel(cardWidth, ColorTokens.colorZLower, ColorTokens.colorYLower)
        }
    }
}
