/*
 * Renders a combined filter-and-sort screen as stateless Compose UI. Everything shown comes in
 * through FilterViewState and applyEnabled, and every user action goes out through callbacks.
 * FilterSortScreen builds a Scaffold with a toolbar, an apply button and a body. The body,
 * FilterOptions, fills a LazyColumn in a fixed order: a sort entry row, then one row per
 * FilterListItem, then a bottom gap. FilterElement reports a tap on a filter through
 * onFilterClicked with the item's id, its group, the inverted applied flag and whether it is a
 * single-choice radio item, so the caller owns the new selection.
 */
package filtersort2

import android.content.res.Resources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import app.ui.buttons.IconSize
import androidx.compose.material.Checkbox
import androidx.compose.material.RadioButton
import app.persistent.PersistentList
import com.alrato.ui.buttons.AlratoButtonState
import app.products.components.FilterAndSortElement
import app.order.model.FilterListItem
import theme.AppTheme
import theme.bottomBarBackground
import theme.textPrimary
import theme.textSecondary
import ui.shared.Toolbar
import app.search.filter.FilterViewState
import java.util.Locale

/**
 * Holds no state of its own: toolbar content and the filter list come from viewState, while the
 * apply button's enabled state comes separately from applyEnabled.
 */
@Composable
@Suppress("ComplexMethod")
fun FilterSortScreen(
    viewState: FilterViewState,
    applyEnabled: Boolean,
    onToolbarNavigationClicked: () -> Unit,
    onApplyFiltersButtonClicked: () -> Unit,
    onFilterClicked: (filterId: String, groupId: String, isCheckboxSelected: Boolean, isRadioSelected: Boolean) -> Unit,
    onSortByClicked: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    // Runs on every ON_RESUME, not once per composition, so coming back to this screen from
    // another screen or from the background logs the page hit again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.CombinedFilterAndSort)
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = viewState.toolbarState.title,
                navigationIconRes = viewState.toolbarState.navigationDrawable,
                navigationIconDescriptionRes = viewState.toolbarState.navigationContentDescription,
                navigationAction = onToolbarNavigationClicked,
                elevationRes = viewState.toolbarState.elevation,
                actions = viewState.toolbarState.actions
            )
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.heightIn(min = 68.dp),
                backgroundColor = bottomBarBackground
            ) {
                // The button state is rebuilt from applyEnabled on each recomposition, choosing
                // Enabled when it is true and Disabled otherwise.
                PrimaryButton(
                    R.string.search_filter_apply,
                    IconSize.Large(),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .testTag("filtersApplyButton"),
                    buttonState = if (applyEnabled) {
                        AlratoButtonState.Enabled()
                    } else {
                        AlratoButtonState.Disabled()
                    },
                    onClick = onApplyFiltersButtonClicked
                )
            }
        },
        content = { paddingValues ->
            FilterOptions(
                paddingValues,
                viewState.filterElementList,
                onFilterClicked,
                onSortByClicked
            )
        }
    )
}

/**
 * Lays out the scrolling body: the sort row comes first, then each filter list item by its type,
 * then a trailing spacer, all inside the Scaffold's content padding.
 */
