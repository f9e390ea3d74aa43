/*
 * Top-level landing screen state: the ordered component states, plus separate flags for a general
 * error and a network error.
 */
package landing

import app.contentcards.LandingComponentState
import app.persistent.PersistentList
import app.persistent.persistentListOf

data class LandingScreenContentState(
    val componentsStates: PersistentList<LandingComponentState> = persistentListOf(),
    val hasError: Boolean = false,
    val hasNetworkError: Boolean = false
)
