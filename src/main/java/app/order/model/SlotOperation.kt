package app.order.model

/**
 * Operation performed on slots
 */
enum class SlotOperation {
    /**
     * OperationResult sets INITIATE through initiated and CANCEL through cancelled.
     */
    INITIATE,
    CANCEL;

    /**
     * Indicates whether this operation attempted to cancel a slot
     */
    fun isCancel(): Boolean = this == CANCEL
}
