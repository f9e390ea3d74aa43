/*
 * Wraps a SelectableItem as one of two list-row variants, each with a fixed view type: Featured 0,
 * Normal 1.
 */
package app.selectable.items

import com.alrato.identity.registration.domain.model.legacy.SelectableItem

sealed class SelectableListItem private constructor(open val data: SelectableItem, val viewType: Int) {

  data class Featured(override val data: SelectableItem) : SelectableListItem(data = data, viewType = 0)

  data class Normal(override val data: SelectableItem) : SelectableListItem(data = data, viewType = 1)
}
