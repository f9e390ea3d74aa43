package app.fennolia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fennolia.model.HighlightsViewState
import app.fennolia.model.ThemeColors

/**
 * The highlights card for a seasonal theme: the theme's name as the title, its description, and
 * its call to action as the body line.
 */
@Composable
fun FennoLiaContent(
    themeColors: ThemeColors,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    resolveUrl: (String, Int, Int) -> String,
) {
    FennoLia(
        viewState =
            HighlightsViewState(
                title = themeColors.name,
                subtitle = themeColors.description,
                body = themeColors.cta,
                imageUrl = themeColors.backgroundImageUrl,
                backgroundColor = themeColors.background,
                titleColor = themeColors.title,
                textColor = themeColors.text,
            ),
        modifier = modifier,
        onClick = onClick,
        resolveUrl = resolveUrl,
    )
}
