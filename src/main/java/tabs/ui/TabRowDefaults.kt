package tabs.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.HorizontalDivider as MaterialHorizontalDivider
import androidx.compose.material3.TabRowDefaults as MaterialTabRowDefaults

/** The pieces a GroupTabRow indicator is drawn with. */
object TabRowDefaults {

    /** Places the indicator under the tab at [currentTabPosition], as wide as that tab. */
    fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
        with(MaterialTabRowDefaults) { this@tabIndicatorOffset.tabIndicatorOffset(currentTabPosition) }

    @Composable
    fun HorizontalDivider(modifier: Modifier, thickness: Dp, color: Color) =
        MaterialHorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}
