package app.analytics.events7

import analytics4.DeprecatedClickInteractionEvent
import analytics.event.InteractionEvent

/**
 * Container class for the complete account link analytic events.
 */
class CompleteAccountLinkEvents : DeprecatedClickInteractionEvent() {
    /**
     * A nested class rather than an inner one, so it needs no CompleteAccountLinkEvents instance.
     */
    class ClickCompleteAccountLink :
            InteractionEvent("click_complete_account_link", "complete_account")
}
