package trolley.checkout

/**
 * A change to the whole trolley that the trolley screen reacts to.
 */
sealed interface CheckoutEvent {
    /**
     * Every item was removed from the trolley.
     */
    object Cleared : CheckoutEvent

    /**
     * One or more items were deleted from the trolley.
     */
    object Deleted : CheckoutEvent
}
