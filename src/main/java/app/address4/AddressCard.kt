/*
 * Draws an address card from a loaded view state: the name and address lines, a contact block, and
 * then a row of action buttons. AddressCard stacks these private sections in a padded column
 * inside a full-width box, and dims the card while loading. Each button click sends its action,
 * together with the state's addressId, back through the caller's onAddressAction callback. None of
 * the sections holds state, so every recomposition redraws them from the state passed in.
 */
package app.address4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.action.AddressViewAction
import app.address6.AddressViewState
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.ui.buttons.IconSize
import com.alrato.groceries.R
import com.alrato.ui.buttons.UnderlineButton
import androidx.compose.ui.text.style.TextOverflow

/**
 * Adds a divider and a 10dp gap above a horizontally scrolling row, with one underline button per
 * actionItems entry in list order; if the list is empty, only the divider and gap appear.
 */
@Composable
private fun AddressActionsFooter(
    viewState: AddressViewState.Loaded,
    onAddressAction: (AddressViewAction, String) -> Unit
) {
    Divider(color = ColorTokens.colorZLower)
    Spacer(modifier = Modifier.height(10.dp))
    LazyRow(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The index is ignored; each click lambda reads addressId from the state passed to this
        // composition.
        itemsIndexed(viewState.actionItems) { _, addressViewAction ->
            UnderlineButton(
                text = addressViewAction.actionTextId,
                heightConstraint = IconSize.Small(),
                onClick = { onAddressAction(addressViewAction, viewState.addressId) })
        }
    }
}

@Composable
fun AddressCard(
    viewState: AddressViewState.Loaded, onAddressAction: (AddressViewAction, String) -> Unit
) {
    // A Box is used so the loading overlay can take the column's size through matchParentSize and
    // draw on top of it.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(ColorTokens.colorBUpper)) {
        // spacedBy(1.dp) also adds space around the Spacers and between every Text that
        // AddressInfo emits, so the gap from the postcode to the contact title is 1 + 16 + 1 =
        // 18dp.
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            AddressInfo(viewState = viewState)
            Spacer(modifier = Modifier.height(16.dp))
            ContactNumber(viewState = viewState)
            Spacer(modifier = Modifier.height(14.dp))
            AddressActionsFooter(viewState = viewState, onAddressAction = onAddressAction)
            Spacer(modifier = Modifier.height(14.dp))
        }
        // Translucent overlay over the whole card while loading
        if (viewState.isLoading) {
            // This Surface is declared after the column, so it draws over it, at half the alpha of
            // the card background; Material's non-clickable Surface also consumes pointer input,
            // which blocks the buttons underneath.
            Surface(
                modifier = Modifier.matchParentSize(),
                color = ColorTokens.colorBUpper.copy(alpha = 0.5f),
                content = AddressCardComposables.emptyContent
            )
        }
    }
}

/**
 * Emits its Texts directly into the caller's Column, with each line capped at three lines and an
 * ellipsis; the name, first line and postcode always show, even when empty.
 */
@Composable
private fun AddressInfo(viewState: AddressViewState.Loaded) {
    // fullName is turned into text through toString().
    Text(
        text = viewState.fullName.toString(),
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.titleStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    Text(
        text = viewState.addressLineOne,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    if (viewState.hasAddressLineTwo) Text(
        text = viewState.addressLineTwo,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    if (viewState.hasAddressLineThree) Text(
        text = viewState.addressLineThree,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    // The city line is shown when the city is not empty; the county line below is shown when
    // hasCountyText is true.
    if (viewState.city.isNotEmpty()) Text(
        text = viewState.city,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    if (viewState.hasCountyText) Text(
        text = viewState.county,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    Text(
        text = viewState.postcode,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

/**
 * Shows a resource title above the number; both appear even when contactNumber is empty.
 */
@Composable
private fun ContactNumber(viewState: AddressViewState.Loaded) {
    Text(
        text = stringResource(R.string.address_view_item_contact_title),
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.titleStyle
    )
    Text(
        text = viewState.contactNumber,
        color = ColorTokens.colorVLower,
        style = ThemeAccess.typography.bodyStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}
