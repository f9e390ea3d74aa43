/*
 * An analytics event that passes only the fixed event name "undo_empty_trolley".
 */
package trolley

import analytics.AnalyticsEvent2

class UndoEmptyTrolley : AnalyticsEvent2(
    eventName = "undo_empty_trolley",
)
