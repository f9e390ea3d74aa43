/*
 * Renders the ready-to-pay screen as a single scrollable column: a header chosen by the barcode
 * type, a sub-heading, voucher and card buttons, then a reminder hint with exit and new-shop
 * buttons. The caller owns every button state and receives each tap through one callback that is
 * given an ErrorState value, so this screen keeps no state of its own. Private helpers build the
 * two header variants and share Title, which is why both variants expose the same title test tag.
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
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldetia.completeshop.ErrorState
import app.bindingadapters.SemiBoldTextFormatter
import app.bindingadapters.TestSemanticsProperties
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.ui.buttons.IconSize
import app.typography.ColorTokens
import app.typography.ThemeAccess
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcodeType
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.buttons.SecondaryButton
import com.alrato.ui.buttons.UnderlineButton
import com.alrato.ui.buttons.AlratoButtonState

/**
 * Only the type of endOfTransactionBarcode is read here; its other contents are not used on this
 * screen. transactionId may be null, and each header handles that in its own way. Each of the four
 * clickable buttons calls onCompleteShopScreenAction with a different ErrorState constant, so the
 * caller tells taps apart by that value alone.
 */
@Composable
fun CompleteShopReadyToPay(
    transactionId: String?,
    endOfTransactionBarcode: EndOfTransactionBarcode,
    viewVouchersButtonState: AlratoButtonState,
    exitCaldeTiaButtonState: AlratoButtonState,
    startNewShopButtonState: AlratoButtonState,
    modifier: Modifier = Modifier,
    onCompleteShopScreenAction: (action: ErrorState) -> Unit,
) {
    // The caller's modifier is applied first, before fillMaxSize. Padding comes after
    // verticalScroll, so the 16dp side insets and 40dp top and bottom insets sit inside the
    // scrolling content and move with it rather than staying fixed at the viewport edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 40.dp)
            .testTag("spgReadyToPayScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centres the header, sub-heading and the voucher and card buttons, while the outer column
        // and the reminder section below stay start-aligned.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Any barcode type other than GENERIC or REGULAR falls to the else branch and draws no
            // header, yet the sub-heading and all buttons below still appear.
            when (endOfTransactionBarcode.type) {
                EndOfTransactionBarcodeType.GENERIC -> {
                    GenericEOTBHeader(transactionId = transactionId)
                }

                EndOfTransactionBarcodeType.REGULAR -> {
                    RegularEOTBHeader(transactionId = transactionId)
                }

                else -> Unit
            }

            // Sub-heading
            Text(
                text = stringResource(StringResources.spg_complete_shop_ready_to_pay_second_subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics {
                        // The same colour token is recorded as a test semantics property and also
                        // passed as the text colour, so a test can assert the colour; the two
                        // values must be changed together here and in every other text on this
                        // screen.
                        testTag = "spgReadyToPayMessage"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
                style = ThemeAccess.typography.bodyStyle
            )

            // The icon resource is also written into semantics so tests can assert which drawable
            // is shown; that value must stay equal to iconValues.
            PrimaryButton(
                text = StringResources.spg_complete_shop_view_vouchers,
                heightConstraint = IconSize.Medium(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .semantics {
                        testTag = "spgReadyToPayViewVouchersButton"
                        TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_voucher)
                    },
                buttonState = viewVouchersButtonState,
                iconValues = DrawableIds.ic_voucher,
                onClick = {
                    onCompleteShopScreenAction(ErrorState.Unknown)
                }
            )

            // Unlike the other buttons, this one is given no buttonState and no fillMaxWidth, so
            // it keeps its own width and is centred by the enclosing column.
            UnderlineButton(
                text = StringResources.spg_complete_shop_my_alrato_card,
                heightConstraint = IconSize.Small(),
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .semantics {
                        testTag = "spgReadyToPayRalteZoButton"
                        TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_my_alrato_card)
                    },
                iconValues = DrawableIds.ic_my_alrato_card,
                onClick = {
                    onCompleteShopScreenAction(ErrorState.ScanFailed)
                }
            )
        }

        // Spacer
        Spacer(
            modifier = Modifier.weight(
                weight = 1f
            )
        )

        // Reminder
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The hint sits in a start-aligned column but fills the width and uses centred text
            // alignment, so its words still appear centred.
            Text(
                text = stringResource(StringResources.spg_complete_shop_ready_to_pay_hint),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics {
                        testTag = "spgReadyToPayHint"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                textAlign = TextAlign.Center,
                style = ThemeAccess.typography.bodyStyle
            )

            // Exit Scan Pay Go Button
            PrimaryButton(
                text = StringResources.spg_shop_exit_scan_pay_go,
                heightConstraint = IconSize.Medium(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .semantics { testTag = "spgReadyToPayExitCaldeTiaButton" },
                buttonState = exitCaldeTiaButtonState,
                onClick = {
                    onCompleteShopScreenAction(ErrorState.NetworkError)
                }
            )

            // Start New Shop Button
            SecondaryButton(
                text = StringResources.spg_shop_start_new_shop,
                heightConstraint = IconSize.Medium(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("spgReadyToPayStartNewShopButton"),
                buttonState = startNewShopButtonState,
                onClick = {
                    onCompleteShopScreenAction(ErrorState.Cancelled)
                }
            )
        }
    }
}

/**
 * For a GENERIC barcode, shows the title, a subtitle, a divider, a transaction label, the id, and
 * a closing divider. When transactionId is null, only the id text is dropped; the label and both
 * dividers still render.
 */
@Composable
private fun GenericEOTBHeader(transactionId: String?) {
    // Title
    Title(StringResources.spg_complete_shop_ready_to_pay_title_generic)

    // Next subtitle
    Text(
        text = stringResource(StringResources.spg_complete_shop_ready_to_pay_subtitle_generic),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .semantics {
                testTag = "spgGenericReadyToPaySubtitle"
                TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
            },
        color = ColorTokens.colorBLower,
        textAlign = TextAlign.Center,
        style = ThemeAccess.typography.bodyStyle
    )

    // Divider
    Divider(
        modifier = Modifier
            .padding(bottom = 16.dp),
        color = ColorTokens.colorVLower
    )

    // Transaction heading
    Text(
        text = stringResource(StringResources.spg_complete_shop_ready_to_pay_transaction_generic),
        modifier = Modifier
            .padding(bottom = 8.dp)
            .semantics {
                testTag = "spgGenericReadyToPayTransactionText"
                TestSemanticsProperties.setTestColor(this, ColorTokens.colorYLower)
            },
        color = ColorTokens.colorYLower,
        textAlign = TextAlign.Center,
        style = ThemeAccess.typography.labelStyle
    )

    // Transaction Id
    transactionId?.let {
        // copy keeps the rest of the headline style and overrides only the font size (48sp) and
        // line height (52sp), making the id larger than the title that uses the plain headline
        // style.
        Text(
            text = it,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .semantics {
                    testTag = "spgGenericReadyToPayTransactionId"
                    TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                },
            color = ColorTokens.colorBLower,
            textAlign = TextAlign.Center,
            style = ThemeAccess.typography.headlineStyle.copy(
                fontSize = 48.sp,
                lineHeight = 52.sp
            )
        )
    }

    // Divider
    Divider(
        modifier = Modifier
            .padding(bottom = 12.dp),
        color = ColorTokens.colorVLower
    )
}

/**
 * For a REGULAR barcode, the transaction id is formatted into a string resource and shown above
 * the title, the reverse of the generic order. When transactionId is null, that whole line is
 * skipped and only the title and subtitle remain.
 */
@Composable
private fun RegularEOTBHeader(transactionId: String?) {
    transactionId?.let {
        Text(
            text = stringResource(StringResources.spg_complete_shop_ready_to_pay_transaction_regular, it),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .semantics {
                    testTag = "spgReadyToPayTransactionId"
                    TestSemanticsProperties.setTestColor(this, ColorTokens.colorYLower)
                },
            color = ColorTokens.colorYLower,
            textAlign = TextAlign.Center,
            style = ThemeAccess.typography.labelStyle
        )
    }

    // Title
    Title(StringResources.spg_complete_shop_ready_to_pay_title_regular)

    RegularEOTBSubtitle()
}

@Composable
private fun RegularEOTBSubtitle() {
    // Take copy of Continue and make it uppercase to use it in string formatting
    val continueCapsString = stringResource(
        StringResources.spg_complete_shop_ready_to_pay_subtitle_continue
    ).uppercase()

    // The continue word is uppercased once, and that same value is both formatted into the
    // subtitle template and passed as textToConvert. This keeps the text handed to the formatter
    // identical to what appears in the sentence; uppercasing only one of them would make them
    // differ. For example, a resolved value of "Continue" becomes "CONTINUE" in both places.
    // Kotlin's uppercase() applies locale-independent rules.
    val annotatedString = SemiBoldTextFormatter.semiBoldAnnotatedString(
        text = stringResource(
            StringResources.spg_complete_shop_ready_to_pay_subtitle_regular,
            continueCapsString
        ),
        textToConvert = continueCapsString
    )

    Text(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .semantics {
                testTag = "spgReadyToPaySubtitleRegular"
                TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
            },
        color = ColorTokens.colorBLower,
        textAlign = TextAlign.Center,
        style = ThemeAccess.typography.bodyStyle
    )
}

/**
 * Takes a string resource id and uppercases the resolved text at display time, so the title
 * resources can be stored in normal case. Both header variants call this, so both titles carry the
 * same spgReadyToPayTitle test tag, and tests cannot tell the variants apart by this tag alone.
 */
@Composable
private fun Title(titleRes: Int) {
    Text(
        text = stringResource(titleRes).uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp)
            .semantics {
                testTag = "spgReadyToPayTitle"
                TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
            },
        color = ColorTokens.colorBLower,
        textAlign = TextAlign.Center,
        style = ThemeAccess.typography.headlineStyle
    )
}
