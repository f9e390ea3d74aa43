/*
 * Draws a Material 3 ScrollableTabRow from a CategoryTabsState. categoryList gives the tabs in
 * order, and selectedIndex picks both the highlighted tab and the underline position. Each tab's
 * label is resolved from the current resources on every composition. Clicks do not change state;
 * they only call back with the tapped CategoryTab.
 */
package app.categorytabs

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.categorytabs2.CategoryTabsState
import app.typography.ColorTokens
import com.alrato.groceries.shared.views.categorytabs.model.CategoryTab
import theme.AppTheme

/**
 * A scrollable row with one tab per category of [state], the selected one underlined. A tap on a
 * tab passes that tab to [onCategoryTabClick]; the selection itself only moves when the caller's
 * state changes.
 */
@Composable
fun CategoryTabs(
    state: CategoryTabsState,
    contentColor: Color = ColorTokens.textPrimary,
    backgroundColor: Color = ColorTokens.tabRowBackground,
    selectedContentColor: Color = ColorTokens.textPrimary,
    indicatorColor: Color = ColorTokens.accentColor,
    onCategoryTabClick: (CategoryTab) -> Unit,
) {
    // Resources come from the composition's context, so labels follow that context's
    // configuration, such as its locale.
    val resources = LocalContext.current.resources
    // edgePadding puts 16dp between the row's edges and the first and last tabs.
    ScrollableTabRow(
        selectedTabIndex = state.selectedIndex,
        modifier = Modifier.testTag("categoryTabs"),
        containerColor = backgroundColor,
        contentColor = contentColor,
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            if (state.selectedIndex < tabPositions.size) {
                // The guard above leaves out the underline when selectedIndex is past the measured
                // tabs, for example index 3 with three tabs or any index with an empty list, where
                // tabPositions[selectedIndex] would throw.
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[state.selectedIndex]),
                    color = indicatorColor,
                )
            }
        },
    ) {
        // Selection is compared by list position, so selectedIndex must use the same index order
        // as categoryList.
        state.categoryList.forEachIndexed { index, tab ->
            Tab(
                selected = index == state.selectedIndex,
                onClick = { onCategoryTabClick(tab) },
                selectedContentColor = selectedContentColor,
                unselectedContentColor = contentColor,
                text = {
                    Text(
                        text = tab.name.resolve(resources),
                        style = AppTheme.typography.labelLarge,
                    )
                },
            )
        }
    }
}
