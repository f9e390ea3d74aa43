/*
 * Maps search product tags to UI tags and drops any tag for which UiProductTag.fromTag returns
 * null.
 */
package product.tags

import com.alrato.groceries.features.product.main.fragments.model.UiProductTag
import com.alrato.sdk.services.search.domain.model.ProductTag

internal fun List<ProductTag>.toUiProductTags(): List<UiProductTag> {
    return this.mapNotNull { UiProductTag.fromTag(it) }
}
