/*
 * Reports p1 == p2 when enabled, and when disabled it treats every pair as unequal.
 */
package app.productlist2

class EqualityComparator(private val enabled: Boolean) : (Any, Any) -> Boolean {
    override fun invoke(p1: Any, p2: Any): Boolean = if (!enabled) false else p1 == p2
}