@Composable
private fun FilterOptions(
    paddingValues: PaddingValues,
    items: PersistentList<FilterListItem>,
    onFilterClicked: (filterId: String, groupId: String, isCheckboxSelected: Boolean, isRadioSelected: Boolean) -> Unit,
    onSortByClicked: () -> Unit
) {
    // Resources are read once here and passed down, so each header and filter row resolves its own
    // text without looking up the context again.
    val context = LocalContext.current
    val resources = context.resources

    LazyColumn(
        modifier = Modifier
            .padding(paddingValues)
            .testTag("filterOptionsList")
    ) {
        // The sort entry is its own lazy item and always appears, even when the filter list is
        // empty.
        item {
            SortResultsByElement(
                onSortOptionClicked = onSortByClicked
            )
        }

        // Only HeaderElement and FilterElement produce UI; any other FilterListItem subtype still
        // takes a lazy slot but emits nothing.
        items(items) { item ->
            when (item) {
                is FilterListItem.HeaderElement -> {
                    FilterHeader(
                        item = item,
                        resources = resources
                    )
                }

                is FilterListItem.FilterElement -> {
                    FilterElement(
                        item = item,
                        onFilterApplied = onFilterClicked,
                        resources = resources
                    )
                }

                else -> Unit
            }
        }

        // A 24dp gap after the last filter row, inside the padded list.
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Draws a group title after a 40dp gap that separates it from the rows of the group above.
 */
@Composable
fun FilterHeader(
    item: FilterListItem.HeaderElement,
    resources: Resources
) {
    Spacer(modifier = Modifier.height(40.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device language, so locale-specific
        // case rules (for example Turkish dotless i) never change the header.
        Text(
            text = item.text.resolve(resources).uppercase(Locale.ROOT),
            color = textPrimary,
            style = AppTheme.typography.overline.copy(fontSize = 13.sp, lineHeight = 12.sp)
        )
    }
}

/**
 * Draws one selectable filter row; isUnique decides whether the row shows a RadioButton or a
 * Checkbox.
 */
@Composable
fun FilterElement(
    item: FilterListItem.FilterElement,
    onFilterApplied: (filterId: String, groupId: String, isCheckboxSelected: Boolean, isRadioSelected: Boolean) -> Unit,
    resources: Resources
) {
    FilterAndSortElement { _, modifier ->
        val itemText = item.text.resolve(resources)

        // Chooses the spoken state text from isApplied; it is used below as the row's
        // stateDescription.
        val checkUncheckText = stringResource(
            if (item.isApplied) {
                R.string.checked
            } else {
                R.string.not_checked
            }
        )

        // Merging and then clearing descendant semantics replaces the texts and the inner control
        // with a single node, so a screen reader announces the row once instead of reading each
        // child separately.
        Row(
            modifier = modifier.then(
                // The whole row is exposed to accessibility as a single checkbox node
                Modifier
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics {
                        role = Role.Checkbox
                        // Unlike the visible label, which hides the count when it is zero, this
                        // always includes the count, for example "Organic 0 items".
                        contentDescription = "$itemText ${item.count} items"
                        stateDescription = checkUncheckText
                        onClick {
                            // Sends the same arguments as the visible controls: the inverted
                            // applied flag and isUnique as the radio flag.
                            onFilterApplied(
                                item.id,
                                item.group,
                                !item.isApplied,
                                item.isUnique
                            )
                            // Returning true tells the accessibility framework that the click
                            // action was handled.
                            true
                        }
                    }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = itemText,
                color = textPrimary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.bodyLarge
            )

            // Shows the count only when it is positive: a count of 7 is drawn as "(7)", while a
            // count of 0 draws neither the spacer nor the text.
            if (item.count > 0) {
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = "(${item.count})",
                    color = textSecondary,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.footnote
                )
            }

            // The weighted spacer takes up the leftover width and pushes the selection control to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // The radio flag is passed as a literal here, true for this branch and false for the
            // checkbox branch, matching item.isUnique.
            if (item.isUnique) {
                // The radio sends !item.isApplied, so tapping an already selected radio sends
                // false rather than leaving it selected.
                RadioButton(
                    selected = item.isApplied,
                    onClick = {
                        onFilterApplied(
                            item.id,
                            item.group,
                            !item.isApplied,
                            true
                        )
                    })
            } else {
                // The lambda ignores the new checked value that Checkbox passes and inverts
                // item.isApplied instead, so the callback always works from the view state.
                Checkbox(checked = item.isApplied, onCheckedChange = {
                    onFilterApplied(
                        item.id,
                        item.group,
                        !item.isApplied,
                        false
                    )
                })
            }
        }
    }
}

/**
 * Draws a 24dp top gap and then one tappable row with the sort title and a chevron; a tap calls
 * onSortOptionClicked with no arguments.
 */
@Composable
private fun SortResultsByElement(onSortOptionClicked: () -> Unit) {
    Spacer(modifier = Modifier.height(24.dp))

    FilterAndSortElement { _, modifier ->
        Row(
            modifier = modifier.then(
                Modifier
                    .clickable(onClick = onSortOptionClicked)
                    .testTag("sortByResultButton")
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.search_sort_title),
                color = textPrimary,
                style = AppTheme.typography.headline
            )

            Spacer(modifier = Modifier.weight(1f))

            // The chevron has a null content description, so only the title text is announced for
            // this row.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textPrimary
            )
        }
    }
}
