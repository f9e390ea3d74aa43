/*
 * Calls a callback on each scroll event while the list cannot scroll further down.
 */
package app.extensions2

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addOnBottomReachedListener(block: () -> Unit) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isAtBottom()) {
                block()
            }
        }
    })
}

/**
 * Direction 1 checks downward scrolling, so a list too short to scroll also counts as at the
 * bottom.
 */
fun RecyclerView.isAtBottom(): Boolean = !this.canScrollVertically(1)
