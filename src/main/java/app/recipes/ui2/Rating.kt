/*
 * Shows a numeric rating as a small grey star followed by the value with one decimal place, laid
 * out left to right and centred vertically.
 */
package app.recipes.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.datetime.AppLocales
import app.typography.ThemeAccess
import app.typography.ColorTokens
import app.resources9.DrawableIds

@Composable
fun Rating(rating: Float, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the star and only the number
        // text is announced.
        Icon(
            painter = painterResource(id = DrawableIds.ic_star_grey),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.colorLLower
        )
        // The value is rounded to one decimal, so 4.67f becomes 4.7, and the decimal separator
        // comes from AppLocales.ukLocale rather than the device locale.
        Text(
            modifier = Modifier.padding(start = 5.dp),
            text = String.format(AppLocales.ukLocale, "%.1f", rating),
            color = ThemeAccess.colors.textSecondary,
            style = ThemeAccess.typography.body,
            textAlign = TextAlign.Start,
        )
    }
}
