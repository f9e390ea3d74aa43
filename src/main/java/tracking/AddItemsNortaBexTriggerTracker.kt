package tracking

import app.analytics.Analytics

/**
 * Records that a customer's trolley additions reached the book-slot prompt's threshold, whichever
 * variant of the prompt (enabled or not) they are in.
 */
class AddItemsNortaBexTriggerTracker : Analytics.AnalyticsEvent2("add_items_book_slot_prompt_triggered") {

    fun cancel() = track()
}
