package cache.clear

import app.session4.SessionPropertiesEditor
import trolley.TrolleyBreakdownReveal
import analytics.AnalyticsEvent2

class CacheClearer(
    private val cache: SessionPropertiesEditor,
    private val eventTracker: TrolleyBreakdownReveal,
) {
    fun clear() {
        // The event is tracked only once; afterwards the cache records it as handled
        if (cache.isCompleted) {
            return
        }
        eventTracker.track()
        // Marked only after tracking, so if tracking throws, the next call tracks again.
        cache.markDismissed()
    }
}
