/*
 * Lists product badge kinds with display labels. The declaration order sets each ordinal, which
 * minByOrdinal uses as priority, so reordering entries changes which badge wins.
 */
package badge

enum class BadgeType(val label: String) {
    SPONSORED("Sponsored"),
    MEAL_DEAL("Meal deal"),
    CHRISTMAS("Christmas"),
    WINE_EVENT("Wine event"),
    BEST_IN_SEASON("Best in season"),
    NEW("New"),
    EVERYDAY_VALUE("Everyday value"),
    EXCLUSIVE("Exclusive"),
    NEW_LOWER_PRICE("New lower price"),
    GREAT_PRICE("Great price"),
    SPECIAL_BUY("Special buy"),
    ONLINE_OFFER("Online offer"),
    TOP_RATED("Top rated");

    companion object {
        fun fromLabel(badge: String) : BadgeType? {
            // The match ignores case and returns null when no label matches. For example, "meal
            // DEAL" gives MEAL_DEAL.
            return values().firstOrNull { it.label.equals(badge, true) }
        }
    }
}
