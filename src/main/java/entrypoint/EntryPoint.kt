package entrypoint

/**
 * The home screen entry points into other journeys, reported with their clicks.
 */
enum class EntryPoint(val analyticsName: String) {
    SCAN_AND_GO("scan_and_go"),
    BOOK_SLOT("book_slot"),
    OFFERS("offers"),
    LISTS("lists"),
    RECIPES("recipes"),
    LOYALTY("loyalty"),
}
