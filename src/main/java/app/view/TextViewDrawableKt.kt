/*
 * Sets a drawable resource on the text view's left side, clearing the other three.
 */
package app.view

import android.widget.TextView
import androidx.annotation.DrawableRes

fun TextView.setLeftCompoundDrawable(@DrawableRes id: Int) {
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}
