/*
 * Shows an alert with the last wallet refresh time and a refresh call to action, expanding and
 * collapsing vertically. AnimatedLastRefreshAlert only controls visibility and animation and hands
 * everything else to the private LastRefreshAlert. That function builds the message from a label
 * and the resolved date. It then chooses one of two InformationAlert forms depending on
 * data.isRefreshing.
 */
package app.vouchers.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ui.shared.InformationAlert
import ui.shared.ProductAction
import app.resources6.IntegerIds
import app.resources3.StringIds
import app.voucher.state.VoucherRefreshBannerData

@Composable
@Suppress("SpreadOperator")
fun AnimatedLastRefreshAlert(
    isVisible: Boolean,
    data: VoucherRefreshBannerData,
    hasTopPadding: Boolean = false,
    onRefreshCtaClick: () -> Unit,
) {
    // One spec drives both the expand and the shrink. Each waits 200 ms and then runs for the
    // duration in the small_animation_timing integer resource.
    val animationSpec: FiniteAnimationSpec<IntSize> =
        tween(
            durationMillis = integerResource(id = IntegerIds.small_animation_timing),
            delayMillis = 200,
        )

    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(animationSpec = animationSpec),
        exit = shrinkVertically(animationSpec = animationSpec),
    ) { LastRefreshAlert(data, hasTopPadding, onRefreshCtaClick) }
}

@Composable
private fun LastRefreshAlert(
    data: VoucherRefreshBannerData,
    hasTopPadding: Boolean,
    onRefreshCtaClick: () -> Unit,
) {
    val lastRefreshLabel = stringResource(id = StringIds.voucher_wallet_last_refresh_label)
    // A null lastRefreshDate becomes "", so the message is then the label followed by a trailing
    // space.
    val lastRefreshDate = data.lastRefreshDate?.resolve(LocalContext.current.resources) ?: ""
    val compiledText = "$lastRefreshLabel $lastRefreshDate"

    // With hasTopPadding the alert gets an extra 28 dp above it. Both branches keep 16 dp on the
    // left and right.
    val extraPadding = if (hasTopPadding) Modifier.padding(start = 16.dp, top = 28.dp, end = 16.dp) else Modifier.padding(horizontal = 16.dp)
    val baseModifier = Modifier
        .fillMaxWidth()
        .then(extraPadding)
        .semantics(mergeDescendants = true) {}
        .testTag("lastRefreshAlert")
    val modifier = baseModifier

    // While refreshing, onCtaClick is left out, so onRefreshCtaClick is not connected to the alert
    // until isRefreshing turns false.
    if (data.isRefreshing) {
        InformationAlert(
            modifier = modifier,
            message = ProductAction.TextValue(compiledText),
            ctaText = stringResource(id = StringIds.refreshing_cta),
        )
    } else {
        InformationAlert(
            modifier = modifier,
            message = ProductAction.TextValue(compiledText),
            ctaText = stringResource(id = StringIds.refresh_now_cta),
            onCtaClick = onRefreshCtaClick,
        )
    }
}
