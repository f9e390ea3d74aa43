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

/**
 * The palette's dark surface: the book-slot nudge's card, and the Scan & Go onboarding's ground, where its transparent
 * bar's white close icon sits on it.
 */
val BackgroundColor = Color(0xFF333333)

/** Text drawn on a [BackgroundColor] card. */
val TextColor = Color(0xFFFFFFFF)
