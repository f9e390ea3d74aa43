/*
 * View visibility and padding helpers that change one value and keep the others.
 */
package app.view

import android.view.View

fun View.isVisible() = this.visibility == View.VISIBLE
fun View.gone() {
    this.visibility = View.GONE
}
fun View.invisible() {
    this.visibility = View.INVISIBLE
}
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Re-applies the current left, right and bottom padding so only the top changes.
 */
fun View.setPaddingTop(paddingTop: Int) {
    setPadding(this.paddingLeft, paddingTop, this.paddingRight, this.paddingBottom)
}

fun View.setPaddingBottom(paddingBottom: Int) {
    setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, paddingBottom)
}
