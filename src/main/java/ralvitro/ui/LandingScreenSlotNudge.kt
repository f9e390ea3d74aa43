/*
 * Draws a full-width booking-slot banner from a UiBookSlotNudge, with a row holding an optional
 * title and an optional call-to-action button, and an optional subtitle below. One screen-size
 * check, combined with a non-empty title, decides two things: whether the title is drawn and
 * whether the button gets a minimum width. A click passes the call to action's url to onClick. The
 * viewed-tracking callback is tied to the lifecycle, not to recomposition.
 */
package ralvitro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.snackbar.helpers.isSmallScreen
import app.typography.AppThemeAccess
import app.ui.theme.Text
import landing.UiBookSlotNudge

/**
 * Despite its name, this 212dp value is used only as the button's minimum width.
 */
private val nudgeHeight = 212.dp

@Composable
fun LandingScreenSlotNudge(
    state: UiBookSlotNudge,
    trackBookSlotNudgeViewed: () -> Unit,
    onClick: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    // The condition built from this value appears twice, in buttonMinWidth and in the title check,
    // and the two must stay identical or the button will size wrongly beside the title.
    val isSmallScreen = isSmallScreen(configuration)

    // The button only gets a minimum width when no title is shown beside it
    val buttonMinWidth =
        if (!isSmallScreen && state.title.isNotEmpty()) {
            // An unspecified minimum leaves requiredWidthIn without a lower bound, so the button
            // wraps its label.
            Dp.Unspecified
        } else {
            nudgeHeight
        }

    // Runs the tracking callback on the lifecycle's ON_CREATE event rather than on every
    // recomposition, so repeated recompositions do not report repeated views.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trackBookSlotNudgeViewed()
    }
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(state.backgroundColor)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // When the title is drawn, weight(1f) gives it all the leftover width, so the centred
            // arrangement only has a visible effect when the button is alone.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (!isSmallScreen && state.title.isNotEmpty()) {
                    Text(
                        text = state.title,
                        modifier = Modifier.weight(1f),
                        color = state.textColor,
                        textAlign = if (state.hasContentCta()) TextAlign.Start else TextAlign.Center,
                        style = AppThemeAccess.typography.nudgeTitle,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // A null contentCta draws no button, so the row may hold only the title or be
                // empty.
                state.contentCta?.let { contentCta ->
                    BookSlotButton(
                        text = contentCta.label,
                        backgroundColor = contentCta.backgroundColor,
                        textColor = contentCta.textColor,
                        onClick = {
                            onClick(contentCta.url)
                        },
                        modifier =
                            Modifier
                                .wrapContentWidth()
                                .requiredWidthIn(min = buttonMinWidth),
                    )
                }
            }
            // Skipping an empty subtitle also drops the 12dp spacedBy gap that would otherwise
            // follow the row.
            if (state.subtitle.isNotEmpty()) {
                Text(
                    text = state.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = state.textColor,
                    style = AppThemeAccess.typography.nudgeSubtitle,
                )
            }
        }
    }
}
