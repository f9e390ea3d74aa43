/*
 * Nests a seasonal banner click, an InteractionEvent built with the arguments click and
 * seasonal_banner, inside a DeprecatedClickInteractionEvent subclass.
 */
package app.analytics.events4

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class SeasonalBannerEvents : DeprecatedClickInteractionEvent() {
    class SeasonalBannerClickEvent : InteractionEvent("click", "seasonal_banner") {
    }
}
