/*
 * Reports the categories carousel scroll event only while the cache says it has not happened yet,
 * and then sets that flag.
 */
package app.content3

import app.analytics.events4.ScrollCyleRenEvent
import app.conflicts.cache.HomeCategoriesScrollState

class CarouselScrollTracker(
    private val eventsPerSessionCache: HomeCategoriesScrollState,
    private val categoriesCarouselScrollEventTracker: ScrollCyleRenEvent
) {
    fun flushScrollEvent() {
        if (!eventsPerSessionCache.isHomeCategoriesScrolled()) {
            // The flag is set before tracking, so if track() throws, later calls still skip the
            // event.
            eventsPerSessionCache.markHomeCategoriesScrolled()
            categoriesCarouselScrollEventTracker.track()
        }
    }
}
