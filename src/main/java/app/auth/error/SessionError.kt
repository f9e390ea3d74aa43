/*
 * Converts SDK session failures into a sealed throwable hierarchy, grouping soft and hard locks
 * under one locked branch.
 */
package app.auth.error

import com.alrato.sdk.services.authentication.graph.model.SessionFailure

sealed class SessionError(private val error: String) : Throwable(error) {

    companion object {

        /**
         * Any failure besides the two locked values becomes OtherSessionError, and all results
         * carry an empty message.
         */
        fun fromFailure(failure: SessionFailure): SessionError = when (failure) {
            SessionFailure.SOFT_LOCKED -> LockedSessionError.SoftLockedError()
            SessionFailure.HARD_LOCKED -> LockedSessionError.HardLockedError()
            else -> OtherSessionError()
        }

    }

    sealed class LockedSessionError(error: String) : SessionError(error) {
        class SoftLockedError(error: String = "") : LockedSessionError(error)
        class HardLockedError(error: String = "") : LockedSessionError(error)
    }

    class OtherSessionError(error: String = "") : SessionError(error)

}
