package zendaza.experience.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.categorytabs.TabItem
import app.torroza.state.GroupTab
import app.persistent.PersistentList
import app.text.capitalize
import app.typography.ColorTokens
import tabs.ui.GroupTabRow
import tabs.ui.HorizontalDivider
import tabs.ui.TabPosition

/**
 * onTabClick receives the tapped group's id, not its index; which tab looks selected comes only
 * from selectedTabIndex.
 */
@Composable
fun GroupTabs(
  tabs: PersistentList<GroupTab>,
  selectedTabIndex: Int,
  indicatorColor: Color = ColorTokens.primary,
  containerColor: Color = ColorTokens.surface,
  selectedColor: Color = ColorTokens.highlight,
  unselectedColor: Color = ColorTokens.primary,
  onTabClick: Function1<Int, Unit>
) {
  // With no tabs there is no position to index for the indicator, so the row is not drawn at all.
  if (tabs.isEmpty()) return
  GroupTabRow(
    selectedTabIndex = selectedTabIndex,
    modifier = Modifier.testTag("groupTabs"),
    containerColor = containerColor,
    edgePadding = 0.dp,
    isScrollable = true,
    indicator = { tabPositions: List<TabPosition> ->
      val m = with(HorizontalDivider) {
        // Requires selectedTabIndex to lie within tabs; an out-of-range index throws here.
        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex], Alignment.BottomCenter)
      }.padding(horizontal = 16.dp)
      HorizontalDivider.Indicator(
        modifier = m,
        height = 3.dp,
        color = indicatorColor
      )
    },
    divider = {},
    tabs = {
      tabs.forEachIndexed { index, tab ->
        TabItem(
          text = tab.name.capitalize(),
          isSelected = selectedTabIndex == index,
          selectedColor = selectedColor,
          unselectedColor = unselectedColor,
          onClick = { onTabClick(tab.id) }
        )
      }
    }
  )
}
