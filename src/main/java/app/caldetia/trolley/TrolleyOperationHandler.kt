package app.caldetia.trolley

import com.alrato.caldetia.domain.models.shop.TrolleyOperation

/**
 * Handles pending [TrolleyOperation]s.
 */
interface TrolleyOperationHandler {

    /**
     * Returns the next [TrolleyOperation] to perform.
     */
    suspend fun nextOperation(): TrolleyOperation?

    /**
     * Send the given [operations] for processing.
     */
    suspend fun sendOperations(operations: List<TrolleyOperation>)

    /**
     * Signals that the given [operation] is completed.
     */
    fun completeOperation(operation: TrolleyOperation)

    /**
     * Called with no arguments; any state it sets up is owned by the implementation.
     */
    fun onStart()

    /**
     * Counterpart of onStart.
     */
    fun onStop()
}
