package app.caldetia.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.activity.NavItem
import app.activity.NavItem.TrolleyNavItem
import app.activity.NavItem.ShoppingListNavItem
import app.activity.NavItem.AccountNavItem
import bottomnavigationbar.BottomNavigationBar
import app.typography.ColorTokens
import app.persistent.persistentListOf

@Composable
fun CaldeTiaBottomNavigationView(
    visible: Boolean,
    trolleyItemCount: Int,
    selectedItem: Int,
    onItemClick: (NavItem) -> Unit
) = AnimatedVisibility(
    visible = visible,
    enter = fadeIn(),
    exit = ExitTransition.None
) {
    // The 1dp top padding leaves a strip of the box background visible above the bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.colorULower)
            .padding(top = 1.dp)
            .testTag("spgBottomNavigationView"),
        contentAlignment = Alignment.Center
    ) {
        // The list keeps insertion order, so the items appear as trolley, shopping list,
        // account. Only the trolley item carries the item count.
        BottomNavigationBar(
            items = persistentListOf(
                TrolleyNavItem(trolleyItemCount),
                ShoppingListNavItem,
                AccountNavItem
            ),
            darkTheme = true,
            selectedItemId = selectedItem,
            modifier = Modifier.fillMaxWidth(),
            // The bar reports its generic item type; every item given here is a NavItem
            onItemClick = { item -> onItemClick(item as NavItem) }
        )
    }
}
