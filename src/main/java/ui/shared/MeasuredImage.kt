/*
 * Loads a remote image with Coil into a full-size, cropped Image whose request URL is built from
 * the box's measured pixel bounds. BoxWithConstraints supplies the maximum width and height, and
 * the caller's resolveUrl turns the raw URL and those sizes into the URL actually requested. The
 * configure callback edits the request builder last, and the background colour shows behind the
 * image area.
 */
package ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.resources7.ColorRes
import app.typography.ColorTokens
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun MeasuredImage(
    url: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ColorTokens.colorYLower,
    configure: (ImageRequest.Builder) -> Unit = { it.placeholder(ColorRes.wOyster) },
    resolveUrl: (String, Int, Int) -> String,
) {
    BoxWithConstraints(modifier = modifier) {
        // The URL is resolved for the maximum size the box allows.
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // A null url skips resolveUrl entirely and gives the request null data, so only the
        // placeholder and background are drawn; sizes are in pixels, and an unbounded side arrives
        // as Constraints.Infinity.
        val imageUrl = url?.let { imageUrl -> resolveUrl(imageUrl, width, height) }
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).apply {
                    data(imageUrl)
                    crossfade(true)
                    // Runs after data and crossfade so the caller can override either; the default
                    // only sets the placeholder drawable.
                    configure(this)
                }.build(),
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentScale = ContentScale.Crop,
        )
    }
}
