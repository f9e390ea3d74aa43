/*
 * Orders UI nodes in ascending order of the value their bounds return from l(), using
 * compareValues.
 */
package app.reflect

import node.UiNode

import kotlin.comparisons.compareValues

class BoundsComparator<T : UiNode> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            o1.bounds.l(),
            o2.bounds.l()
        )
    }
}
