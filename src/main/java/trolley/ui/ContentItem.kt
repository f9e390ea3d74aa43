package trolley.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.caldetia.composables.QuantityButtons
import app.caldetia.sheet.CaldeTiaUiTrolleyItem
import app.caldetia.sheet.InternalItemId
import app.caldetia.sheet.TrolleyEvent2 as TrolleyEvent
import app.typography.ColorTokens
import app.typography.ThemeAccess
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

/**
 * One line of the shop trolley: the item's title and price, and its quantity buttons, which send
 * [onEvent]. A line just scanned shows its quantity controls; once shown, [onBarcodeScanned] lets
 * the trolley take the barcode off its recently scanned set. [onEditMode] (an edit by method, for
 * the line's id) and [onTrolleyAction] come with every line; this row sends neither.
 */
@Composable
fun ContentItem(
    item: CaldeTiaUiTrolleyItem,
    onEditMode: (editMethod: String, internalId: String) -> Unit,
    onBarcodeScanned: (CaldeTiaBarcode) -> Unit,
    onEvent: (InternalItemId) -> Unit,
    onTrolleyAction: (TrolleyEvent) -> Unit,
) {
    LaunchedEffect(item.showQuantityControls) {
        if (item.showQuantityControls) onBarcodeScanned(item.barcode)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTokens.colorULower)
            .padding(16.dp)
            .testTag("spgTrolleyItem"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.resolveTitle(LocalContext.current),
                color = ColorTokens.colorBLower,
                style = ThemeAccess.typography.bodyStyle,
            )
            item.displayPrice?.let { price ->
                Text(text = price, color = ColorTokens.colorYLower, style = ThemeAccess.typography.labelStyle)
            }
        }
        QuantityButtons(
            itemInternalId = item.internalId,
            quantity = item.quantity.displayQuantity(LocalContext.current),
            onItemAmountChanged = onEvent,
        )
    }
}
