/*
 * Builds the body of a bottom sheet as one padded Compose column: a centred title, a description
 * picked by LoyaltyDisplayMode, then a primary button, a secondary button and a clickable text
 * line. Each of the three actions only invokes a lambda passed in by the caller, so showing and
 * dismissing the sheet happens outside this code. Every element carries a test tag, and the icons
 * also expose their drawable id through semantics so tests can check what is drawn.
 */
package app.injection.hilt

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.bindingadapters.formatBoldTags
import app.loyalty.display.LoyaltyDisplayMode
import theme.AppTheme
import app.bindingadapters.TestSemanticsProperties
import androidx.compose.foundation.clickable
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes

@Composable
internal fun NortaBexBottomSheetContent(
    variant: LoyaltyDisplayMode,
    onPositiveButtonClick: () -> Unit,
    onNeutralButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // mergeDescendants folds the children's semantics into this node for accessibility, while the
    // whole sheet is tagged for tests.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp,
                bottom = 24.dp
            )
            .semantics(mergeDescendants = true) { testTag = "bookSlotBottomSheet" },
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The 2dp bottom padding adds to the column's 16dp spacing, leaving 18dp between the title
        // and the description.
        Text(
            text = stringResource(id = R.string.book_slot_prompt_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp)
                .testTag("bookSlotBottomSheetTitle"),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge,
        )

        // In the ICON variant this emits two rows directly into this column, so each row takes its
        // own 16dp spacing.
        PromptDescription(variant)

        // The spacer adds to the column's spacing on both sides, giving 16 + 12 + 16 = 44dp
        // between the description and the primary button.
        Spacer(modifier = Modifier.height(12.dp))

        PrimaryButtonRes(
            R.string.book_slot_prompt_positive_button_label,
            iconSize = IconSize.Large(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bookSlotBottomSheetPrimaryButton"),
            onClick = onPositiveButtonClick
        )
        SecondaryButtonRes(
            R.string.book_slot_prompt_negative_button_label,
            iconSize = IconSize.Large(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bookSlotBottomSheetSecondaryButton"),
            onClick = onNeutralButtonClick
        )
        Text(
            text = stringResource(id = R.string.book_slot_prompt_neutral_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onNegativeButtonClick)
                .testTag("bookSlotBottomSheetCta"),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelLarge,
        )
    }
}

@Composable
internal fun PromptDescription(variant: LoyaltyDisplayMode) {
    // Only ICON selects the icon list, and every other display mode falls through to the single
    // text paragraph.
    when (variant) {
        LoyaltyDisplayMode.ICON -> IconListVariant()
        else -> TextOnlyVariant()
    }
}

@Composable
private fun TextOnlyVariant() {
    // The horizontal padding stacks on the column's 16dp sides, so this text sits 32dp in from
    // each edge of the sheet.
    Text(
        text = stringResource(id = R.string.book_slot_prompt_single_description),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.textPrimary),
    )
}

// The two rows are emitted straight into the caller's column.
@Composable
private fun IconListVariant() {
    Row {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
        // current content colour.
        Icon(
            painter = painterResource(id = poundAlertIcon),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .semantics {
                    testTag = "bookSlotBottomSheetIconLineOne"
                    // The icon has no content description, so the resource id is stored under a
                    // custom semantics key where a test can read it.
                    this[TestSemanticsProperties.drawableResIdProperty] = poundAlertIcon
                },
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Both span styles are copied with textPrimary, so the bold and regular parts share one
        // colour.
        Text(
            text = formatBoldTags(
                stringResource(id = R.string.book_slot_prompt_offers),
                defaultSpanStyle = AppTheme.typography.bodySpan.copy(color = AppTheme.colors.textPrimary),
                boldSpanStyle = AppTheme.typography.bodyBoldSpan.copy(color = AppTheme.colors.textPrimary),
            ),
            modifier = Modifier
                .padding(top = 2.dp)
                .testTag("bookSlotBottomSheetMessageLineOne")
        )
    }
    // This row repeats the first one's layout, with a different icon, string and test tags.
    Row {
        Icon(
            painter = painterResource(id = slotBookedIcon),
            contentDescription = null,
            modifier = Modifier
                .size(28.dp)
                .semantics {
                    testTag = "bookSlotBottomSheetIconLineTwo"
                    this[TestSemanticsProperties.drawableResIdProperty] = slotBookedIcon
                },
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = formatBoldTags(
                stringResource(id = R.string.book_slot_prompt_availability),
                defaultSpanStyle = AppTheme.typography.bodySpan.copy(color = AppTheme.colors.textPrimary),
                boldSpanStyle = AppTheme.typography.bodyBoldSpan.copy(color = AppTheme.colors.textPrimary),
            ),
            modifier = Modifier
                .padding(top = 2.dp)
                .testTag("bookSlotBottomSheetMessageLineTwo")
        )
    }
}

/**
 * The id is kept in a file-level value because the same number goes to both painterResource and
 * the semantics property, so the two always match.
 */
@DrawableRes
private val poundAlertIcon = R.drawable.ic_pound_alert

/**
 * Used the same way as poundAlertIcon, for the second row's painter and semantics.
 */
@DrawableRes
private val slotBookedIcon = R.drawable.ic_slot_booked
