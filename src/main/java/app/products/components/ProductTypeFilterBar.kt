/*
 * Draws a centered row of product-type tabs. The caller owns the selection and passes it in as
 * selectedIndex. Each tab counts as selected when its type's ordinal equals that index. A tap
 * hands the tapped ProductType to onTabSelected, and the caller decides whether to change the
 * index.
 */
package app.products.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.persistent.PersistentList
import app.search.filter.ProductType
import app.typography.AppTheme
import app.typography.ColorTokens
import tabs.ui.GroupTabRow
import tabs.ui.TabRowDefaults

@Composable
fun ProductTypeFilterBar(
    selectedIndex: Int,
    tabs: PersistentList<ProductType>,
    onTabSelected: (ProductType) -> Unit,
    modifier: Modifier = Modifier,
) {
    GroupTabRow(
        selectedIndex = selectedIndex,
        modifier = modifier,
        alignment = Alignment.Center,
        containerColor = ColorTokens.tabRowBackground,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            with(TabRowDefaults) {
                // The indicator is a 3dp bar placed at the selected tab's position and inset 16dp
                // on each side. Because tabPositions is read at selectedIndex, the index must fall
                // within the tab count.
                HorizontalDivider(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[selectedIndex])
                        .padding(horizontal = 16.dp),
                    thickness = 3.dp,
                    color = ColorTokens.tabIndicator,
                )
            }
        },
        divider = {},
    ) {
        tabs.forEach { item ->
            val isSelected = selectedIndex == item.ordinal
            // Keyed on the callback and the item, so each tab keeps the same click lambda across
            // recompositions until either key changes.
            val onSelected = remember(onTabSelected, item) { { onTabSelected(item) } }
            Tab(
                selected = isSelected,
                onClick = onSelected,
            ) {
                TabText(
                    text = stringResource(item.labelId),
                    isSelected = isSelected,
                )
            }
        }
    }
}

@Composable
private fun TabText(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the typography differs between the two states; the text color is the same for both.
    val style = if (isSelected) {
        AppTheme.typography.selectedTabLabel
    } else {
        AppTheme.typography.tabLabel
    }
    // The Box adds 16dp of horizontal padding and the Text adds 10dp of vertical padding.
    Box(modifier = modifier.padding(horizontal = 16.dp)) {
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 10.dp),
            color = ColorTokens.tabText,
            style = style,
        )
    }
}
