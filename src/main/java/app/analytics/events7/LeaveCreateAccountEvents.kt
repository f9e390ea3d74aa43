package app.analytics.events7

import analytics4.DeprecatedClickInteractionEvent
import analytics.event.InteractionEvent

/**
 * Container class for the leave create account journey analytic events.
 */
class LeaveCreateAccountEvents : DeprecatedClickInteractionEvent() {
    /**
     * Shares its event name with ClickLeaveCreateAccountClose; only the second argument, "Yes",
     * differs.
     */
    class ClickLeaveCreateAccountYes
        : InteractionEvent("click_leave_create_account_journey", "Yes")
}
