package app.typography

import androidx.compose.ui.graphics.Color

/** Background of the notifications opt-in card, which sets white text on it. */
val colorMUpper = Color(0xFF154734)
