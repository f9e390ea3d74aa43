/*
 * Draws the notifications opt-in card from a marketing opt-in view state. It maps the state's
 * background, text and call-to-action colours onto the card and passes the click handler through
 * unchanged.
 */
package ralvitro.ui

import androidx.compose.runtime.Composable
import landing.MarketingOptInViewState

@Composable
fun LandingScreenOptInCard(
    viewState: MarketingOptInViewState,
    onClick: () -> Unit,
) {
    NotificationsOptInCard(
        backgroundColor = viewState.backgroundColor,
        textColor = viewState.textColor,
        buttonBackgroundColor = viewState.ctaBackgroundColor,
        buttonTextColor = viewState.ctaColor,
        onClick = onClick,
    )
}
