/*
 * Replaces the group's layout transition with a new one that does not animate its parent
 * hierarchy.
 */
package app.extensions2

import android.animation.LayoutTransition
import android.view.ViewGroup

fun ViewGroup.disableParentTransition() {
    layoutTransition = LayoutTransition().apply {
        setAnimateParentHierarchy(false)
    }
}
