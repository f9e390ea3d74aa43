/*
 * Renders a checkout summary sheet as one full-width column: an optional savings row, a totals
 * row, a divider, a description paragraph and an action button. Titles and the description arrive
 * as string resource ids read with stringResource, while the two amounts arrive as StringContent
 * and are resolved against the current Context's resources. Each text, the divider and the column
 * pass a semantics object from this package to Modifier.semantics. Each of those objects sets a
 * test tag and records the color the element is drawn with, so tests can locate each piece and
 * check its styling.
 */
package actionsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.FinalisingButton
import com.alrato.ui.utils.StringContent
import androidx.compose.material.Divider
import androidx.compose.material.Text

/**
 * Private helper that shows the description resource across the full width, leaving 16dp below it
 * before the button.
 */
@Composable
private fun Description(description: Int) {
    Text(
        text = stringResource(id = description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .semantics(mergeDescendants = false, CheckoutMessageSemantics::applySemantics),
        color = ColorTokens.primaryText,
        style = ThemeAccess.typography.messageStyle,
    )
}

/**
 * savingsTitle is only read when savings is non-null. totalsTitle and description are always
 * passed to stringResource, so they must be valid string ids.
 */
@Composable
fun CaldeTiaCheckoutBottomSheetContent(
    total: StringContent,
    totalsTitle: Int,
    savingsTitle: Int,
    description: Int,
    savings: StringContent? = null,
    action: Labeled,
    onActionClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.sheetBackground)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
            .semantics(mergeDescendants = false, CheckoutBottomSheetSemantics::applySemantics),
    ) {
        // When savings is null the whole row is skipped, so the totals row becomes the first child
        // with only the column's 16dp top padding above it.
        if (savings != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(id = savingsTitle),
                    modifier = Modifier.semantics(mergeDescendants = false, SavingsTitleSemantics::applySemantics),
                    color = ColorTokens.savingsText,
                    style = ThemeAccess.typography.savingsStyle,
                )
                Text(
                    text = savings.resolve(LocalContext.current.resources),
                    modifier = Modifier.semantics(mergeDescendants = false, SavingsValueSemantics::applySemantics),
                    color = ColorTokens.savingsText,
                    style = ThemeAccess.typography.savingsStyle,
                )
            }
        }

        // SpaceBetween pins the title to the start edge and the amount to the end edge. The 16dp
        // bottom padding separates the totals from the divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = totalsTitle),
                modifier = Modifier.semantics(mergeDescendants = false, TotalsTitleSemantics::applySemantics),
                color = ColorTokens.primaryText,
                style = ThemeAccess.typography.totalsTitleStyle,
            )
            Text(
                text = total.resolve(LocalContext.current.resources),
                modifier = Modifier.semantics(mergeDescendants = false, TotalsValueSemantics::applySemantics),
                color = ColorTokens.primaryText,
                style = ThemeAccess.typography.totalsValueStyle,
            )
        }

        // The divider's own bottom padding gives the 16dp gap before the description. Its
        // semantics record ColorTokens.divider, the same color it is drawn with.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .semantics(mergeDescendants = false, DividerSemantics::applySemantics),
            color = ColorTokens.divider,
        )

        Description(description = description)

        // Unlike the other elements, the button gets its test tag through the testTag modifier
        // instead of a semantics object from this package.
        FinalisingButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("spgCheckoutBottomSheetButton"),
            heightConstraint = IconSize.Large(),
            text = action.label,
            onClick = {
                // Actions that also listen for sheet events are notified before the click callback
                (action as? BottomSheetListener)?.onSheetEvent()
                onActionClick()
            },
        )
    }
}
