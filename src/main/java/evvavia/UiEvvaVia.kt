/*
 * UI model for the EvvaVia page: a title and its ordered sections.
 */
package evvavia

import app.persistent.PersistentList

data class UiEvvaVia(
    val pageTitle: String,
    val sections: PersistentList<UiEvvaViaSection>,
)
