/*
 * Renders a full-width, square-cornered voucher help card with a heading, up to two optional
 * buttons for online and in-store use, and an FAQ button that is always shown. Two flags decide
 * which optional buttons appear, and each button passes its click to the matching callback, so the
 * card keeps no state of its own. For screen readers the column merges its children into one node
 * described by a separate help title.
 */
package app.vouchers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources3.DrawableResources
import app.resources3.StringIds
import theme.AppTheme
import com.alrato.ui.buttons.IconTextButton
import com.alrato.ui.buttons.AlratoButtonState

/**
 * A true flag needs a non-null callback for that button, because the !! below throws a
 * NullPointerException during composition. When the flag is false the callback is never read, so
 * null is accepted.
 */
@Composable
fun HowToUseVouchersHelperCard(
    modifier: Modifier = Modifier,
    showOnlineButton: Boolean,
    showInStoreButton: Boolean,
    onFaqsClick: () -> Unit,
    onOnlineClick: (() -> Unit)?,
    onInStoreClick: (() -> Unit)?,
) {
    // The caller's modifier comes first, and 16dp of horizontal padding is always added after it.
    Card(
        modifier = modifier.padding(horizontal = 16.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(AppTheme.colors.surface),
    ) {
        // This is resolved in the composable scope because stringResource is a composable call,
        // and the semantics lambda below cannot call it.
        val title = stringResource(StringIds.acc_need_help_title)

        Column(
            // The whole card is announced as one node described by the help title
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .semantics(mergeDescendants = true) {
                    contentDescription = title
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(StringIds.vouchers_help_card_title),
                // Hidden from accessibility, the column's description already covers it
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {},
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading,
            )

            // Each element except the last button is followed by a 16dp gap. With both flags
            // false, the heading, one gap and the FAQ button remain.
            Spacer(modifier = Modifier.height(16.dp))

            if (showOnlineButton) {
                IconTextButton(
                    buttonTextId = StringIds.voucher_wallet_help_online_button,
                    modifier = Modifier
                        .testTag("howToUseVoucherOnlineButton")
                        .fillMaxWidth(),
                    state = AlratoButtonState.Enabled(onClickLabel = StringIds.acc_how_to_use_voucher_click),
                    icon = DrawableResources.alerts_outline_unknown,
                    onClick = onOnlineClick!!,
                )

                // The spacer sits inside the branch so that a hidden button leaves no extra gap.
                Spacer(modifier = Modifier.height(16.dp))
            }

            if (showInStoreButton) {
                IconTextButton(
                    buttonTextId = StringIds.voucher_wallet_help_in_store_button,
                    modifier = Modifier
                        .testTag("howToUseVoucherInStoreButton")
                        .fillMaxWidth(),
                    state = AlratoButtonState.Enabled(onClickLabel = StringIds.acc_how_to_use_voucher_click),
                    icon = DrawableResources.alerts_outline_unknown,
                    onClick = onInStoreClick!!,
                )

                Spacer(modifier = Modifier.height(16.dp))
            }

            // The FAQ button has no flag and uses its own icon and click label, while the two
            // optional buttons share one icon and one click label.
            IconTextButton(
                buttonTextId = StringIds.voucher_wallet_help_faq_button,
                modifier = Modifier
                    .testTag("viewFaqsButton")
                    .fillMaxWidth(),
                state = AlratoButtonState.Enabled(onClickLabel = StringIds.acc_view_faqs_click),
                icon = DrawableResources.ic_external_link_indicator,
                onClick = onFaqsClick,
            )
        }
    }
}
