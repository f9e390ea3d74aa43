/*
 * A carousel tab with its id, type, title and optional data. The offer flag is read from the tab
 * type.
 */
package ui.productcarousel

import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTabType

data class UiProductPodCategoryTab(
    val id: String,
    val type: ProductCarouselTabType,
    val title: String,
    val data: String?
){
    /**
     * Read from type on every access, and not part of equals.
     */
    val isOffer: Boolean
        get() = type.isOffer

    companion object {
        fun create(
            id: String,
            type: ProductCarouselTabType,
            title: String,
            data: String?,
        ): UiProductPodCategoryTab {
            return UiProductPodCategoryTab(id, type, title, data)
        }
    }
}
