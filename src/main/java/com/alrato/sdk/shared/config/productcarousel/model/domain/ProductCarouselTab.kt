/*
 * Describes one carousel tab; the of() factory is the checked way to build one, and it derives the
 * id and the sign-in flag from the tab type.
 */
package com.alrato.sdk.shared.config.productcarousel.model.domain

public data class ProductCarouselTab(
    val id: String,
    val type: ProductCarouselTabType,
    val name: String,
    val isSignedInOnly: Boolean,
    val data: String?,
) {
    public companion object {
        public fun of(
            type: ProductCarouselTabType,
            name: String,
            data: String? = null,
        ): ProductCarouselTab {
            // Throws IllegalArgumentException only when the type needs data and none was passed.
            require(type.requiresData.not() || data != null) { "Tab type: $type requires data!" }
            // The id joins type name and data, e.g. CATEGORY with "42" gives CATEGORY42.
            return ProductCarouselTab(
                id = "$type${data.orEmpty()}",
                type = type,
                name = name,
                data = data,
                isSignedInOnly = type.requiresAuthentication,
            )
        }
    }
}
