package analytics3

import analytics4.ClickInteractionEvent

/**
 * Event fired when the customer switches to a different tab.
 *
 * @param tab the identifier of the selected tab
 */
class TabClickEvent(
    tab: String,
) : ClickInteractionEvent(
        classification = tab,
        action = "click_tab",
    )
