/*
 * Wraps a string label in an inline value class, so it adds no wrapper object in most uses;
 * companion factories return each fixed label.
 */
package app.search

@JvmInline
value class Classification(val value: String) {
    companion object {
        fun browsePageButton(): Classification = Classification("browse_page_button")
        /**
         * Appends the index, then an optional _bottom suffix: index 2 with isBottomVideo true
         * gives christmasVideo2_bottom, and false gives christmasVideo2.
         */
        fun christmasVideo(index: Int, isBottomVideo: Boolean): Classification {
            val bottomVideoValue = if (isBottomVideo) "_bottom" else ""
            return Classification("christmasVideo$index$bottomVideoValue")
        }
        fun openInStoreHeaderCta(): Classification = Classification("open_in_store_header_cta")
        fun inStoreMode(): Classification = Classification("in_store_mode")
        fun inStore(): Classification = Classification("in_store")
        fun general(): Classification = Classification("general")
    }
}
