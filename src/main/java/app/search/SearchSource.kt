package app.search

/**
 * Maps the source page to its search source key, or an empty string for other pages.
 */
fun toSearchSourceKey(searchSourcePage: String): String =
    when (searchSourcePage) {
        "recipe_hub" -> "search_recipe_hub"
        "category" -> "search_category"
        else -> ""
    }
