package app.recipes.summary

/**
 * Sort order options for Recipe summaries.
 */
enum class RecipeSortOrder(val value: String) {
    /**
     * value, not the constant name, is the sort string, so renaming a constant keeps it.
     */
    ALPHABETICAL("A_2_Z"),
    ALPHABETICAL_REVERSED("Z_2_A"),
    FEATURED("FEATURED_LAST_PUBLISHED"),
    RECENTLY_ADDED("LAST_PUBLISHED"),
}
