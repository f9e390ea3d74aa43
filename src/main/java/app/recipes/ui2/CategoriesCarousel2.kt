/*
 * Renders recipe categories as a titled list of circular image items inside MelbeVo, whose
 * view-all action calls navigateToCategories. Each item loads its image asynchronously through
 * Coil from a size-specific URL built by resolveUrl, and a tap reports the category with its
 * position.
 */
package app.recipes.ui2

import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import app.resources9.R.color as Drawables
import app.resources9.StringIds

import melbevo.CircularCarouselItem
import melbevo.MelbeVo

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.alrato.ui.utils.StringContent

import recipes.category.UiRecipeCategory

/**
 * Categories carousel.
 */
@Composable
internal fun CategoriesCarousel(
    content: StringContent = StringContent.Resources(resId = StringIds.recipe_hub_categories_title),
    items: ImmutableList<UiRecipeCategory>,
    itemWidth: Dp = 70.dp,
    navigateToCategory: (UiRecipeCategory, index: Int) -> Unit,
    navigateToCategories: () -> Unit,
    resolveUrl: (String, Int, Int) -> String,
) {
    MelbeVo(
        title = content,
        actionText = StringContent.Resources(resId = StringIds.action_view_all),
        onActionClick = navigateToCategories,
        spacing = 10.dp,
    ) {
        // itemsIndexed makes the content a lazy list, so each item's body runs only when that item
        // is composed.
        itemsIndexed(items) { index, category ->
            // Image is requested at the item's size in pixels
            val targetSize = with(LocalDensity.current) { itemWidth.roundToPx() }
            // For example, itemWidth 70.dp at density 2.0 gives 140, so resolveUrl gets (url, 140,
            // 140). A category with no image leaves image null, and resolveUrl is not called.
            val image = category.image?.let { itemImageUrl ->
                resolveUrl(itemImageUrl, targetSize, targetSize)
            }
            // The placeholder drawable shows while the request loads, and crossfade animates the
            // change to the loaded image.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .placeholder(Drawables.wOyster)
                    .crossfade(true)
                    .build()
            )
            CircularCarouselItem(
                text = category.name,
                imageSize = itemWidth,
                imagePainter = painter,
            ) {
                // index is the item's position within items, as supplied by itemsIndexed.
                navigateToCategory(category, index)
            }
        }
    }
}
