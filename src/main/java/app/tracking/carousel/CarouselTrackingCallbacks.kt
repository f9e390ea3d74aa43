/*
 * Callbacks a carousel uses to report content and category clicks, content impressions, book-slot
 * clicks, the book-slot nudge being shown, and view-all-categories clicks.
 */
package app.tracking.carousel

import app.analytics.content.ContentCardSlot

interface CarouselTrackingCallbacks {

    fun showBookSlotNudge()

    fun trackContentClick(contentName: String, classification: String?, contentType: ContentCardSlot, index: Int)
    fun trackCategoryClick(index: Int, categoryId: String, categoryName: String)
    fun trackBookSlotClick()

    fun trackContentImpression(contentName: String, classification: String?, contentType: ContentCardSlot, index: Int)
    fun trackViewAllCategoriesClick()
}
