/*
 * Closed set of slot-pick screen states, each with an integer code.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

sealed class PickMode(val code: Int) {
    object IdleState : PickMode(0)
    object LoadingState : PickMode(1)
    object ScheduledState : PickMode(2)
    object FailedState : PickMode(3)
    object CancelledState : PickMode(4)
    object EmptyState : PickMode(5)
    object ExpiredState : PickMode(6)
    /**
     * Both pending subtypes share code 7, so the code alone cannot tell them apart.
     */
    sealed class PendingState : PickMode(7) {
        object QueuedState : PendingState()
        object UnqueuedState : PendingState()
    }
}
