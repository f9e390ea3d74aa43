/*
 * Colour set that the carousel tab row reads for its background, indicator and title states.
 */
package home.productcarousel

import androidx.compose.ui.graphics.Color

public class ProductCarouselTabsColors(
    public val tabsBackgroundColor: Color,
    public val tabsIndicatorColor: Color,
    public val tabTitleColor: Color,
    public val tabTitleSelectedColor: Color,
    public val offerTabTitleColor: Color,
    public val offerTabSelectedTitleColor: Color,
)
