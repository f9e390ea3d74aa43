package app.view

import android.view.View

/** Hides the view and frees its space in the layout. */
fun View.setGone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps its space in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/** Hides every given view, as [View.setGone] does for one. */
fun setGone(vararg views: View) {
    views.forEach { it.setGone() }
}

/** Shows every given view, as [View.setVisible] does for one. */
fun setVisible(vararg views: View) {
    views.forEach { it.setVisible() }
}

/** Hides every given view but keeps their space, as [View.setInvisible] does for one. */
fun setInvisible(vararg views: View) {
    views.forEach { it.setInvisible() }
}
