/*
 * Builds a top app bar whose title slot is a search text field, with an optional navigation icon
 * and a row of toolbar actions. The search field gets its width and position from
 * placeSearchTextField. Each search goes straight to the caller's onSearch, and the bar holds no
 * state of its own beyond what it passes down.
 */
package ui.shared

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.alrato.groceries.R
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import app.typography.ThemeAccess
import com.google.accompanist.insets.ui.TopAppBar
import com.alrato.ui.utils.StringContent
import search.SearchTextField
import toolbar.ToolbarAction
import kotlin.math.roundToInt

/**
 * The field's search action passes the entered text to onSearch; searchText is the text it starts
 * with.
 */
@Composable
fun SearchToolbar(
    @DrawableRes navigationIconRes: Int?,
    @StringRes navigationIconDescription: Int,
    navigationAction: () -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    searchText: String = "",
    placeholderText: String = "",
    contentPadding: PaddingValues = PaddingValues(0.dp),
    @DimenRes elevationRes: Int = R.dimen.default_toolbar_elevation,
    containerColor: Color = ThemeAccess.colors.background,
    toolbarActions : PersistentList<ToolbarAction> = persistentListOf(),
    actionsPadding : PaddingValues = PaddingValues(horizontal=16.dp),
    contentColor: Color =  ThemeAccess.colors.onBackground
) {
    // Elevation is read from a dimension resource during composition, so callers pass a resource
    // id instead of a Dp value.
    val elevation = dimensionResource(elevationRes)
    // The bar is at least 70dp tall. A null navigationIconRes gives a null navigationIcon slot, so
    // no icon is shown.
    TopAppBar(
        modifier = modifier.defaultMinSize(minHeight = 70.dp),
        contentPadding = contentPadding,
        backgroundColor = containerColor,
        elevation = elevation,
        navigationIcon = navigationIconRes?.let {
            { ToolbarNavigationIcon(it, navigationIconDescription, navigationAction = navigationAction) }
        },
        title = {
            SearchTextField(
                textHint = StringContent.Text(placeholderText),
                modifier = Modifier.placeSearchTextField(),
                initialText = searchText,
                onSearch = onSearch
            )
        },
        actions = {
            ToolbarActions(actionsPadding,toolbarActions)
        },
        contentColor = contentColor
    )
}

/*
 * Measures [SearchTextField] 16dp wider than allowed and shifts it left by half of that.
 */
@Composable
fun Modifier.placeSearchTextField(): Modifier = layout { measurable, constraints ->
    val offset = 16.dp.toPx().roundToInt()
    // Only the upper width bound grows, while the minimum and height bounds stay as given. With
    // 16dp at density 2, offset is 32px, so a 300px maxWidth becomes 332px.
    val newConstraints = constraints.copy(maxWidth = constraints.maxWidth + offset)
    val measureResult = measurable.measure(newConstraints)
    layout(measureResult.width, measureResult.height) {
        // This moves the field left by half the added width, which is -16px in that example, so
        // part of the extra width lies before the slot's start edge.
        measureResult.place(-offset / 2, 0)
    }
}
