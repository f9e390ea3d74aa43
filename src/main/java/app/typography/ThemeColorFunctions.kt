package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The fill of a prompt card on the home screen (the theme's primary colour). */
@Composable
@ReadOnlyComposable
fun cardColor(): Color = AlratoThemeAccess.colors.primary

/** Text and icons drawn on a [cardColor] card. */
@Composable
@ReadOnlyComposable
fun onCardColor(): Color = AlratoThemeAccess.colors.textInverse

/** The colour of body text on the screen background. */
@Composable
@ReadOnlyComposable
fun primaryTextColor(): Color = AlratoThemeAccess.colors.primaryText

/** The fill of a card that sits on the screen background, such as the book-slot nudge. */
val BackgroundColor = Color(0xFFFFFFFF)

/** Text drawn on a [BackgroundColor] card. */
val TextColor = DefaultTextColor
