/*
 * Sorts count entries largest first by comparing o2's value against o1's, and ties compare equal.
 */
package app.lanbevan

class CountDescendingComparator : Comparator<Map.Entry<String?, Int>> {
    override fun compare(
        o1: Map.Entry<String?, Int>,
        o2: Map.Entry<String?, Int>,
    ): Int {
        return o2.value.compareTo(o1.value)
    }
}
