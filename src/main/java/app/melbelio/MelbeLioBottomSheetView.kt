/*
 * Draws the amend-order bottom sheet as a stateless column. Every value shown comes from uiState
 * or from string resources, and every tap goes straight to one of the five callbacks, so closing
 * the sheet, navigating and discarding are left to the caller. The cut-off text is resolved with
 * the context's Resources rather than stringResource. Most elements carry a test tag so UI tests
 * can find them.
 */
package app.melbelio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calnetec.MelbeLioBottomSheetState
import com.alrato.groceries.R
import theme.AppTheme

/**
 * The amend-order sheet: the slot being amended (date, times, address or collection point), the
 * amend cut-off, and the four options. Change slot is offered only when the order's slot can be
 * changed, and checkout only when the trolley can be checked out and is not refreshing.
 */
@Composable
internal fun melbeLioBottomSheetView(
    uiState: MelbeLioBottomSheetState,
    onCloseClick: () -> Unit,
    onChangeSlotClick: () -> Unit,
    onViewOrderDetailsClick: () -> Unit,
    onCheckoutClick: () -> Unit,
    onDiscardAmendsClick: () -> Unit,
) {
    // Read here because cutOff.resolve takes Resources rather than a composable string lookup.
    val resources = LocalContext.current.resources
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp)
            .testTag("amendOrderBottomSheet"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the title all the width the close button leaves, which keeps the
            // button at the row's end.
            Text(
                text = stringResource(R.string.orders_amending),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.titleLarge,
            )
            IconButton(onClick = onCloseClick, modifier = Modifier.testTag("amendOrderBottomSheetClose")) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
            }
        }
        // isCollection picks the label: a collection order gets the collection string and any
        // other order gets the delivery string.
        val slotType = stringResource(
            if (uiState.isCollection) R.string.amend_order_bottom_sheet_collection else R.string.amend_order_bottom_sheet_delivery
        )
        // Reads as label: slotDate, slotStartTime - slotEndTime, with the three values printed
        // exactly as the state holds them.
        Text(
            text = "$slotType: ${uiState.slotDate}, ${uiState.slotStartTime} - ${uiState.slotEndTime}",
            style = AppTheme.typography.bodyBold,
            modifier = Modifier.testTag("amendOrderBottomSheetSlot"),
        )
        // Blank parts are dropped before joining. A blank postcode gives the address with no
        // trailing comma, and if both parts are blank the line is empty.
        Text(
            text = listOf(uiState.address, uiState.postcode).filter { it.isNotBlank() }.joinToString(", "),
            style = AppTheme.typography.body,
            modifier = Modifier.testTag("amendOrderBottomSheetAddress"),
        )
        // Shown only when the slot expires on another day than the amend cut-off.
        uiState.slotExpireDate?.let {
            // A null slotExpireDate leaves this line out; otherwise the date fills the string's
            // placeholder.
            Text(
                text = stringResource(R.string.amend_order_bottom_sheet_slot_expiry, it),
                style = AppTheme.typography.bodySmall,
            )
        }
        Text(
            text = uiState.cutOff.resolve(resources),
            style = AppTheme.typography.bodySmall,
            modifier = Modifier.testTag("amendOrderBottomSheetCutOff"),
        )
        HorizontalDivider()
        // Checkout is always visible but is enabled only when both conditions hold. For example,
        // canCheckout true with isTrolleyRefreshing true keeps it disabled until the refresh ends.
        Button(
            onClick = onCheckoutClick,
            enabled = uiState.canCheckout && !uiState.isTrolleyRefreshing,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("amendOrderBottomSheetCheckout"),
        ) {
            Text(stringResource(R.string.amend_order_bottom_sheet_checkout))
        }
        // Unlike checkout, change slot is removed from the layout rather than disabled when the
        // slot cannot be changed.
        if (uiState.canChangeSlot) {
            OutlinedButton(
                onClick = onChangeSlotClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("amendOrderBottomSheetChangeSlot"),
            ) {
                Text(stringResource(R.string.amend_order_bottom_sheet_change_slot))
            }
        }
        OutlinedButton(
            onClick = onViewOrderDetailsClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("amendOrderBottomSheetOrderDetails"),
        ) {
            Text(stringResource(R.string.amend_order_bottom_sheet_view_order_details))
        }
        // Discard amends is always shown, as a text button below the outlined ones.
        TextButton(
            onClick = onDiscardAmendsClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("amendOrderBottomSheetDiscard"),
        ) {
            Text(stringResource(R.string.amend_order_bottom_sheet_discard_amends))
        }
    }
}
