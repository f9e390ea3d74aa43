/*
 * Builds BottomSheetConfig values for an exit confirmation alert and for two single-choice
 * pickers, one for countries and one for titles. The picker builders pass a LazyListScope content
 * lambda through getSelectableItemsBottomSheetContent into ItemSelectionBottomSheet. That
 * composable draws a header with a close icon and an uppercase title, then a divider, then runs
 * the lambda inside a LazyColumn, handing it the sheet's onDismiss. Tapping a row reports the
 * choice through onAction and only then calls onDismiss. Rows render through DropdownItem, which
 * marks the row whose index equals the selected index.
 */
package app.ui.sheets

import account.registration.CountryChange
import account.registration.CountryHandler
import account.registration.CountrySelectableItems
import account.registration.TitleChange
import account.registration.TitleSelectableItems
import account.registration.UiEvent
import actionsheet.SheetAction
import actionsheet.showAlertContent
import app.bottomsheet.BottomSheetConfig
import app.checkout.address.Country
import app.checkout.address.Named
import app.checkout.address.Title
import app.persistent.persistentSetOf
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.snackbar.helpers.clickableWithoutRipple
import app.typography.AlratoThemeAccess
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrato.ui.utils.StringContent

/**
 * The alert offers two actions: a custom positive action that runs onAction, and the shared
 * DismissAction. Its dismiss callback forwards to the onDismiss that the sheet supplies to the
 * content lambda.
 */
fun getConfirmExitBottomSheetContent(onAction: () -> Unit): BottomSheetConfig {
    return BottomSheetConfig(
        isVisible = true,
        content = { onDismiss ->
            val title = StringContent.Resources(StringResources.exit_confirmation_bottom_sheet_title)
            val description =
                StringContent.Resources(StringResources.exit_confirmation_bottom_sheet_description)
            val actions = persistentSetOf<SheetAction>(
                SheetAction.Custom(
                    StringResources.exit_confirmation_bottom_sheet_positive,
                    onAction,
                ),
                SheetAction.Companion.DismissAction,
            )
            showAlertContent(
                title,
                description,
                actions,
                false,
                { onDismiss() },
            )
        },
    )
}

/**
 * Country picker that lays out featured countries first, then an empty lazy item, then the
 * non-featured countries. No close handler is needed, so an empty lambda is passed as
 * onCloseWithNoSelection.
 */
fun getSelectableItemsBottomSheet(
    selectableItems: CountrySelectableItems,
    onAction: (UiEvent<CountryHandler>) -> Unit,
): BottomSheetConfig {
    // The featured block is highlighted from selectedIndex, while the second block converts
    // selectableItems.index to a local position with toSecondaryIndex. Taps in the second block
    // add featuredItems.size back, so CountryChange carries a combined index: with 3 featured
    // items, tapping local row 1 sends 4.
    return getSelectableItemsBottomSheetContent(
        selectableItems.title,
        {},
        content = { scope, onDismiss ->
            val featuredItems = selectableItems.featuredItems
            val nonFeaturedItems = selectableItems.nonFeaturedItems
            scope.addSelectableItems(
                featuredItems,
                selectableItems.selectedIndex,
                onDismiss,
                onItemSelected = { item, index ->
                    onAction(CountryChange(item, index))
                },
            )

            scope.item { }

            scope.addSelectableItems(
                nonFeaturedItems,
                toSecondaryIndex(featuredItems, selectableItems.index),
                onDismiss,
                onItemSelected = { item, index ->
                    onAction(CountryChange(item, index + featuredItems.size))
                },
            )
        },
    )
}

/**
 * Title picker drawn as a single list, with a divider between rows. onCloseWithNoSelection becomes
 * the config's onClose, so the caller decides what closing without a choice means.
 */
