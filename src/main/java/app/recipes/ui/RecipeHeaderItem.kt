/*
 * Draws the recipe header as one lazy-list item. The main recipe image fills the width, and an
 * optional secondary image sits on top of its top-start corner inside the same Box. Both images
 * build their URLs through the same imageUrlFor function, which takes an image id and a maximum
 * width and height.
 */
package app.recipes.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.snackbar.helpers.isSmallScreen
import ui.shared.MeasuredImage

internal class RecipeHeaderItem(
    private val imageUrl: String,
    private val imageUrlFor: (String, Int, Int) -> String,
    private val secondaryImageUrl: String?,
) {
    @Composable
    fun invoke(host: LazyItemScope) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            showRecipeImage(imageUrl, imageUrlFor)
            // Without a secondary URL, only the main image is drawn.
            if (secondaryImageUrl != null) {
                // Small screens push the overlay 20 dp down instead of 6 dp. Because the check
                // reads the current configuration, a configuration change recomposes the item with
                // the new offset.
                val secondaryImageTopPadding =
                    if (LocalConfiguration.current.isSmallScreen()) 20.dp else 6.dp
                // The overlay is 72 dp tall and 20 dp in from the start edge. Its transparent
                // background leaves the main image visible around it.
                MeasuredImage(
                    url = secondaryImageUrl,
                    modifier = Modifier.align(Alignment.TopStart).padding(start = 20.dp, top = secondaryImageTopPadding).height(72.dp),

                    backgroundColor = Color.Transparent,
                    resolveUrl = imageUrlFor,

                    )
            }
        }
    }
}
