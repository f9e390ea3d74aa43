package app.fennolia.model

import androidx.compose.ui.graphics.Color

/** What the highlights card draws: three texts in their colours over a background, and an image. */
data class HighlightsViewState(
    val title: String,
    val subtitle: String,
    val body: String,
    val imageUrl: String?,
    val backgroundColor: Color,
    val titleColor: Color,
    val textColor: Color,
)
