package app.classifications

/**
 * Classification values the browse screen tracks for its shopping-list shortcut.
 */
object BrowseClassifications {
    /** The shortcut button of the browse page (same value as app.search.Classification.browsePageButton()). */
    const val ALL = "browse_page_button"
}
