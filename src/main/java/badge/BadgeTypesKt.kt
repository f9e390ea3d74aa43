/*
 * Picks the badge with the lowest ordinal, returning null for an empty list and the lone element
 * for a single-item list.
 */
package badge

internal fun List<BadgeType>.minByOrdinal(): BadgeType? {
    val iterator = iterator()
    if (!iterator.hasNext()) {
        return null
    }
    var minElem = iterator.next()
    if (!iterator.hasNext()) {
        return minElem
    }
    var minValue = minElem.ordinal
    do {
        val e = iterator.next()
        val v = e.ordinal
        // The strict comparison keeps the earlier badge on ties. For example, [NEW, SPONSORED,
        // NEW] gives SPONSORED.
        if (minValue > v) {
            minElem = e
            minValue = v
        }
    } while (iterator.hasNext())
    return minElem
}
