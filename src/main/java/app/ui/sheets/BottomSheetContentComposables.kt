/*
 * Holds a reusable lazy-list item body: a divider inset 16dp on each side and drawn in the theme's
 * divider colour.
 */
package app.ui.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

object BottomSheetContentComposables {
  val bottomSheetContent: @Composable LazyItemScope.() -> Unit = {
    Divider(
      modifier = Modifier
        .padding(horizontal = 16.dp),
      color = AppTheme.colors.dividerColor,
    )
  }
}
