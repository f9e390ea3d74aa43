/*
 * Passes a feature state straight to the auth state listener's updateState and keeps no state of
 * its own.
 */
package app.account4

import app.apiclient.AuthStateListener
import state.FeatureState

class TalveRaStateUpdater(private val requestSuspender: AuthStateListener) {

    fun setTalveRaState(talveRaState: FeatureState) {
        requestSuspender.updateState(talveRaState)
    }

}
