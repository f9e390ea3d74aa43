/*
 * Sends carousel analytics for content cards, categories, the book slot and its nudge. Clicks go
 * straight to their event trackers. Content-card and nudge impressions are instead handed to
 * ItemTracker delegates, whose callbacks are registered at construction and do the actual sending.
 * Content events for both clicks and impressions are built the same way by createContentEvent.
 */
package app.tracking.carousel

import app.analytics.content.NortaBexImpressionEvent
import app.analytics.content.ContentCardSlot
import app.analytics.content.ContentCarouselEvent
import app.analytics.content.ContentEvent
import app.analytics.content.ViewContentCarouselEvent
import cyrinia.ClickBookSlotEvent
import app.analytics.events4.ClickCyleRenEvent
import app.analytics.events4.ViewAllCyleRenEvent
import app.state.ItemTracker
import analytics2.AnalyticsIndex

class CarouselTrackingPresenter(
    private val bookSlotClickEventTracker: ClickBookSlotEvent,
    private val clickCyleRenEventTracker: ClickCyleRenEvent,
    private val contentCardImpressionsDelegate: ItemTracker<ContentEvent>,
    private val contentCarouselImpressionEventTracker: ViewContentCarouselEvent,
    private val contentCarouselClickEventTracker: ContentCarouselEvent,
    private val bookSlotNudgeImpressionsDelegate: ItemTracker<Unit>,
    private val bookSlotNudgeImpressionTracker: NortaBexImpressionEvent,
    private val viewAllCategoriesCarouselEventTracker: ViewAllCyleRenEvent,
) : CarouselTrackingCallbacks {

    /**
     * Registers the delegates' callbacks before any track call. Content impressions forward the
     * event they were given, while nudge impressions ignore their Unit item and send an event with
     * no arguments.
     */
    init {
        contentCardImpressionsDelegate.startTracking { event, _ ->
            contentCarouselImpressionEventTracker.track(event)
        }
        bookSlotNudgeImpressionsDelegate.startTracking { _, _ ->
            bookSlotNudgeImpressionTracker.track()
        }
    }

    /**
     * The slot's identifier is sent as the location, and the index is converted with
     * AnalyticsIndex.of, the same way as for category clicks.
     */
    private fun createContentEvent(
        contentName: String,
        classification: String?,
        contentType: ContentCardSlot,
        index: Int,
    ): ContentEvent = ContentEvent(
        contentName = contentName,
        classification = classification,
        location = contentType.identifier,
        index = AnalyticsIndex.of(index).value,
    )

    override fun showBookSlotNudge() {
        // The nudge is always tracked under the same fixed key and index 1, so every call refers
        // to one item. Whether a repeated call is reported again is decided by the delegate.
        bookSlotNudgeImpressionsDelegate.track(Unit, key = "bookSlotNudge", 1)
    }

    override fun trackContentClick(
        contentName: String,
        classification: String?,
        contentType: ContentCardSlot,
        index: Int,
    ) {
        val contentEvent = createContentEvent(contentName, classification, contentType, index)
        // Clicks bypass the impression delegate and are sent on every call.
        contentCarouselClickEventTracker.track(contentEvent)
    }

    override fun trackCategoryClick(
        index: Int,
        categoryId: String,
        categoryName: String,
    ) {
        clickCyleRenEventTracker.track(
            ClickCyleRenEvent.CategoryClickParams(
                categoryId = categoryId,
                categoryName = categoryName,
                index = AnalyticsIndex.of(index).value,
            )
        )
    }

    override fun trackBookSlotClick() {
        bookSlotClickEventTracker.track()
    }

    override fun trackContentImpression(
        contentName: String,
        classification: String?,
        contentType: ContentCardSlot,
        index: Int,
    ) {
        val contentEvent = createContentEvent(contentName, classification, contentType, index)

        // The slot identifier and the raw index serve as the key and the position, so each card in
        // each slot is a separate item for the delegate. The event itself carries the converted
        // index.
        contentCardImpressionsDelegate.track(item = contentEvent, contentType.identifier, index)
    }

    override fun trackViewAllCategoriesClick() {
        viewAllCategoriesCarouselEventTracker.track()
    }
}
