package categoriescarousel

import com.alrato.sdk.domain.core.content.ContentCategory

/**
 * The categories carousel of the home screen. isLoading holds until the carousel is fetched;
 * showImages follows the category images toggle.
 */
data class CategoriesCarouselState(
    val isLoading: Boolean = false,
    val title: String = "",
    val categories: List<ContentCategory> = emptyList(),
    val showImages: Boolean = false,
) {
    val isVisible: Boolean
        get() = isLoading || categories.isNotEmpty()
}
