package app.analytics.events

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

/**
 * The nested event is a plain InteractionEvent, not a subclass of MenuEvents.
 */
class MenuEvents : DeprecatedClickInteractionEvent() {

    /**
     * When a user clicks on the Allow Notifications option
     * in the menu
     */
    class AllowNotificationsMenuClickEvent : InteractionEvent(
        action = "click",
        classification = "menu_allow_notifications",
    )
}
