/*
 * Adapts the view model's content-image URL lookup to a plain function of image id, maximum width
 * and maximum height.
 */
package app.recipes.ui

import app.ingredients.navigation.RecipeViewModel

internal class ImageUrlRef(private val viewModel: RecipeViewModel) : (String, Int, Int) -> String {
    override fun invoke(imageId: String, maxWidth: Int, maxHeight: Int): String =
        viewModel.getContentImageUrl(imageId, maxWidth, maxHeight)
}
