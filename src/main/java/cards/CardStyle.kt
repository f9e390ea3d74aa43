package cards

import androidx.compose.ui.graphics.Color

/**
 * How a content card is drawn. Background.Colour fills the card with a colour, with an optional
 * border colour; Background.None leaves the card transparent.
 */
data class CardStyle(val background: Background = Background.None) {
    sealed class Background {
        data class Colour(val colour: Color, val borderColour: Color?) : Background()

        data object None : Background()
    }
}
