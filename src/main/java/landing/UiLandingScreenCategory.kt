/*
 * Pairs a landing category id with its display name and carousel item style.
 */
package landing

import com.alrato.ui.utils.StringContent

data class UiLandingScreenCategory(
    val id: String,
    val name: StringContent,
    val style: CarouselItemType
)
