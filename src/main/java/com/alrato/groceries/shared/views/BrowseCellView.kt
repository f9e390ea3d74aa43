/*
 * Draws a browse grid cell whose image request depends on its own measured size. On the first
 * composition the size is zero, so no setup is fetched and the painter gets null data.
 * onSizeChanged then stores the size, the change triggers recomposition, and getImageSetup is
 * called with the real pixel size. The setup is cached until the size or the category id changes.
 */
package com.alrato.groceries.shared.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import app.category.image.CategoryImageParams
import app.snackbar.helpers.clickableWithoutRipple
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.alrato.ui.utils.StringContent
import images.ImageSetup
import theme.AppTheme
import theme.PrimaryContentColor

/**
 * One cell of the browse grid: the category image over its name. content is the category id the
 * image is asked for; column (0 left, 1 right) picks the outer gutter; a double-span cell fills the
 * row, so its image is twice as wide as it is tall.
 */
@Composable
fun BrowseCellView(
    title: StringContent,
    content: String,
    column: Int,
    doubleSpan: Boolean,
    onClick: () -> Unit,
    getImageSetup: (CategoryImageParams) -> ImageSetup,
) {
    val resources = LocalContext.current.resources
    // The name is resolved again only when title changes, and it is reused both as the text and in
    // the image params.
    val name = remember(title) { title.resolve(resources) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    // A left cell gets 12 at the start and 6 at the end, and a right cell gets 6 and 12. Two
    // neighbours therefore leave 6 + 6 = 12 between them, the same as the outer edges, while a
    // double-span cell takes 12 on both sides.
    val startPadding = if (doubleSpan || column == 0) 12.dp else 6.dp
    val endPadding = if (doubleSpan || column != 0) 12.dp else 6.dp

    Card(
        modifier = Modifier
            .padding(start = startPadding, end = endPadding, top = 12.dp)
            .testTag("browseCell")
            .clickableWithoutRipple(role = Role.Button, onClick = onClick),
        shape = RoundedCornerShape(7.dp),
        elevation = 3.dp,
    ) {
        Column {
            // The image is asked for at the cell's measured size, once that is known.
            val imageSetup = if (size == IntSize.Zero) null else remember(size, content) {
                getImageSetup(CategoryImageParams(size.width, size.height, content, name))
            }
            // Placeholder and error drawables are set only when the setup supplies them.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageSetup?.url)
                        .apply { imageSetup?.placeholder?.let { placeholder(it) } }
                        .apply { imageSetup?.fallback?.let { error(it) } }
                        .crossfade(true)
                        .build()
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(if (doubleSpan) 2f else 1f)
                    .onSizeChanged { size = it },
            )
            Text(
                text = name,
                color = PrimaryContentColor,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            )
        }
    }
}
