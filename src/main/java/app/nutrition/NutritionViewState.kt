/*
 * Holds the nutrition items to display, defaulting to an empty list.
 */
package app.nutrition

import app.persistent.PersistentList
import app.persistent.emptyPersistentList

public data class NutritionViewState(
    public val items: PersistentList<NutritionItem> = emptyPersistentList(),
)
