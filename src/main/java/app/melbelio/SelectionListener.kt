/*
 * Receives a selectable item when it is reported as selected.
 */
package app.melbelio

import com.alrato.identity.registration.domain.model.legacy.SelectableItem

interface SelectionListener {
    fun onItemSelected(item: SelectableItem)
}
