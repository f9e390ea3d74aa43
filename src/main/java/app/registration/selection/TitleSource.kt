/*
 * Declares a source supplying the list of selectable titles.
 */
package app.registration.selection

import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle

interface TitleSource {
    val titles: List<SelectableTitle>
}
