/*
 * Renders a screen where the user picks one BrateNixOption from a list of cards and then presses a
 * continue button. CollectionBrateNixScreen wraps everything in a Scaffold with a close toolbar.
 * It shows a full-screen progress indicator while viewState.isScreenLoading is true, and otherwise
 * stacks a scrolling list above the continue button. The list shows a header first, then one card
 * for each element of viewState.brateNixElements. Cards keep no selection state of their own: they
 * read option.isSelected and report taps through selectBrateNix, so the caller must supply an
 * updated view state for the selection to change on screen.
 */
package bookslot.collectionshoppingjourney

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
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
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.utils.StringContent
import app.shopping.BrateNixOption
import app.typography.AppTheme
import app.typography.CardBackgroundColor
import app.typography.PrimaryTextColor
import app.typography.ScreenBackgroundColor
import app.ui.buttons.IconSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.Scaffold
import ui.shared.BulletPointText
import ui.shared.ProgressBarLoadingScreen
import ui.shared.Toolbar

@Composable
fun CollectionBrateNixScreen(
    viewState: CollectionBrateNixViewState,
    navigationAction: () -> Unit,
    selectBrateNix: (BrateNixOption) -> Unit,
    continueAction: () -> Unit
) {
    // The toolbar pads itself with the system bar insets, and the Scaffold's paddingValues are
    // applied to the Surface so that the content starts below the top bar.
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.shopping_type_toolbar),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = navigationAction,
                padding = WindowInsets.systemBars.asPaddingValues(),
                elevationRes = com.alrato.groceries.R.dimen.default_toolbar_elevation
            )
        }
    ) { paddingValues: PaddingValues ->
        Surface(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            color = ScreenBackgroundColor
        ) {
            // While the screen is loading, neither the list nor the button is composed, so the
            // user cannot select an option or continue.
            if (viewState.isScreenLoading) {
                ProgressBarLoadingScreen()
            } else {
                Column(modifier = Modifier.fillMaxHeight()) {
                    // weight(1f) gives the list whatever height is left once the button has been
                    // measured, so the button stays at the bottom while the list scrolls.
                    CollectionBrateNixList(
                        state = viewState,
                        modifier = Modifier.weight(1f),
                        selectBrateNix = selectBrateNix
                    )
                    // The button state is passed straight through from
                    // viewState.continueButtonState, so this composable never checks whether an
                    // option is selected.
                    PrimaryButton(
                        text = R.string.continue_button,
                        heightConstraint = IconSize.Large(),
                        modifier = Modifier.fillMaxWidth(),
                        buttonState = viewState.continueButtonState,
                        onClick = { continueAction() }
                    )
                }
            }
        }
    }
}

/**
 * This header is emitted as the first LazyColumn item, so it scrolls away together with the cards
 * instead of staying fixed.
 */
@Composable
private fun CollectionBrateNixHeader() {
    // The header is read by accessibility services as a single node.
    Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
        Text(
            text = stringResource(R.string.shopping_type_title),
            color = PrimaryTextColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineMedium.copy(lineHeight = 28.sp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        Text(
            text = stringResource(R.string.shopping_type_message),
            color = PrimaryTextColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge.copy(lineHeight = 22.sp),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp)
        )
    }
}

@Composable
private fun CollectionBrateNixList(
    state: CollectionBrateNixViewState,
    modifier: Modifier = Modifier,
    selectBrateNix: (BrateNixOption) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 28.dp)
    ) {
        item {
            CollectionBrateNixHeader()
        }
        // No key is supplied, so items are identified by their position. The test tag comes from
        // the wrapped brateNix name, so two options with the same name would get the same tag.
        items(state.brateNixElements) { brateNix ->
            GroceriesBrateNixCard(
                option = brateNix,
                onSelect = { selectBrateNix(brateNix) },
                modifier = Modifier.semantics { testTag = brateNix.brateNix.name }
            )
        }
    }
}

@Composable
private fun GroceriesBrateNixCard(
    option: BrateNixOption,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(option.titleId)
    // The title and descriptions are joined into one spoken string. For example, title "A" with
    // descriptions "B" and "C" gives "A. B. C". With no descriptions the result is "A. " with a
    // trailing separator.
    val descriptions = option.descriptions.map { stringResource(it) }.joinToString(". ")
    val contentDescription = "$title. $descriptions"
    val selectionDescription = stringResource(
        if (option.isSelected) R.string.acc_checked else R.string.acc_unchecked
    )
    // toggleable with Role.RadioButton forwards a change only when it asks for checked = true.
    // Tapping an already selected card requests false, which is ignored, so a tap can never clear
    // the selection. clearAndSetSemantics then drops the semantics of every child and exposes only
    // the combined description and the checked or unchecked state.
    Card(
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .toggleable(
                value = option.isSelected,
                role = Role.RadioButton,
                onValueChange = { checked ->
                    if (checked) {
                        onSelect()
                    }
                }
            )
            .clearAndSetSemantics {
                stateDescription = selectionDescription
                this.contentDescription = contentDescription
            },
        shape = RectangleShape,
        backgroundColor = CardBackgroundColor
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                vertical = 24.dp,
                horizontal = 16.dp
            )
        ) {
            // The radio icon and title are drawn from the same isSelected flag that drives the
            // toggleable value, so the visual state and the announced state stay in step.
            BrateNixRadioButton(option.titleId, option.isSelected, PrimaryTextColor, Modifier)
            // Each product type becomes an icon-and-text row indented 36dp from the card's inner
            // padding, below the radio row.
            option.productTypes.forEach { productType ->
                BrateNixContentLabel(
                    productType.iconId,
                    productType.titleId,
                    modifier = Modifier.padding(
                        start = 36.dp,
                        top = 8.dp
                    )
                )
            }
            // The same description strings used for contentDescription are resolved again here for
            // display. Accessibility services read them only through the card's merged
            // description, not as separate bullet nodes.
            option.descriptions.forEach { caption ->
                BulletPointText(
                    stringResource(caption),
                    AppTheme.typography.bodyLarge.copy(lineHeight = 20.sp),
                    PrimaryTextColor,
                    19.dp,
                    Modifier.fillMaxWidth().padding(start = 40.dp, top = 10.dp)
                )
            }
        }
    }
}

@Composable
private fun BrateNixContentLabel(
    iconRes: Int,
    textRes: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is purely decorative (null description) and is tinted gray regardless of the
        // selection state.
        Icon(
            modifier = Modifier.size(16.dp, 16.dp),
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Color.Gray
        )

        Text(
            modifier = Modifier.padding(start = 12.dp, top = 1.dp),
            text = stringResource(textRes),
            color = PrimaryTextColor,
            style = AppTheme.typography.labelMedium
        )
    }
}

@Composable
private fun BrateNixRadioButton(
    textRes: Int,
    isSelected: Boolean,
    tint: Color,
    modifier: Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // Only the drawable changes with selection; the tint passed in is applied to both the
        // checked and the unchecked icon.
        val drawable =
            if (isSelected) R.drawable.checkable_radiobutton_checked else R.drawable.checkable_radiobutton_unchecked
        // The empty description adds nothing for screen readers; inside a card, the
        // clearAndSetSemantics call already hides this node.
        Icon(painter = painterResource(drawable), contentDescription = "", tint = tint)
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(start = 12.dp, top = 1.dp),
            color = PrimaryTextColor,
            style = AppTheme.typography.titleMedium.copy(lineHeight = 16.sp)
        )
    }
}
