/*
 * Receives feature-state changes so callers can react to them.
 */
package app.apiclient

import state.FeatureState

interface AuthStateListener {
    fun updateState(state: FeatureState)
}
