/*
 * Renders a bottom sheet for choosing between delivery and collection, sending each row's tap to
 * one fulfilment callback and the header's close icon to another. ShoppingMethodBottomSheet stacks
 * the header and the two rows between dividers, and picks one of two private row composables
 * depending on deliveryAvailable. In the minimum spend layout, the row text is built by the two
 * description builders, which nest formatted string resources. No state is held here: every value
 * arrives as a parameter and every choice leaves through a callback.
 */
package deliverytype.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.datetime.toUpperCaseUk
import theme.AppTheme
import theme.contentPrimaryColor
import theme.iconDefaultColor
import theme.iconSubtleColor
import com.alrato.groceries.R
import com.alrato.sdk.services.branch.model.FulfilmentType

/**
 * Shows a close header, then a delivery row and a collection row, each reporting its choice
 * through onFulfilmentClick. deliveryAvailable picks the layout: true uses BrateNixItem with
 * minimum spend text, false uses OldBrateNix with fixed text and ignores both minimum spend
 * arguments.
 */
@Composable
fun ShoppingMethodBottomSheet(
    deliveryAvailable: Boolean,
    deliveryMinimumSpend: String?,
    collectionMinimumSpend: String?,
    onFulfilmentClick: (FulfilmentType) -> Unit,
    onCloseClick: () -> Unit,
) {
    // The container tag and the row tags below are the same in both layouts, so UI tests can find
    // the delivery and collection rows without knowing which layout was chosen.
    Column(
        modifier = Modifier
            .testTag("shoppingMethodContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ShoppingMethodHeader(onCloseClick)
        Divider()
        // Each row checks deliveryAvailable separately because a divider sits between them; both
        // read the same flag, so they always share one layout.
        if (deliveryAvailable) {
            BrateNixItem(
                modifier = Modifier.testTag("shoppingMethodDeliveryContainer"),
                icon = R.drawable.ic_delivery_shopping_method,
                title = stringResource(R.string.shopping_method_delivery),
                description = buildDeliveryDescription(minimumSpend = deliveryMinimumSpend),
            ) {
                onFulfilmentClick(FulfilmentType.DELIVERY)
            }
        } else {
            OldBrateNix(
                modifier = Modifier.testTag("shoppingMethodDeliveryContainer"),
                icon = R.drawable.ic_delivery_type_delivery,
                title = stringResource(R.string.shopping_method_delivery),
                description = stringResource(R.string.shopping_method_delivery_packed_and_delivered_description),
            ) {
                onFulfilmentClick(FulfilmentType.DELIVERY)
            }
        }

        Divider()

        if (deliveryAvailable) {
            BrateNixItem(
                modifier = Modifier.testTag("shoppingMethodCollectionContainer"),
                icon = R.drawable.ic_collection_shopping_method,
                title = stringResource(R.string.shopping_method_collection),
                description = buildCollectionDescription(minimumSpend = collectionMinimumSpend),
            ) {
                onFulfilmentClick(FulfilmentType.COLLECTION)
            }
        } else {
            OldBrateNix(
                modifier = Modifier.testTag("shoppingMethodCollectionContainer"),
                icon = R.drawable.ic_delivery_type_collect,
                title = stringResource(R.string.shopping_method_collection),
                description = stringResource(R.string.shopping_method_collection_charges_description),
            ) {
                onFulfilmentClick(FulfilmentType.COLLECTION)
            }
            // Only the fixed-text layout draws a divider under the collection row; the minimum
            // spend layout ends directly after that row.
            Divider()
        }
    }
}

@Composable
private fun ShoppingMethodHeader(onCloseClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(16.dp),
    ) {
        // The close icon has no content description and its clickable has no role, so the tap
        // target is just the 24dp icon.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .testTag("shoppingMethodCloseIcon")
                .size(24.dp)
                .clickable { onCloseClick() },
            tint = iconDefaultColor,
        )
        // A Row measures the title after the icon, so fillMaxWidth takes only the leftover width.
        // The text is therefore centred in the space right of the icon, not across the whole
        // header.
        Text(
            text = stringResource(R.string.shopping_method).toUpperCaseUk(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .testTag("shoppingMethodHeaderTitle"),
            color = contentPrimaryColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headlineSmall,
        )
    }
}

@Composable
private fun BrateNixItem(
    modifier: Modifier,
    icon: Int,
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the touch area and ripple cover the padding too. Merging
    // descendants makes accessibility services read the icon, title and description as one button,
    // which is why each icon has a null content description.
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 40.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = contentPrimaryColor,
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column all the width the icon, spacer and chevron leave,
        // pushing the chevron to the trailing edge and letting long descriptions wrap instead of
        // crowding it out.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                modifier = Modifier.testTag("shoppingMethodTitle"),
                color = contentPrimaryColor,
                style = AppTheme.typography.bodyBold,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = description,
                modifier = Modifier.testTag("shoppingMethodDescription"),
                color = contentPrimaryColor,
                style = AppTheme.typography.bodyRegular,
            )
        }
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = iconSubtleColor,
        )
    }
}

@Composable
private fun OldBrateNix(
    modifier: Modifier,
    icon: Int,
    title: String,
    description: String,
    onClick: () -> Unit,
) {
    // Uses the same click and merged semantics as BrateNixItem, but with tighter vertical padding,
    // no chevron and an unweighted column, so this row has no trailing indicator.
    Row(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 22.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        // No tint is passed, so the icon takes Material's default content tint instead of a theme
        // colour. Size is applied before the top padding, so the painter is drawn in a 26 by 24 dp
        // area shifted down 2dp.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .padding(top = 2.dp),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // This spacer and the icon's top padding both move content down 2dp, keeping the title
            // level with the icon.
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = title,
                modifier = Modifier.testTag("shoppingMethodTitle"),
                color = contentPrimaryColor,
                style = AppTheme.typography.bodyBold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                modifier = Modifier.testTag("shoppingMethodDescription"),
                color = contentPrimaryColor,
                style = AppTheme.typography.bodyRegular,
            )
        }
    }
}

// Without a minimum spend only the packing and delivery text is shown
@Composable
private fun buildDeliveryDescription(minimumSpend: String?): String =
    if (minimumSpend == null) {
        // stringResource needs a composition, which is why the builder is itself composable and
        // can only be called from composable code such as ShoppingMethodBottomSheet.
        stringResource(R.string.shopping_method_delivery_packed_and_delivered_description)
    } else {
        // The minimum spend is formatted into its own string first. That result and the packing
        // text then fill the two arguments of the combined string. For minimumSpend "£40", the
        // inner string receives "£40", and the outer string receives the inner result first and
        // the packing text second.
        stringResource(
            R.string.shopping_method_delivery_description,
            stringResource(R.string.shopping_method_delivery_minimum_spend_description, minimumSpend),
            stringResource(R.string.shopping_method_delivery_packed_and_delivered_description),
        )
    }

// Without a minimum spend only the charges text is shown
@Composable
private fun buildCollectionDescription(minimumSpend: String?): String =
    if (minimumSpend == null) {
        stringResource(R.string.shopping_method_collection_charges_description)
    } else {
        // The argument order is the reverse of the delivery builder: the charges text fills the
        // first slot and the formatted minimum spend text the second, so each combined resource
        // string must expect its arguments in the order used here.
        stringResource(
            R.string.shopping_method_collection_description,
            stringResource(R.string.shopping_method_collection_charges_description),
            stringResource(R.string.shopping_method_collection_minimum_spend_description, minimumSpend),
        )
    }
