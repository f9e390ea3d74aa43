/*
 * Maps theme colours to the tab colours. Offer tab titles use the same colour whether selected or
 * not.
 */
package home.productcarousel

import androidx.compose.runtime.Composable
import app.typography.ThemeAccess

@Composable
internal fun lightProductCarouselTabsStyle(): ProductCarouselTabsColors {
    val themeColors = ThemeAccess.colors

    return ProductCarouselTabsColors(
        tabsBackgroundColor = themeColors.colorBLower,
        tabsIndicatorColor = themeColors.colorGUpper,
        tabTitleColor = themeColors.colorG0,
        tabTitleSelectedColor = themeColors.colorLUpper,
        offerTabTitleColor = themeColors.schemeProvider,
        offerTabSelectedTitleColor = themeColors.schemeProvider,
    )
}
