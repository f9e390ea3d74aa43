package datetime

private const val SHELF_LIFE = "Shelf life"

/**
 * Display text of a shelf-life tag label as the backend sends it ("shelf life: 5", "Shelf life 5 days"):
 * the "Shelf life" prefix in its display case, followed by the life; a bare number of days gets its unit
 * ("Shelf life 1 day", "Shelf life 5 days"). A label without the prefix is shown trimmed, as received.
 */
fun String.formatShelfLife(): String {
    val text = trim()
    if (!text.startsWith(SHELF_LIFE, ignoreCase = true)) return text
    val life = text.substring(SHELF_LIFE.length).trim().trimStart(':', '-').trim()
    if (life.isEmpty()) return SHELF_LIFE
    val days = life.toIntOrNull() ?: return "$SHELF_LIFE $life"
    return if (days == 1) "$SHELF_LIFE 1 day" else "$SHELF_LIFE $days days"
}
