package app.typography

import androidx.compose.ui.graphics.Color

/**
 * Colours of the contextual menu sheet: a dark or a light surface, the text drawn on the other
 * one, and the divider between its rows.
 */
val DarkColor: Color = Color(0xFF262628)
val LightColor: Color = Color(0xFFFFFFFF)
val DarkDividerColor: Color = Color(0xFF53565A)
val LightDividerColor: Color = Color(0xFFDDDDDD)
