/*
 * Draws a card that prompts the user to allow notifications: a bell icon inside a circular
 * outline, next to a sentence that ends in a tappable link. The caller's onClick is reached only
 * through the link part of the text. The card row itself has no click handling.
 */
package app.competitions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.typography.ColorTokens
import app.typography.ThemeAccess
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun NotificationOptInCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            modifier
                .background(ThemeAccess.colors.backgroundCard)
                .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This is a fixed 24 dp circle with a 2 dp outline in the same colour as the icon. The
        // bell is only 10 dp high and centred inside it, which leaves a gap between the icon and
        // the ring.
        Box(
            modifier =
                Modifier
                    .size(24.dp)
                    .border(2.dp, ColorTokens.colorBLower, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(DrawableResources.ic_bell),
                contentDescription = null,
                modifier =
                    Modifier
                        .height(10.dp),
                tint = ColorTokens.colorBLower,
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        ClickableText(onClick)
    }
}

@Composable
private fun ClickableText(onClick: () -> Unit) {
    val infoText = stringResource(StringIds.vouchers_notification_opt_in_info)
    val linkText = stringResource(StringIds.vouchers_notification_opt_in_allow_notification)
    val styledLinkText =
        buildAnnotatedString {
            withStyle(ThemeAccess.typography.bodySpan) {
                // The two strings are joined with nothing else between them, so this trailing
                // space is what separates the sentence from the link text.
                append("$infoText ")
            }
            // Only the text appended inside this block responds to taps. The listener ignores the
            // link it receives and simply calls onClick. The tag only labels the annotation.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "allow_notification_tag",
                    linkInteractionListener = { onClick() },
                ),
            ) {
                withStyle(
                    ThemeAccess.typography.linkSpan,
                ) {
                    append(linkText)
                }
            }
        }
    // The colour applies to any span whose style sets no colour of its own. The line height is
    // fixed at 22 sp for both spans.
    Text(text = styledLinkText, color = ColorTokens.colorBLower, lineHeight = 22.sp)
}
