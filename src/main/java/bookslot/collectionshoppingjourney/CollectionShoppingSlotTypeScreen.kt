/*
 * Renders the screen where a collection shopper picks a shopping slot type. The screen shows a
 * toolbar with a close action, then either a loading indicator or a scrolling list of checkable
 * cards above a continue panel. Data flows one way. CollectionShoppingSlotTypeScreen reads
 * CollectionBrateNixViewState and hands pieces of it down to the private composables. User actions
 * go back up only through navigationAction, selectBrateNix (with the list index) and
 * continueAction. No composable here keeps state of its own, so a card's tick, the button state
 * and the minimum-spend notice change only when the caller supplies a new viewState.
 */
package bookslot.collectionshoppingjourney

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shopping.ShoppingSlotTypeElement
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import androidx.compose.material3.Checkbox
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent
import ui.shared.ProgressBarLoadingScreen
import ui.shared.Toolbar

/**
 * Entry point for the screen; the toolbar is always shown, while the body depends on
 * viewState.isScreenLoading.
 */
@Composable
fun CollectionShoppingSlotTypeScreen(
    viewState: CollectionBrateNixViewState,
    navigationAction: () -> Unit,
    selectBrateNix: (Int) -> Unit,
    continueAction: () -> Unit
) {
    // Scaffold reports the toolbar's space as paddingValues, and the Surface applies it so the
    // body starts below the toolbar.
    Scaffold(
        topBar = {
            val toolbarPadding = WindowInsets.systemBars.asPaddingValues()
            Toolbar(
                content = StringContent.Resources(
                    R.string.shopping_type_toolbar
                ),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = navigationAction,
                padding = toolbarPadding,
                elevationRes = R.dimen.default_toolbar_elevation
            )
        },
        content = { paddingValues ->
            Surface(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                color = ColorTokens.screenBackground
            ) {
                // While loading, the whole body is replaced, including the continue panel, so no
                // card can be selected and continue cannot be pressed.
                if (viewState.isScreenLoading) {
                    ProgressBarLoadingScreen()
                } else {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) gives the list only the height left once the continue panel
                        // is measured, which keeps the panel pinned at the bottom while the list
                        // scrolls above it.
                        CollectionBrateNixList(viewState, Modifier.weight(1f), selectBrateNix)
                        // The panel is the last child of the Column, so it sits under the list
                        // rather than scrolling with it.
                        CollectionBrateNixContinueButton(
                            state = viewState.continueButtonState,
                            showMinimumSpend = viewState.showMinimumSpend,
                            onClick = continueAction
                        )
                    }
                }
            }
        }
    )
}

/**
 * Title and explanatory message shown at the top of the scrolling list.
 */
@Composable
private fun CollectionBrateNixHeader() {
    // mergeDescendants joins both texts into one accessibility node, so a screen reader reads the
    // title and the message together.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.shopping_type_title),
            color = ColorTokens.textPrimary,
            textAlign = TextAlign.Start,
            style = AlratoThemeAccess.alratoTypography.titleLarge.copy(lineHeight = 28.sp)
        )
        Text(
            modifier =
            Modifier.fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
            text = stringResource(R.string.shopping_slot_type_message),
            color = ColorTokens.textPrimary,
            textAlign = TextAlign.Start,
            style = AlratoThemeAccess.alratoTypography.bodyMedium.copy(lineHeight = 22.sp)
        )
    }
}

@Composable
private fun CollectionBrateNixList(
    viewState: CollectionBrateNixViewState,
    modifier: Modifier = Modifier,
    selectBrateNix: (Int) -> Unit
) {
    // The 48.dp vertical content padding adds space before the header and after the last card
    // inside the scroll area.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 48.dp)
    ) {
        // The header is a lazy item, so it scrolls away with the cards instead of staying fixed.
        item {
            CollectionBrateNixHeader()
        }
        // The index passed to selectBrateNix is the position in shoppingSlotTypeElements. The
        // header is a separate item, so it does not shift the index.
        itemsIndexed(viewState.shoppingSlotTypeElements) { index, element ->
            val title = stringResource(element.slotType.titleId)
            // Each item captures its own index, so tapping the third card calls selectBrateNix(2).
            val onItemClick = { selectBrateNix(index) }

            GroceriesBrateNixCard(
                element = element,
                onClick = onItemClick,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // The test tag is the localized title, so tests locate cards by the title text
                    // on screen, and two slot types with the same title would share a tag.
                    testTag = title
                }
            )
        }
    }
}

/**
 * One selectable card; the card and its checkbox both call the same onClick.
 */
@Composable
private fun GroceriesBrateNixCard(
    element: ShoppingSlotTypeElement,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(element.slotType.titleId)
    val description = stringResource(element.slotType.descriptionId)

    // The checked or unchecked wording comes from element.isChecked and feeds the card's
    // stateDescription.
    val accState = stringResource(
        if (element.isChecked) R.string.acc_checked
        else R.string.acc_unchecked
    )

    // The padding comes before clickable, so the 16.dp outer margin is not part of the tap area.
    ElevatedCard(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of everything inside the card,
                // including the Checkbox, so the card is announced as a single button with this
                // state.
                stateDescription = accState
                // For a title "A" and a description "B", a screen reader hears "A. B".
                contentDescription = "$title. $description"
            },
        shape = RectangleShape,
        colors = CardDefaults.elevatedCardColors(
            containerColor = ColorTokens.cardBackground
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The new checked value is ignored and onClick is forwarded instead; the tick only
            // follows element.isChecked, so it changes when a new view state arrives.
            Checkbox(checked = element.isChecked, onCheckedChange = { onClick() })
            // Gap between the checkbox and the text column.
            Spacer(modifier = Modifier.width(8.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    color = ColorTokens.textPrimary,
                    style = AlratoThemeAccess.alratoTypography.bodyLarge
                )
                // Small gap between the title and the description.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description,
                    color = ColorTokens.textPrimary,
                    style = AlratoThemeAccess.alratoTypography.bodyMedium
                )
            }
        }
    }
}

/**
 * Bottom panel with an optional minimum-spend notice above the continue button.
 */
@Composable
private fun CollectionBrateNixContinueButton(
    state: AlratoButtonState,
    showMinimumSpend: Boolean,
    onClick: () -> Unit
) {
    // The 20.dp elevation lifts the panel visually above the list that scrolls behind its top
    // edge.
    ElevatedCard(
        shape = RectangleShape,
        colors = CardDefaults.elevatedCardColors(containerColor = ColorTokens.cardBackground),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 20.dp)
    ) {
        // The notice is shown only when showMinimumSpend is true; the button is shown in both
        // cases.
        if (showMinimumSpend) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                textAlign = TextAlign.Start,
                color = ColorTokens.textNotice,
                style = AlratoThemeAccess.alratoTypography.labelLarge,
                text = stringResource(R.string.shopping_slot_type_minimum_spend)
            )
        }
        // The button's look and whether it can be pressed come entirely from state, which the view
        // state supplies as continueButtonState.
        PrimaryButtonRes(
            text = R.string.continue_button,
            iconSize = IconSize.Large(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            state = state,
            onClick = onClick
        )
    }
}
