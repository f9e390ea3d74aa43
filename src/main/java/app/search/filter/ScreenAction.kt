/*
 * Defines one-off actions that the search filter screen can emit: show a request error with its
 * load state, or handle a cached conflict. Each class compares, hashes and prints by its single
 * property, so two actions with equal payloads are equal.
 */
package app.search.filter

import app.formatting.LoadState
import com.alrato.database.feature.conflict.CachedConflict

sealed interface ScreenAction {

    /**
     * Equality and hashing delegate to screenState, so the result depends on how LoadState defines
     * equality.
     */
    class ShowRequestError(val screenState: LoadState) : ScreenAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowRequestError) return false

            if (screenState != other.screenState) return false

            return true
        }

        override fun hashCode(): Int {
            return screenState.hashCode()
        }

        override fun toString(): String {
            return "ShowRequestError(screenState=$screenState)"
        }
    }

    class HandleConflictTriggerAction(val conflict: CachedConflict) : ScreenAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HandleConflictTriggerAction) return false

            if (conflict != other.conflict) return false

            return true
        }

        override fun hashCode(): Int {
            return conflict.hashCode()
        }

        override fun toString(): String {
            return "HandleConflictTriggerAction(conflict=$conflict)"
        }
    }
}
