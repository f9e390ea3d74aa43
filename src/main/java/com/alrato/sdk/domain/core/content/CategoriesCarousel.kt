package com.alrato.sdk.domain.core.content

/**
 * A carousel containing a set of categories, along with the title of the carousel
 * @property title - Title of the carousel
 * @property categories - A list of [ContentCategory] objects for each individual category in the carousel
 */
data class CategoriesCarousel(
    val title: String,
    val categories: List<ContentCategory>,
) {
    companion object {
        val EMPTY = CategoriesCarousel(
            title = "",
            categories = listOf(),
        )
    }

    /**
     * Data-class equality: only an empty title with no categories counts; a titled carousel
     * without categories does not.
     */
    fun isEmpty() = this == EMPTY
}
