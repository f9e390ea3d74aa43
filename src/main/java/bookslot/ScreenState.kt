/*
 * Defines a closed set of screen states, each carrying either a source or destination
 * FirebaseScreen or an amending flag.
 */
package bookslot

import com.alrato.analytics.firebase.models.FirebaseScreen

sealed class ScreenState {
    class SourceScreenState(val sourceScreen: FirebaseScreen): ScreenState()
    class AmendingState(val isAmending: Boolean): ScreenState()
    class DestinationScreenState(val sourceScreen: FirebaseScreen): ScreenState()
}
