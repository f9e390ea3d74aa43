/*
 * Draws a row of offer-group tabs with an indicator bar under the selected one, and draws nothing
 * when the list is empty. Selection is matched by position in the list, but a click reports the
 * tab's id rather than its position. The selectedTabIndex a caller passes in and the value it gets
 * back through onTabClick are therefore different kinds of value.
 */
package zendaza.experience.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.torroza.state.GroupTab
import app.persistent.PersistentList
import app.datetime.capitalize
import app.typography.ColorTokens
import tabs.ui.GroupTabRow
import androidx.compose.material3.TabRowDefaults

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
  if (tabs.isEmpty()) return
  GroupTabRow(
    selectedIndex = selectedTabIndex,
    modifier = Modifier.testTag("groupTabs"),
    containerColor = containerColor,
    edgePadding = 0.dp,
    indicator = { tabPositions: List<TabPosition> ->
      val m = with(TabRowDefaults) {
        // selectedTabIndex must be a valid position in tabs, because the indicator looks it up
        // directly in tabPositions. The 16dp horizontal padding narrows the bar inside the tab's
        // width.
        Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
      }.padding(horizontal = 16.dp)
      TabRowDefaults.Indicator(
        modifier = m,
        height = 3.dp,
        color = indicatorColor
      )
    },
    divider = {},
    tabs = {
      tabs.forEachIndexed { index, tab ->
        Tab(
          selected = selectedTabIndex == index,
          onClick = { onTabClick(tab.id) },
          text = { Text(text = tab.name.capitalize()) },
          selectedContentColor = selectedColor,
          unselectedContentColor = unselectedColor
        )
      }
    }
  )
}
