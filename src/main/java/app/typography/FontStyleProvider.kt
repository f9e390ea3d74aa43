package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alrato.groceries.R

/**
 * The app's text font as a Compose font family; callers pick the weight with fontWeight.
 */
object FontStyleProvider {

    private val fontFamily = FontFamily(
        Font(R.font.gill_sans_nova_light, FontWeight.Light),
        Font(R.font.gill_sans_nova_medium, FontWeight.Normal),
        Font(R.font.gill_sans_nova_medium, FontWeight.Medium),
        Font(R.font.gill_sans_nova_semi_bold, FontWeight.SemiBold),
        Font(R.font.gill_sans_nova_bold, FontWeight.Bold),
    )

    fun fontFamily(): FontFamily = fontFamily
}
