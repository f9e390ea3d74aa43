/*
 * Exposes HomeFragment.getCategoryImageUrl as a CategoryImageParams-to-ImageSetup function, which
 * CyleRenContent hands to CyleRenModule as its image provider.
 */
package com.alrato.groceries.features.home.fragments

import app.category.image.CategoryImageParams
import images.ImageSetup

internal class CategoryImageUrlReference(
    private val receiver: HomeFragment
) : Function1<CategoryImageParams, ImageSetup> {
    override fun invoke(categoryImageParams: CategoryImageParams): ImageSetup {
        return HomeFragment.getCategoryImageUrl(receiver, categoryImageParams)
    }
}
