/*
 * Wraps product detail content in a scaffold whose back-arrow toolbar gains elevation once the
 * list scrolls. The scroll state is created here and given to content, together with the
 * scaffold's padding.
 */
package product.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.typography.AlratoThemeAccess as AppTheme
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import ui.shared.Toolbar

@Composable
fun ProductDetailsScaffold(
    @StringRes titleResId: Int,
    onNavigateBack: () -> Unit,
    content: @Composable (paddingValues: PaddingValues, listState: LazyListState) -> Unit
) {
    // The caller's lazy list must use this state. If it uses another, the elevation never follows
    // the scroll.
    val listState = rememberLazyListState()
    // derivedStateOf triggers recomposition only when the boolean flips, not on every scroll
    // offset. Index 0 that is only partly scrolled still gives false; the value becomes true once
    // item 1 is the first visible item.
    val includeElevation by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    val elevation = if (includeElevation) {
        R.dimen.toolbar_elevation_large
    } else {
        R.dimen.default_toolbar_no_elevation
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(titleResId),
                navigationIconRes = R.drawable.ic_arrow_back,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = onNavigateBack,
                padding = WindowInsets.statusBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = elevation
            )
        },
        containerColor = AppTheme.colors.background
    ) { paddingValues ->
        content(paddingValues, listState)
    }
}
