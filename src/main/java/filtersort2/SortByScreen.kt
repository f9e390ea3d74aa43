/*
 * Draws the page from a SortByViewState: the toolbar from its toolbarState, one row per sortMap
 * entry, and a bottom Apply button. The composable holds no state of its own. A row tap only
 * passes that row's SortBy to onItemClick, so the checked row changes only when the caller
 * supplies a new viewState. SortOptionElement lays out one row and makes the whole row the tap
 * target.
 */
package filtersort2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.BottomAppBar
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.products.components.FilterAndSortElement
import app.search.filter.SortByViewState
import app.ui.buttons.IconSize
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.sdk.services.search.client.model.response.SortBy
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.PrimaryButton
import theme.AppTheme
import theme.bottomBarBackground
import theme.textPrimary
import ui.shared.Toolbar

/**
 * The sort page of the filter flow: one radio row per sort option, the selected one checked.
 * Picking an option only selects it; the Apply button sends the whole filter and sort choice.
 */
@Composable
fun SortByScreen(
    viewState: SortByViewState,
    applyEnabled: Boolean,
    onNavigationClick: () -> Unit,
    onApplyClick: () -> Unit,
    onItemClick: (SortBy) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Runs on every ON_RESUME, not just on first composition, so coming back to this page tracks
    // the page hit again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.ProductListSort)
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = viewState.toolbarState.title,
                navigationIconRes = viewState.toolbarState.navigationDrawable,
                navigationIconDescriptionRes = viewState.toolbarState.navigationContentDescription,
                navigationAction = onNavigationClick,
                elevationRes = viewState.toolbarState.elevation,
                actions = viewState.toolbarState.actions
            )
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.heightIn(min = 68.dp),
                backgroundColor = bottomBarBackground
            ) {
                // The button state comes only from applyEnabled. This screen never compares the
                // current selection with anything to decide it.
                PrimaryButton(
                    R.string.search_filter_apply,
                    IconSize.Large(),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTag("sortApplyButton"),
                    buttonState = if (applyEnabled) {
                        AlratoButtonState.Enabled()
                    } else {
                        AlratoButtonState.Disabled()
                    },
                    onClick = onApplyClick
                )
            }
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .testTag("sortOptionsList")
            ) {
                // The top and bottom spacers are list items, so they scroll with the options
                // instead of staying fixed.
                item { Spacer(modifier = Modifier.height(24.dp)) }
                // Each entry splits into its SortBy and the string resource for its label. A row
                // is checked when its SortBy equals selectedSort. If selectedSort is null or
                // matches no entry, no row is checked. If two entries share a SortBy, both show as
                // checked.
                items(viewState.sortMap) { (sortBy, labelRes) ->
                    SortOptionElement(
                        label = stringResource(labelRes),
                        selected = sortBy == viewState.selectedSort,
                        onClick = { onItemClick(sortBy) }
                    )
                }
                item { Spacer(modifier = Modifier.height(24.dp)) }
            }
        }
    )
}

@Composable
private fun SortOptionElement(label: String, selected: Boolean, onClick: () -> Unit) {
    // The modifier from FilterAndSortElement comes first, and selectable is chained after it, so
    // the whole row takes the tap and reports the radio button role.
    FilterAndSortElement { _, modifier ->
        Row(
            modifier = modifier.then(
                Modifier.selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = textPrimary,
                style = AppTheme.typography.bodyLarge
            )
            // Takes up the leftover width, pushing the radio button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // With a null onClick the radio button only shows the state. Taps and accessibility go
            // through the row's selectable.
            RadioButton(selected = selected, onClick = null)
        }
    }
}
