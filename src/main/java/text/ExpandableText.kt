/*
 * Shows body text limited to two lines, with an inline link that switches between a shortened
 * version and the full text. The public composable first measures the text at the available width.
 * Only when the text wraps past two lines does it pass the end offset of the second line to the
 * private stateful composable. That composable rebuilds either the collapsed or the expanded
 * annotated string each time the link is tapped. Both builders style the link the same way, bold
 * and underlined, and take its wording from string resources.
 */
package text

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.resources7.StringIds
import theme.AppTheme
import app.typography.ColorTokens
import kotlin.text.dropLast

/**
 * The expanded flag lives in remembered state. lineEnd is the character offset where the second
 * measured line ends, and only the collapsed form uses it.
 */
@Composable
private fun ExpandableText(
    text: String,
    lineEnd: Int,
) {
    var expanded by remember { mutableStateOf(false) }
    // One clickable annotation is attached to both versions, so a tap on either link flips
    // expanded and recomposes with the other string.
    val clickable = LinkAnnotation.Clickable(
        tag = "more/less",
        linkInteractionListener = {
            expanded = !expanded
        },
    )

    val annotatedString =
        if (expanded) {
            buildExpandedText(text, clickable)
        } else {
            buildCollapsedText(text, lineEnd, clickable)
        }

    // Collapsed mode still caps at two lines, so any wrap beyond that is clipped.
    // animateContentSize animates the height change when switching modes.
    Text(
        modifier = Modifier
            .animateContentSize()
            .testTag("expandableText"),
        style = AppTheme.typography.body,
        text =
            annotatedString
        ,
        maxLines = if (expanded) Int.MAX_VALUE else 2,
    )
}

@Composable
fun ExpandableText(
    text: String,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier.padding(horizontal = 16.dp)) {
        val textMeasurer = rememberTextMeasurer()
        // The width is read inside the padded box, so it already excludes the horizontal padding.
        // Measuring at this whole-pixel width makes the line breaks match what Text lays out.
        val maxWidthPx = with(LocalDensity.current) { maxWidth.toPx().toInt() }
        val constraints = Constraints(maxWidth = maxWidthPx)

        val size =
            textMeasurer.measure(
                text = text,
                style = AppTheme.typography.body,
                constraints = constraints,
            )

        // For example, text that wraps to three lines gives lineCount 3 and gets the collapsible
        // version. One or two lines are shown plainly, with no link.
        if (size.lineCount > 2) {
            ExpandableText(
                text = text,
                lineEnd = size.getLineEnd(1),
            )
        } else {
            Text(
                text = text,
                style = AppTheme.typography.body,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
            )
        }
    }
}

/**
 * Builds the collapsed form from the first two lines with their last nine characters removed.
 * dropLast yields an empty string when those lines are shorter than nine characters.
 */
@Composable
private fun buildCollapsedText(
    text: String,
    lineEnd: Int,
    clickable: LinkAnnotation.Clickable,
): AnnotatedString {
    // stringResource needs a composition, which is why these builders are composable functions.
    val showMore = stringResource(StringIds.show_more)

    return buildAnnotatedString {
        // Text up to the end of the second line, shortened so the ellipsis and the link fit.
        append(text.substring(0, lineEnd).dropLast(9) + "…\u00A0")
        withLink(
            clickable,
        ) {
            withStyle(
                style =
                    AppTheme.typography.body.toSpanStyle().copy(
                        color = ColorTokens.colorVLower,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
            ) {
                append(showMore)
            }
        }
    }
}

@Composable
private fun buildExpandedText(
    text: String,
    clickable: LinkAnnotation.Clickable,
): AnnotatedString {
    val showLess = stringResource(StringIds.show_less)
    return buildAnnotatedString {
        // The non-breaking space keeps the show-less link attached to the last word of the full
        // text.
        append("$text\u00A0")
        withLink(
            clickable,
        ) {
            withStyle(
                style =
                    AppTheme.typography.body.toSpanStyle().copy(
                        color = ColorTokens.colorVLower,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
            ) {
                append(showLess)
            }
        }
    }
}
