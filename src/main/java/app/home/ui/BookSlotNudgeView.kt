/*
 * Renders a card with text chosen by an experiment Variant above a full-width primary button
 * labelled from book_slot_shortcut_label. BookSlotNudgeView wraps the content in Card, Surface and
 * Column, then calls Variant1 (centred heading plus body) or Variant2 (one centred paragraph with
 * bold runs). Any other variant adds no text, so the button is shown alone. onClick reaches only
 * the button.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bindingadapters.formatBoldTags
import app.experiment.Variant
import app.typography.BackgroundColor
import app.typography.TextColor
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes

@Composable
internal fun BookSlotNudgeView(
    variant: Variant,
    onClick: () -> Unit,
) {
    // background comes before padding in the chain, so BackgroundColor fills the whole area
    // including the outer inset, which is 20 dp at the top and 16 dp on the other sides.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(BackgroundColor)
                .padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
        elevation = 4.dp,
    ) {
        // Paints BackgroundColor over the card's default colour so the inner area matches the
        // surrounding background.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = BackgroundColor,
        ) {
            // Adds a second 16 dp inset and puts 16 dp between the variant text and the button.
            // spacedBy only separates children, so when a variant adds no text there is no gap
            // above the button.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                when (variant) {
                    Variant.VARIANT1 -> Variant1()
                    Variant.VARIANT2 -> Variant2()
                    else -> {}
                }

                // Only the button gets onClick, and Card is used without a click handler, so taps
                // elsewhere on the card do nothing.
                PrimaryButtonRes(
                    R.string.book_slot_shortcut_label,
                    iconSize = IconSize.Medium(),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onClick,
                )
            }
        }
    }
}

@Composable
private fun Variant1() {
    // The 6 dp spacing keeps the header and body closer together than the 16 dp gap to the button.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.book_slot_nudge_variant1_header),
            modifier = Modifier.fillMaxWidth(),
            color = TextColor,
            style = AlratoThemeAccess.alratoTypography.heading,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.book_slot_nudge_variant1_body),
            modifier = Modifier.fillMaxWidth(),
            color = TextColor,
            style = AlratoThemeAccess.alratoTypography.body,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun Variant2() {
    // formatBoldTags receives the raw resource string and two span styles, both copied with
    // TextColor so bold and regular runs share one colour. lineHeight is set on Text because a
    // SpanStyle carries no paragraph settings such as line height.
    Text(
        text =
            formatBoldTags(
                stringToFormat = stringResource(R.string.book_slot_nudge_variant2_body),
                boldSpanStyle = AlratoThemeAccess.alratoTypography.bodyBold.toSpanStyle().copy(color = TextColor),
                defaultSpanStyle = AlratoThemeAccess.alratoTypography.body.toSpanStyle().copy(color = TextColor),
            ),
        modifier = Modifier.fillMaxWidth(),
        lineHeight = 24.sp,
        textAlign = TextAlign.Center,
    )
}
