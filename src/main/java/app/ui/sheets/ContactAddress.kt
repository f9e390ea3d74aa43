/*
 * Renders the contact address section: a heading, an alert that animates in and out while the
 * search state is an address alert, and then either a dashed add-address card or a card listing
 * the saved address. Both cards report taps by passing an AddAddress event carrying the current
 * address to onAction. The alert shows either plain message text or, when it has a call to action,
 * an annotated message with a tappable link segment built by buildAddAddressAlertAnnotatedMessage.
 */
package app.ui.sheets

import account.registration.AddAddress as AddAddressAction
import account.registration.AddressSearchState
import account.registration.CountryHandler
import account.registration.UiEvent
import app.resources10.StringResources
import theme.AppTheme
import app.snackbar.helpers.clickableWithoutRipple
import app.ui.modifier.dashedBorder
import com.alrato.identity.registration.domain.model.Address
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.shared.Alert
import ui.shared.ProductAction

@Composable
private fun renderAddAddressAlert(alertRemembered: AddressSearchState) {
    // Any state other than an address alert renders nothing, which matters because the caller can
    // still compose this while the alert is animating out.
    if (alertRemembered !is AddressSearchState.AddressAlert) return

    val resources = LocalContext.current.resources
    val hasCta = alertRemembered.hasCta()
    val title = alertRemembered.title?.resolve(resources)
    // The call-to-action branch force-unwraps message, ctaText and ctaOnClick, so hasCta must only
    // be true when all three are set; without a call to action, a null message becomes a null
    // action through toAlertText.
    val action = when {
        hasCta -> ProductAction.ProductClick(
            value = buildAddAddressAlertAnnotatedMessage(
                message = alertRemembered.message!!.resolve(resources),
                ctaText = alertRemembered.ctaText!!.resolve(resources),
            ),
            onClick = { alertRemembered.ctaOnClick!!.invoke() },
        )
        else -> alertRemembered.message?.resolve(resources).toAlertText()
    }

    Alert(
        type = alertRemembered.alertType,
        labelText = title,
        ctaType = action,
    )
}

/**
 * Shown only for an empty address; the whole dashed card is the tap target and sends AddAddress
 * with that empty address.
 */
@Composable
private fun renderAddAddressCard(
    address: Address,
    onAction: (UiEvent<in CountryHandler>) -> Unit,
) =
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .dashedBorder(
                color = AppTheme.colors.border,
            )
            .clickableWithoutRipple { onAction(AddAddressAction(address)) }
            .padding(vertical = 44.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
        ),
    ) {
        Text(
            text = stringResource(StringResources.add_address_label),
            style = AppTheme.typography.labelLarge,
        )
    }

@Composable
private fun renderAddressCard(
    address: Address,
    onAction: (UiEvent<in CountryHandler>) -> Unit,
) =
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surfaceVariant,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            renderAddressLine(text = address.addressLineOne)
            // Optional lines are skipped when blank, while line one and the postcode are always
            // rendered, even if blank.
            if (address.addressLineTwo.isNotBlank()) {
                renderAddressLine(text = address.addressLineTwo)
            }
            if (address.addressLineThree.isNotBlank()) {
                renderAddressLine(text = address.addressLineThree)
            }
            if (address.city.isNotBlank()) {
                renderAddressLine(text = address.city)
            }
            if (address.county.isNotBlank()) {
                renderAddressLine(text = address.county)
            }
            renderAddressLine(text = address.postcode)
            Spacer(Modifier.height(16.dp))
            Divider(
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The edit label is the only clickable element in this card and sends the same
                // AddAddress event as the empty-address card, so the handler cannot tell adding
                // from editing by event type.
                Text(
                    modifier = Modifier.clickableWithoutRipple {
                        onAction(AddAddressAction(address))
                    },
                    text = stringResource(StringResources.edit_address_label),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.labelLarge,
                )
            }
        }
    }

@Composable
private fun renderAddressLine(text: String) {
    Text(
        text = text,
        color = AppTheme.colors.onSurface,
        style = AppTheme.typography.bodyLarge,
    )
}
@Composable
fun contactAddress(
    address: Address,
    addressValidation: AddressSearchState,
    onAction: (UiEvent<in CountryHandler>) -> Unit,
) {
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(StringResources.contact_address_section),
        color = AppTheme.colors.text,
        style = AppTheme.typography.titleMedium,
    )
    Spacer(Modifier.height(16.dp))
    AnimatedVisibility(
        visible = addressValidation is AddressSearchState.AddressAlert,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // Keyed on the AnimatedVisibility scope, this keeps the state captured when the content
        // first entered, so during the exit animation the alert still renders its old content
        // instead of an empty box after addressValidation has changed.
        val addressValidationRemembered = remember(this) { addressValidation }
        Column {
            renderAddAddressAlert(
                alertRemembered = addressValidationRemembered,
            )
            Spacer(Modifier.height(16.dp))
        }
    }
    // The address's own isEmpty check decides which of the two cards is shown.
    if (address.isEmpty()) {
        renderAddAddressCard(address, onAction)
    } else {
        renderAddressCard(address, onAction)
    }
}

/**
 * Builds two styled segments, each carrying a string annotation: the message tagged "INFORMATION"
 * and the link text tagged "url". For message "Address not found" and ctaText "Enter manually" the
 * text is "Address not found Enter manually", and the appended space keeps the two parts apart.
 */
@Composable
private fun buildAddAddressAlertAnnotatedMessage(
    message: String,
    ctaText: String,
): AnnotatedString = buildAnnotatedString {
    withStyle(AppTheme.typography.informationSpan) {
        pushStringAnnotation(tag = "INFORMATION", annotation = message)
        append("$message ")
    }
    withStyle(AppTheme.typography.linkSpan) {
        pushStringAnnotation(tag = "url", annotation = ctaText)
        append(ctaText)
    }
}

/**
 * A null message stays null, so the alert receives no text action; any other string is wrapped as
 * a plain text value.
 */
private fun String?.toAlertText() = this?.let { ProductAction.TextValue(value = it) }
