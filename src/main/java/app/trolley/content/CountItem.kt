/*
 * Count entries identified by their total as text; EmptyCount is one shared instance built from
 * -1.
 */
package app.trolley.content

sealed class CountItem(totalItems: Int) : IdentifiedItem(totalItems.toString()) {

    data class Content(val numberOfItems: Int) : CountItem(numberOfItems)

    class EmptyCount private constructor() : CountItem(-1) {
        companion object {
            val EMPTY: EmptyCount = EmptyCount()
        }
    }
}
