/*
 * The alert type is mapped to a pair of accent and background colours. The alert is then laid out
 * as a row: the coloured bar on the left, then a padded column with the text, plus a title and a
 * call to action when they are given.
 */
package alert

import alerts.AlertType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.ErrorAccent
import theme.ErrorBackground
import theme.InfoAccent
import theme.InfoBackground
import theme.SuccessAccent
import theme.SuccessBackground
import theme.TextPrimary
import theme.WarningAccent
import theme.WarningBackground

/**
 * An inline alert: a bar in the type's accent colour beside an optional title, the text (cut at
 * maxLines) and an optional underlined call to action that calls onClick.
 */
@Composable
fun Alert(
    type: AlertType,
    text: AlertText,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    title: String? = null,
    cta: String? = null,
    onClick: () -> Unit = {},
) {
    // Exhaustive over the four AlertType values with no else branch, so a new type will not
    // compile until it gets colours here.
    val (accent, background) = when (type) {
        AlertType.INFORMATION -> InfoAccent to InfoBackground
        AlertType.WARNING -> WarningAccent to WarningBackground
        AlertType.ERROR -> ErrorAccent to ErrorBackground
        AlertType.SUCCESS -> SuccessAccent to SuccessBackground
    }
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. The bar's
    // fillMaxHeight then matches the text column instead of the whole height the parent offers.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .background(background),
    ) {
        // A 4dp accent bar stretched to the row's height.
        Box(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(accent),
        )
        Column(modifier = Modifier.padding(12.dp)) {
            // A null title is left out entirely, so no empty line or gap is drawn.
            if (title != null) {
                Text(
                    text = title,
                    style = AppTheme.typography.titleSmall,
                    color = TextPrimary,
                )
            }
            // Branches on the sealed AlertText. Plain text shows at most maxLines lines; with the
            // default of 3, anything past the third line is cut and ends in an ellipsis.
            when (text) {
                is AlertText.Plain -> Text(
                    text = text.text,
                    style = AppTheme.typography.bodySmall,
                    color = TextPrimary,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Only the call-to-action text is clickable, with 8dp above it. When cta is null,
            // nothing is clickable and onClick, a no-op by default, is never called.
            if (cta != null) {
                Text(
                    text = cta,
                    style = AppTheme.typography.ctaLabel,
                    color = TextPrimary,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable(onClick = onClick),
                )
            }
        }
    }
}
