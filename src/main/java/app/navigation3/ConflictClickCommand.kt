/*
 * Publishes a conflict resolution request on a shared subject when a conflict is clicked, unless
 * one is already showing.
 */
package app.navigation3

import app.formatting.SubjectHolder
import app.orders2.ConflictResolution
import app.utils.Optional
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.orders.model.Action
import logging.Logger

class ConflictClickCommand(
    private val conflict: CachedConflict,
    private val displayDialog: Boolean,
    private val action: Action? = null,
    private val trolleyQuantity: Quantity? = null,
    private val attemptedQuantity: Quantity = Quantity(),
    private val logger: Logger
) {
    fun handleClick() {
        val conflictSubject  = SubjectHolder.secondaryStateSubject
        val conflictsObservable = conflictSubject.value
        // A subject with no value counts as no dialog shown, the same as an empty Optional.
        val conflictsDialogCurrentlyVisible = conflictsObservable?.isPresent == true
        logger.logDebug(
            "EventsHandler",
            null,
            "HandleConflictClickCommand(conflict=$conflict) | ReactiveConflictsDialogObs(value=$conflictsObservable)"
        )
        // Returning early keeps at most one resolution showing at a time. The click is logged
        // whether or not it is dropped.
        if (conflictsDialogCurrentlyVisible) {
            return
        }
        val conflictResolution = ConflictResolution(
            conflict,
            displayDialog,
            action,
            trolleyQuantity,
            attemptedQuantity
        )
        // While this present value stays current on the subject, later clicks return at the check
        // above.
        conflictSubject.onNext(Optional.of(conflictResolution))
    }
}
