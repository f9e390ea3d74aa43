package service

import androidx.lifecycle.LiveData
import app.order.model.SlotData
import contentaction.ContentAction

/**
 * The activity-wide view model that tab screens share: the customer's slot and trolley data, and
 * the actions the activity routes (content links, searches).
 */
interface BaseServiceViewModel {
    val slotData: LiveData<SlotData>

    suspend fun onActionClickedInternal(action: ContentAction, analyticsName: String?)

    /** Starts a search for the term; type tells how it was entered (typed, suggestion, ...). */
    fun searchFor(searchTerm: String, type: Int)
}
