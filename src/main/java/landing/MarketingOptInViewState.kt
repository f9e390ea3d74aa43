/*
 * Holds the colors for the marketing opt-in and whether it sits at the top.
 */
package landing

import androidx.compose.ui.graphics.Color
import app.contentcards.LandingComponentState

data class MarketingOptInViewState(
	val eventName: String,
	val textColor: Color,
	val backgroundColor: Color,
	val ctaColor: Color,
	val ctaBackgroundColor: Color,
	val isOnTop: Boolean
) : LandingComponentState
