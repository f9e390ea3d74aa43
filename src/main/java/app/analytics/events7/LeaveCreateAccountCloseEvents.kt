package app.analytics.events7

import analytics4.DeprecatedClickInteractionEvent
import analytics.event.InteractionEvent

/**
 * Container class for the leave create account journey analytic events.
 */
class LeaveCreateAccountCloseEvents : DeprecatedClickInteractionEvent() {
    /**
     * Shares its event name with ClickLeaveCreateAccountYes; "close_icon" tells the two clicks
     * apart.
     */
    class ClickLeaveCreateAccountClose
        : InteractionEvent("click_leave_create_account_journey", "close_icon")
}
