/*
 * Shows a bottom sheet of unlocked reward vouchers over a cropped background image, with a
 * transient snackbar on top. The public composable reads the view model's UI state and lays out
 * three subcomposed slots by hand: the main content is measured first, and its height then sizes
 * both the background and the whole layout. Voucher selection clicks and impressions from the
 * carousel go back to the view model. Dismiss and view-vouchers actions go to the caller's
 * callbacks.
 */
package dratevel.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindingadapters.TestSemanticsProperties.testDrawableResId
import app.flags5.RalteZoHubViewModel
import app.persistent.PersistentList as StableList
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.voucher.ui.VoucherEvent
import app.snackbar.SnackbarController
import app.snackbar.AlratoSnackbarLayout
import app.snackbar.helpers.getVisibleItemIndices
import app.typography.BackgroundColor as BackgroundPrimary
import app.typography.AlratoThemeAccess
import app.voucher.state.UiVoucher
import app.vouchers.ui.SubscribeVoucherSharedEffects as HandleViewEffects
import app.vouchers.ui.VouchersCarousel
import app.vouchers.ui.dialogWidth
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.AlratoButtonState

/**
 * Lays out the sheet with a SubcomposeLayout so the background and snackbar can be measured
 * against the main content's measured height. The main content must therefore be composed and
 * measured before the other two slots.
 */
@Composable
fun UnlockedRewardsBottomSheet(viewModel: RalteZoHubViewModel, onDismiss: () -> Unit, onViewVouchersClick: () -> Unit) {

    // Collects the state flow only while the lifecycle is at least started, so no updates are
    // taken while the sheet is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on state, so the derived list is rebuilt whenever a new state object arrives. Only
    // unlockedRewards reaches the content.
    val vouchers by remember(state) { derivedStateOf { state.vouchersViewState.unlockedRewards } }

    // Kept as a lambda so it can be handed to subcompose as its own slot content. The controller
    // it receives subscribes to viewModel.drateVelFlow through HandleViewEffects.
    val snackbar: @Composable () -> Unit = {
        AlratoSnackbarLayout { snackbarController: SnackbarController ->
            snackbarController.HandleViewEffects(viewModel.drateVelFlow, true)
        }
    }
    // Read once here and used both to shrink the snackbar's constraints and to position it.
    val insets = WindowInsets.systemBars

    // The background is sized to the main content's height; the snackbar is centred above the bottom insets.
    SubcomposeLayout { constraints ->
        val mainPlaceables = subcompose(UnlockedRewardsSlot.MainContent) {
            // The carousel's index argument is dropped on click; only the voucher's promo code,
            // category name and new selection flag are sent as a ChangeVoucherSelection event.
            UnlockedRewardsMainContent(
                vouchers = vouchers,
                onVoucherImpression = viewModel::onVoucherImpression,
                onDismiss = onDismiss,
                onViewVouchersClick = onViewVouchersClick,
                onVoucherClick = { voucher, _, isSelected ->
                    viewModel.onEffect(VoucherEvent.ChangeVoucherSelection(voucher.promoCode, voucher.supportedCategoryName, isSelected))
                },
            )
        }.map { it.measure(constraints) }
        // The tallest main placeable fixes the height of the whole layout.
        val mainHeight = mainPlaceables.maxOf { it.height }

        // Both the image modifier and its max-height constraint are capped at mainHeight.
        // ContentScale.Crop then fills that box without distortion and cuts off any overflow.
        val backgroundPlaceables = subcompose(UnlockedRewardsSlot.Background) {
            Image(
                painter = painterResource(DrawableResources.threshold_rewards_bottom_sheet_background),
                contentDescription = null,
                modifier = Modifier.height(mainHeight.toDp()),
                contentScale = ContentScale.Crop,
            )
        }.map { it.measure(constraints.copy(maxHeight = mainHeight)) }

        // Zero minimums let the snackbar wrap its own size instead of being stretched to any
        // minimum the parent passed in.
        val snackbarConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Max width shrinks by the left and right system bar insets and max height by the bottom
        // inset. This keeps the snackbar out of those areas.
        val snackbarPlaceables = subcompose(UnlockedRewardsSlot.Snackbar, snackbar).map {
            it.measure(
                snackbarConstraints.offset(
                    -insets.getLeft(this, layoutDirection) - insets.getRight(this, layoutDirection),
                    -insets.getBottom(this),
                ),
            )
        }
        val snackbarHeight = snackbarPlaceables.maxByOrNull { it.height }?.height ?: 0
        val snackbarWidth = snackbarPlaceables.maxByOrNull { it.width }?.width ?: 0
        // For example, a 150 px snackbar over a 60 px bottom inset gives an offset of 210. With no
        // snackbar showing, the height is 0 and so is the offset.
        val snackbarOffsetFromBottom = if (snackbarHeight != 0) snackbarHeight + insets.getBottom(this) else 0
        val layoutWidth = constraints.maxWidth

        // The layout reports only the main content's height, so neither the background nor the
        // snackbar can make the sheet taller.
        layout(layoutWidth, mainHeight) {
            // Placement order sets drawing order: background behind, content above it, snackbar on
            // top.
            backgroundPlaceables.forEach { it.place(0, 0) }
            mainPlaceables.forEach { it.place(0, 0) }
            snackbarPlaceables.forEach {
                // x is the left inset plus half the spare width. For example, a layoutWidth of
                // 1080, a snackbarWidth of 1000 and a left inset of 0 give x = 40. y is mainHeight
                // minus the offset, so with a mainHeight of 1600 and an offset of 210 the top edge
                // sits at 1390.
                it.place(
                    insets.getLeft(this@SubcomposeLayout, this@SubcomposeLayout.layoutDirection) + (layoutWidth - snackbarWidth) / 2,
                    mainHeight - snackbarOffsetFromBottom,
                )
            }
        }
    }
}

