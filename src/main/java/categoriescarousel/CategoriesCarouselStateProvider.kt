package categoriescarousel

import com.alrato.sdk.domain.core.content.CategoriesCarousel

/**
 * Maps the home content's categories carousel to its UI state. showImages follows the category
 * images toggle.
 */
class CategoriesCarouselStateProvider {
    fun initialState(showImages: Boolean): CategoriesCarouselState =
        CategoriesCarouselState(isLoading = true, showImages = showImages)

    /** A missing or empty carousel gives a state with no categories, which hides the module. */
    fun createState(categoriesCarousel: CategoriesCarousel?, showImages: Boolean): CategoriesCarouselState =
        CategoriesCarouselState(
            isLoading = false,
            title = categoriesCarousel?.title.orEmpty(),
            categories = categoriesCarousel?.categories.orEmpty(),
            showImages = showImages,
        )
}
