/*
 * Changes one vertical margin of a view group and keeps the other three. Throws ClassCastException
 * if its layout params are not MarginLayoutParams.
 */
package app.view

import android.view.ViewGroup

fun ViewGroup.setMarginBottom(marginBottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(this.leftMargin, this.topMargin, this.rightMargin, marginBottom)
        // Reassigning the same params lets the view request a new layout so the margin change
        // takes effect.
        layoutParams = this
    }
}

fun ViewGroup.setMarginTop(marginTop: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(this.leftMargin, marginTop, this.rightMargin, this.bottomMargin)
        layoutParams = this
    }
}
