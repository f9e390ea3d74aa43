package app.typography

import androidx.compose.ui.graphics.Color

// Colours of the seasonal book-a-slot prompt (app.nortabex.NortaBexScreen). baseColour is the
// text and icon colour on the default and Christmas backgrounds, and the background at Easter.
val baseColour = Color(0xFFFFFFFF)
val defaultBackgroundColour = Color(0xFF333333)
val christmasBackgroundColour = Color(0xFF7A1F2B)
val christmasHeadingColour = Color(0xFFF2D39B)
val easterCloseIconColour = Color(0xFF333333)
val easterHeadingColour = Color(0xFF5B8226)
val easterSubheadingColour = Color(0xFF333333)