@Composable
private fun UnlockedRewardsMainContent(
    vouchers: StableList<UiVoucher>,
    onVoucherImpression: (UiVoucher, Int) -> Unit,
    onDismiss: () -> Unit,
    onViewVouchersClick: () -> Unit,
    onVoucherClick: (UiVoucher, Int, Boolean) -> Unit,
) {

    // Carousel items take their width from dialogWidth for the current configuration, read as dp.
    val itemWidth = dialogWidth(LocalConfiguration.current).dp
    val listState = rememberLazyListState()
    // The derived state recomputes the visible indices only when the list's scroll state changes,
    // and they are handed to the carousel.
    val visibleIndices by remember { derivedStateOf { listState.getVisibleItemIndices() } }
    // Bottom padding equal to the navigation bar inset keeps the button clear of the navigation
    // bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            ),
    ) {
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .padding(top = 24.dp)
                .semantics {
                    // Lets UI tests find the close button and check which drawable it shows.
                    testTag = "navigationUp"
                    testDrawableResId = DrawableResources.ic_close_white
                },
        ) {
            Icon(painter = painterResource(DrawableResources.ic_close_white), contentDescription = null)
        }
        // Makes everything below the close button scroll when it is taller than the space
        // available, while the close button stays fixed.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                drawThresholdReward(isCurrentGoal = false, isUnlocked = true)
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = stringResource(StringIds.threshold_rewards_unlocked_bottom_sheet_title),
                    style = AlratoThemeAccess.typography.titleLarge,
                    color = AlratoThemeAccess.colors.contentPrimary,
                )
            }
            Spacer(modifier = Modifier.height(70.dp))
            // Arguments are positional: item width, list state, vouchers, visible indices, then
            // the click callback, the list tag and the impression callback. The null arguments are
            // left unset.
            VouchersCarousel(
                itemWidth,
                listState,
                vouchers,
                visibleIndices,
                null,
                null,
                null,
                onVoucherClick,
                "RewardVouchersList",
                null,
                onVoucherImpression,
            )
            // Padding comes before background in the chain, so BackgroundPrimary fills only the
            // area inside the padding. The Enabled state carries a separate accessibility string
            // for the click action.
            PrimaryButtonRes(
                StringIds.threshold_rewards_unlocked_bottom_sheet_button,
                Modifier
                    .testTag("unlockedRewardBottomSheetButton")
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 120.dp, end = 16.dp, bottom = 16.dp)
                    .background(BackgroundPrimary),
                state = AlratoButtonState.Enabled(StringIds.acc_threshold_rewards_unlocked_bottom_sheet_button_click),
                onClick = onViewVouchersClick,
            )
        }
    }
}
