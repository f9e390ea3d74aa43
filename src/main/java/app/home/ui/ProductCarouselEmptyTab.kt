/*
 * Shows a placeholder for a product carousel tab that has no items: a full-width bordered box that
 * centers localized text naming the tab.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.typography.FontStyleProvider
import app.typography.AlratoThemeAccess
import app.typography.ColorTokens
import com.alrato.groceries.R

@Composable
fun ProductCarouselEmptyTabView(tabName: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so whatever it sets is applied before the full width,
    // background and 1 dp border added here.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AlratoThemeAccess.alratoColors.background)
            .border(width = 1.dp, color = ColorTokens.colorYLower),
        contentAlignment = Alignment.Center,
    ) {

        // The tab name fills the format argument of the string resource, and the fixed 200 dp
        // width makes a longer message wrap, with each line centered.
        Text(
            text = stringResource(id = R.string.product_carousel_empty_tab_text, tabName),
            modifier = Modifier.width(200.dp),
            color = AlratoThemeAccess.alratoColors.text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.Normal,
                fontFamily = FontStyleProvider.fontFamily(), lineHeight = 26.sp
            ),
        )
    }
}
