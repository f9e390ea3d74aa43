/*
 * Builds a click interaction event from the screen's truncated value and an action of "click_"
 * followed by the formatted label.
 */
package analytics.cta

import analytics4.ClickInteractionEvent
import app.extensions.Checks
import com.alrato.analytics.firebase.models.FirebaseScreen

class CtaClickEvent(ctaLabel: String, screenName: FirebaseScreen) : ClickInteractionEvent(
    screenName.truncatedValue,
    "click_${Checks.formatLabel(ctaLabel)}"
)