fun getSelectableItemsBottomSheetWithCloseHandler(
    selectableItems: TitleSelectableItems,
    onAction: (UiEvent<CountryHandler>) -> Unit,
    onCloseWithNoSelection: () -> Unit,
): BottomSheetConfig {
    return getSelectableItemsBottomSheetContent(
        selectableItems.title,
        onCloseWithNoSelection,
        content = { scope, onDismiss ->
            val titles = selectableItems.titles
            scope.itemsIndexed(titles) { index, item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableWithoutRipple {
                            // The choice is reported before the sheet is dismissed, so the event
                            // is raised while this row is still composed.
                            onAction(TitleChange(item, index))
                            onDismiss()
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DropdownItem(item, selectableItems.selectedIndex == index)
                    // lastIndex is size minus one, so dividers separate rows without trailing the
                    // last one: 3 titles get dividers under rows 0 and 1 only.
                    if (index < titles.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AlratoThemeAccess.alratoColors.divider,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Shared wrapper for both pickers that always starts visible. The plain two-argument function type
 * it receives is accepted where ItemSelectionBottomSheet expects a LazyListScope receiver, because
 * Kotlin treats the two function types as interchangeable.
 */
private fun getSelectableItemsBottomSheetContent(
    titleRes: Int,
    onCloseWithNoSelection: () -> Unit,
    content: (LazyListScope, () -> Unit) -> Unit,
) = BottomSheetConfig(
    isVisible = true,
    onClose = onCloseWithNoSelection,
    content = { onDismiss ->
        ItemSelectionBottomSheet(
            titleRes,
            onDismiss,
            content = content,
        )
    },
)

/**
 * Emits one clickable row per country, with indices local to this list. A selectedIndex of -1, or
 * any index outside the list, leaves every row unmarked.
 */
private fun LazyListScope.addSelectableItems(
    list: List<Country>,
    selectedIndex: Int,
    onDismiss: () -> Unit,
    onItemSelected: (Country, Int) -> Unit,
) {
    itemsIndexed(list) { index, item ->
        val isItemSelected = selectedIndex == index
        Box(
            modifier = Modifier.clickableWithoutRipple {
                onItemSelected(item, index)
                onDismiss()
            },
        ) {
            DropdownItem(item, isItemSelected)
        }
    }
}

// Maps an index across both lists to the position after the featured items, or -1 if it lies among them.
private fun toSecondaryIndex(featuredItems: List<Country>, index: Int): Int {
    // With 3 featured items, index 4 maps to 1 in the second list; index 2 maps to -1, which marks
    // no row there.
    return if (index >= featuredItems.size) {
        index - featuredItems.size
    } else {
        -1
    }
}

/**
 * The text always starts 56dp in, past the 16dp check icon placed at 24dp, so the label does not
 * shift when the row toggles between selected and unselected.
 */
@Composable
private fun DropdownItem(
    named: Named,
    isItemSelected: Boolean,
) {
    Box {
        if (isItemSelected) {
            Icon(
                painter = painterResource(DrawableResources.ic_check_selected),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(16.dp)
                    .align(Alignment.CenterStart),
                tint = AlratoThemeAccess.alratoColors.contentPrimary,
            )
        }
        // Selection changes both the icon and the text style, so the chosen row reads differently
        // even without the icon.
        val style = if (isItemSelected) {
            AlratoThemeAccess.alratoTypography.itemSelected
        } else {
            AlratoThemeAccess.alratoTypography.itemRegular
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 56.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 24.dp,
                ),
            text = named.name,
            style = style,
            color = AlratoThemeAccess.alratoColors.contentPrimary,
        )
    }
}

/**
 * Frame shared by every picker: the header and divider stay fixed while only the LazyColumn
 * scrolls its items.
 */
@Composable
private fun ItemSelectionBottomSheet(
    @StringRes titleRes: Int,
    onDismiss: () -> Unit,
    content: LazyListScope.(() -> Unit) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            // The close icon calls onDismiss directly, without any selection event.
            Icon(
                modifier = Modifier.clickableWithoutRipple(onClick = onDismiss),
                painter = painterResource(DrawableResources.ic_close),
                contentDescription = null,
            )
            // The title is centred across the full-width Box, independent of the icon at the
            // start.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(titleRes).uppercase(),
                color = AlratoThemeAccess.alratoColors.contentPrimary,
                style = AlratoThemeAccess.alratoTypography.sheetTitle,
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AlratoThemeAccess.alratoColors.divider,
        )
        LazyColumn {
            // Passing onDismiss into the content lets each row close the sheet after reporting its
            // choice.
            content(onDismiss)
        }
    }
}
