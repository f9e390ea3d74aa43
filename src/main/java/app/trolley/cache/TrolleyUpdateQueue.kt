/*
 * Shared pending state for trolley updates, held in concurrent collections so several threads can
 * use it: queued update wrappers, collected update responses, an in-flight request count and a
 * replaceable list of cached items. Wrappers are added one at a time, can be checked or dropped by
 * line number, and are taken out in insertion order by drainUpdateWrappers.
 */
package app.trolley.cache

import app.trolley.update.TrolleyUpdateWrapper
import com.alrato.database.feature.trolley.model.CachedTrolleyItem
import com.alrato.sdk.services.trolley.model.UpdateResponse
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class TrolleyUpdateQueue {

    private val updateWrappers = ConcurrentLinkedQueue<TrolleyUpdateWrapper>()

    private val updateResponses = ConcurrentLinkedQueue<UpdateResponse>()

    private val pendingRequests = AtomicInteger()

    var trolleyItems = emptyList<CachedTrolleyItem>()

    fun addUpdateWrapper(trolleyUpdateWrapper: TrolleyUpdateWrapper) {
        updateWrappers += trolleyUpdateWrapper
    }

    fun addUpdateResponse(response: UpdateResponse) {
        updateResponses += response
    }

    fun removeUpdatesForLineNumber(lineNumber: String) {
        // Builds a snapshot of matching wrappers first, then removes exactly those, so a matching
        // wrapper added between the two steps stays queued.
        updateWrappers.removeAll(updateWrappers.filter { trolleyUpdateWrapper -> trolleyUpdateWrapper.newItem.lineNumber == lineNumber })
    }

    fun clearUpdateResponses() {
        updateResponses.clear()
    }

    fun decrementPendingRequests() {
        // The check keeps the count from being decremented below zero, e.g. a decrement at 0 does
        // nothing.
        if (hasPendingRequests()) {
            pendingRequests.decrementAndGet()
        }
    }

    fun getUpdateResponses(): List<UpdateResponse> = updateResponses.toList()

    fun hasPendingRequests(): Boolean = pendingRequests.get() > 0

    fun hasUpdateWrappers(): Boolean = updateWrappers.isNotEmpty()

    fun hasUpdateWrapperForLineNumber(lineNumber: String): Boolean =
        updateWrappers.any { trolleyUpdateWrapper ->
            trolleyUpdateWrapper.newItem.lineNumber == lineNumber
        }

    fun incrementPendingRequests() {
        pendingRequests.incrementAndGet()
    }

    /**
     * poll returns null once the queue is empty, which ends the sequence; each returned wrapper is
     * removed from the queue.
     */
    fun drainUpdateWrappers(): List<TrolleyUpdateWrapper> =
        generateSequence { updateWrappers.poll() }
            .toList()
}
