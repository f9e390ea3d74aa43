/*
 * Holds one shared lazy list item that shows the search filter disclaimer full width, padded, in
 * the theme's disclaimer style.
 */
package filtersort2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import theme.AppTheme

object FilterSortSingletons {
    /**
     * As a val on an object, this is a single lambda shared by every caller, run as item content
     * inside a lazy list scope.
     */
    val disclaimerComposable: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.search_filter_disclaimer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            style = AppTheme.typography.disclaimer
        )
    }
}
