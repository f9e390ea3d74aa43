/*
 * Receives the selectable item that a user has chosen.
 */
package app.melbelio

import com.alrato.identity.registration.domain.model.legacy.SelectableItem

interface SelectionCallback {
    fun onItemChosen(item: SelectableItem)
}
