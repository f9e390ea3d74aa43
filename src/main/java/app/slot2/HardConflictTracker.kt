package app.slot2

import analytics.TrolleyUnavailableEvent
import app.dispatch.DispatcherProvider
import app.mapping.orZeroQuantity
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.domain.core.product.toDomain
import com.alrato.sdk.domain.core.session.HardConflictLineNumbersTracking
import kotlinx.coroutines.withContext
import product.values.Quantity2

/**
 * Tracks hard conflicts and avoids repeated tracking for the same conflict of an order.
 */
class HardConflictTracker(
    private val hardConflictLineNumbersTracking: HardConflictLineNumbersTracking,
    private val unavailableProductInTrolleyEventTracker: TrolleyUnavailableEvent,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Tracks hard conflicts together with their current trolley quantities.
     *
     * Deduplicates using line numbers stored in [HardConflictLineNumbersTracking] to avoid reporting
     * the same conflicts multiple times.
     *
     * @param customerOrderId The order ID to track conflicts for.
     * @param hardConflicts List of hard conflicts to track.
     * @param trolleyItems List of trolley items used to look up the current trolley quantities.
     */
    suspend fun trackHardConflicts(
        customerOrderId: Int,
        hardConflicts: List<CachedConflict>,
        trolleyItems: List<CachedTrolleyItemDetails>,
    ) = withContext(dispatcherProvider.io()) {
        // If line numbers repeat, toMap keeps one entry per line number, taking the last quantity.
        val currentConflictLineNumbers = hardConflicts.map { LineNumber.of(it.lineNumber) }

        // Map each conflicting line number to its trolley quantity, or zero if it is not in the trolley
        val conflictingTrollyQuantities = currentConflictLineNumbers.map { lineNumber ->
            val trolleyItem = trolleyItems.find { it.lineNumber == lineNumber.value }
            // A conflict whose item is not in the trolley is reported with a zero quantity.
            val trollyQuantity = trolleyItem?.trolleyQuantity?.toDomain()
                .orZeroQuantity()
            lineNumber to Quantity2.fromQuantity(trollyQuantity)
        }.toMap()

        // With no conflicts, the stored set for the order is left as it was rather than cleared.
        if (conflictingTrollyQuantities.isEmpty()) return@withContext

        // The stored set is later replaced with the current keys. A line number that drops out and
        // then conflicts again is reported again.
        val currentTrackedLineNumbers =
            hardConflictLineNumbersTracking.getHardConflictLineNumbersAlreadyTrackedForOrder(customerOrderId)

        // Track new unique conflicts
        val newConflicts = conflictingTrollyQuantities - currentTrackedLineNumbers.orEmpty()

        // Subtracting keys keeps only unreported conflicts: current {A, B} with stored {A} reports
        // only B. Events are sent before the store is updated, so an exception here leaves the
        // stored set unchanged.
        newConflicts.forEach { (lineNumber, modifiedQuantity) ->
            unavailableProductInTrolleyEventTracker.track(
                TrolleyUnavailableEvent.TrolleyUnavailableParams(
                    lineNumber = lineNumber.value,
                    quantity = modifiedQuantity,
                ),
            )
        }

        // Store the current conflict line numbers as the ones tracked for this order
        hardConflictLineNumbersTracking.setHardConflictLineNumbersAlreadyTrackedForOrder(
            customerOrderId,
            conflictingTrollyQuantities.keys,
        )
    }
}
