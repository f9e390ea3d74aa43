/*
 * Shows the payment-complete screen: a success icon, an optional transaction line, an uppercased
 * title, a greeting, a feedback card and two buttons below them. The composable keeps no state of
 * its own. Button states and the card's enabled flag come from the caller, and every tap goes back
 * through one callback carrying an ErrorState value. Test tags and TestSemanticsProperties entries
 * let UI tests find each element and check its drawable or colour.
 */
package paymentcomplete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import app.input.touch.FeedbackCardLight
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.completeshop.ErrorState
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import java.util.Locale

/**
 * The callback is the only way this screen reports which control was tapped, so callers tell the
 * three controls apart solely by the ErrorState value passed.
 */
@Composable
fun CompleteShopPaymentComplete(transactionId: String?, exitCaldeTiaButtonState: AlratoButtonState, startNewShopButtonState: AlratoButtonState, isFeedbackCardEnabled: Boolean, modifier: Modifier = Modifier, onCompleteShopScreenAction: (ErrorState) -> Unit) {
    // The outer column fills the screen and scrolls vertically, so short displays scroll the
    // content instead of clipping it. The padding sits inside the scroll, so it scrolls along with
    // the content.
    Column(modifier = modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 16.dp, vertical = 40.dp)
        .testTag("spgPaymentCompleteScreen"), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        // The upper group stays at the top with each element centred horizontally.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // A null contentDescription makes accessibility services skip the icon. The drawable
            // id is also stored in semantics so tests can assert which image is shown.
            Icon(painter = painterResource(DrawableIds.ic_success), contentDescription = null, modifier = Modifier.padding(bottom = 10.dp).semantics { testTag = "spgPaymentCompleteIcon"; with(TestSemanticsProperties) { testDrawableResId = DrawableIds.ic_success } }, tint = ColorTokens.colorRIcon)
            // A null transactionId drops this line entirely. A non-null id is formatted into the
            // string resource, even if it is empty.
            if (transactionId != null) {
                Text(text = stringResource(StringResources.spg_complete_shop_ready_to_pay_transaction_regular, transactionId), modifier = Modifier.padding(bottom = 20.dp).semantics { testTag = "spgPaymentCompleteTransactionId"; with(TestSemanticsProperties) { testColor = ColorTokens.colorYLower } }, color = ColorTokens.colorYLower, textAlign = TextAlign.Center, style = AlratoThemeAccess.alratoTypography.bodyMedium)
            }
            // Uppercasing with Locale.ROOT keeps the title independent of the device language's
            // casing rules, such as the Turkish dotted i.
            Text(text = stringResource(StringResources.spg_complete_shop_completed_payment_title).uppercase(Locale.ROOT), modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp).semantics { testTag = "spgPaymentCompleteTitle"; with(TestSemanticsProperties) { testColor = ColorTokens.colorBLower } }, color = ColorTokens.colorBLower, textAlign = TextAlign.Center, style = AlratoThemeAccess.alratoTypography.titleLarge)
            Text(text = stringResource(StringResources.spg_complete_shop_completed_payment_greeting), modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp).semantics { testTag = "spgPaymentCompleteMessage"; with(TestSemanticsProperties) { testColor = ColorTokens.colorBLower } }, color = ColorTokens.colorBLower, textAlign = TextAlign.Center, style = AlratoThemeAccess.alratoTypography.bodyLarge)
            // Tapping the card reports ErrorState.PaymentDeclined. The caller's
            // isFeedbackCardEnabled flag is passed straight through as the card's enabled state.
            FeedbackCardLight(title = StringResources.spg_feedback_card_title, leadingText = StringResources.spg_feedback_card_description, trailingText = StringResources.spg_feedback_card_action, modifier = Modifier.padding(bottom = 28.dp).testTag("spgPaymentCompleteFeedbackCard"), enabled = isFeedbackCardEnabled, onClick = { onCompleteShopScreenAction.invoke(ErrorState.PaymentDeclined) })
        }

        // The weighted spacer sits between the message group and the buttons, so any height the
        // column hands out by weight goes here and not to either group.
        Spacer(modifier = Modifier.weight(1f))

        // The button group spans the full width, with the primary button above the secondary and
        // 16dp between them.
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
            // Tapping exit reports ErrorState.NetworkError. The button's appearance follows the
            // caller-supplied exitCaldeTiaButtonState.
            PrimaryButtonRes(text = StringResources.spg_shop_exit_scan_pay_go, iconSize = IconSize.Medium(), modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).testTag("spgPaymentCompleteExitCaldeTiaButton"), state = exitCaldeTiaButtonState, onClick = { onCompleteShopScreenAction.invoke(ErrorState.NetworkError) })
            // Tapping start-new-shop reports ErrorState.Cancelled. The button's appearance follows
            // startNewShopButtonState.
            SecondaryButtonRes(text = StringResources.spg_shop_start_new_shop, iconSize = IconSize.Medium(), modifier = Modifier.fillMaxWidth().testTag("spgPaymentCompleteStartNewShopButton"), state = startNewShopButtonState, onClick = { onCompleteShopScreenAction.invoke(ErrorState.Cancelled) })
        }
    }
}
