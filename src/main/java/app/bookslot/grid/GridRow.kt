/*
 * Base row type: items holds the cells, itemCount and getItem index them, and totalSpan sums their
 * row spans.
 */
package app.bookslot.grid

import app.bookslot.ui.BookingSlot

abstract class GridRow {
    open val span: Int = 1
    val items: MutableList<BookingSlot> = ArrayList()

    fun getItem(index: Int): BookingSlot {
        return items[index]
    }

    val totalSpan: Int
        get() {
            return items.sumOf { it.span.rowSpan }
        }

    val itemCount: Int
        get() {
            return items.size
        }
}
