/*
 * Collapses or expands an app bar instantly while turning its dragging off or on, and reads that
 * drag flag back.
 */
package app.extensions2

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.alrato.groceries.shared.views.DisableAppBarLayoutBehaviour

fun AppBarLayout.collapseAppBar() {
    // No animation here, and the casts below throw unless the bar's parent is a CoordinatorLayout
    // and its behaviour a DisableAppBarLayoutBehaviour.
    setExpanded(false, false)
    (layoutParams as CoordinatorLayout.LayoutParams)
        .behavior.let { it as DisableAppBarLayoutBehaviour }
        .setDragEnabled(enabled = false)
}

fun AppBarLayout.expandAppBar() {
    setExpanded(true, false)
    (layoutParams as CoordinatorLayout.LayoutParams)
        .behavior.let { it as DisableAppBarLayoutBehaviour }
        .setDragEnabled(enabled = true)
}

val AppBarLayout.isAppBarDraggable: Boolean
    get() {
        val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior
        return (behavior as DisableAppBarLayoutBehaviour).isDragEnabled()
    }
