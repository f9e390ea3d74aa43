package app.typography

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alrato.groceries.R

/**
 * The font families of [AlratoTypography]: each weight the styles ask for maps to a font file in
 * res/font.
 */
val AvenirNextFontFamily = FontFamily(
    Font(R.font.avenir_next_light, FontWeight.Light),
    Font(R.font.avenir_next_medium, FontWeight.Normal),
    Font(R.font.avenir_next_medium, FontWeight.Medium),
    Font(R.font.avenir_next_bold, FontWeight.SemiBold),
    Font(R.font.avenir_next_bold, FontWeight.Bold),
)

val SebentaFontFamily = FontFamily(
    Font(R.font.sebenta_regular, FontWeight.Normal),
    Font(R.font.sebenta_bold, FontWeight.Bold),
)

/** The text colour the few styles that carry one use: the primary text colour of the theme. */
val DefaultTextColor = Color(0xFF333333)
