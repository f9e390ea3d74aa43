package palette

import androidx.compose.ui.graphics.Color

/** The background of the small content cards laid over the Christmas advert. */
val cardBackground: Color = Color(0xFFF7F5F2)
