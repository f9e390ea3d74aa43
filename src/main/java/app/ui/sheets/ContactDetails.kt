/*
 * Renders the contact details section of a form as a stateless composable. Every displayed value
 * and validation result comes in as a parameter, and every edit, click or focus change goes back
 * up as a UiEvent through onAction. The title and country rows are click-only fields, while first
 * name, last name and contact number are editable text inputs. Focus is tracked on the last-name
 * and contact-number inputs so that a launched effect can move focus to the first-name input once
 * a title is chosen, without pulling the user out of a field they are already typing in.
 */
package app.ui.sheets

import account.registration.ContactNumberChange
import account.registration.ContactNumberValidationResult
import account.registration.ConfirmAddress
import account.registration.CountryHandler
import account.registration.FirstNameChange
import account.registration.LastNameChange
import account.registration.Proceed
import account.registration.RequestNumber
import account.registration.SaveAddress
import account.registration.SaveDetails
import account.registration.UiEvent
import account.registration.ValidationResult
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import app.checkout.address.Country
import app.checkout.address.Title
import app.resources.R
import app.typography.AlratoThemeAccess
import app.ui.forms.FormTextField
import app.ui.forms.TextInputField
import com.alrato.ui.forms.onFocusLost
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp

@Composable
fun ContactDetails(
    title: String,
    titleValidation: ValidationResult,
    firstName: String,
    firstNameValidation: ValidationResult,
    lastName: String,
    lastNameValidation: ValidationResult,
    contactNumber: String,
    contactNumberValidation: ContactNumberValidationResult,
    country: Country,
    onAction: (UiEvent<CountryHandler>) -> Unit
) {
    // These interaction sources are remembered across recompositions and passed into the last-name
    // and contact-number inputs, so the focus states below reflect those two fields only.
    val lastNameInteractionSource = remember { MutableInteractionSource() }
    val contactNumberInteractionSource = remember { MutableInteractionSource() }
    // The focus requester is attached to the first-name input's modifier, which lets the effect
    // below move focus there from code.
    val firstNameFocusRequester = remember { FocusRequester() }
    val isLastNameFocused by lastNameInteractionSource.collectIsFocusedAsState()
    val isContactNumberFocused by contactNumberInteractionSource.collectIsFocusedAsState()
    val focusManager = LocalFocusManager.current

    // The effect is keyed on a Title built from the current title. It runs on first composition
    // and again whenever that key stops equalling the previous one, and it reads the other values
    // as they were at that composition.
    LaunchedEffect(Title(title)) {
        // Example: with a title set, first name empty and neither last name nor contact number
        // focused, focus jumps to first name. If the user is already in contact number, focus
        // stays where it is.
        val shouldFocusFirstNameField =
            title.isNotBlank() && firstName.isBlank() && !isLastNameFocused && !isContactNumberFocused
        if (shouldFocusFirstNameField) {
            firstNameFocusRequester.requestFocus()
        }
    }

    Text(
        text = stringResource(R.string.contact_details_section),
        style = AlratoThemeAccess.typography.sectionTitle,
        color = AlratoThemeAccess.colors.sectionTitle
    )
    Spacer(Modifier.height(16.dp))
    // Clicking clears focus from whichever input holds it before dispatching SaveAddress.
    FormTextField(
        value = title,
        onClick = {
            focusManager.clearFocus()
            onAction(
                SaveAddress
            )
        },
        label = R.string.user_title_label,
        error = titleValidation.validationMessage,
        modifier = Modifier.width(172.dp),
        isError = !titleValidation.isValid
    )
    Spacer(Modifier.height(16.dp))
    TextInputField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(firstNameFocusRequester)
            .onFocusLost { onAction(Proceed) },
        value = firstName,
        onValueChanged = { value ->
            if (value.isWithinMaxLength()) {
                onAction(FirstNameChange(value))
            }
        },
        label = R.string.first_name_label,
        error = firstNameValidation.validationMessage,
        isError = !firstNameValidation.isValid,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next
        )
    )
    Spacer(Modifier.height(16.dp))
    TextInputField(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusLost { onAction(RequestNumber) },
        value = lastName,
        onValueChanged = {
            if (it.isWithinMaxLength()) {
                onAction(LastNameChange(it))
            }
        },
        label = R.string.last_name_label,
        error = lastNameValidation.validationMessage,
        isError = !lastNameValidation.isValid,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next
        ),
        interactionSource = lastNameInteractionSource
    )
    Spacer(Modifier.height(16.dp))
    TextInputField(
        modifier = Modifier
            .fillMaxWidth()
            .onFocusLost { onAction(SaveDetails) },
        value = contactNumber,
        onValueChanged = {
            onAction(ContactNumberChange(it))
        },
        label = R.string.contact_number_label,
        error = contactNumberValidation.validationMessage,
        isError = !contactNumberValidation.isValid,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        interactionSource = contactNumberInteractionSource
    )
    Spacer(Modifier.height(16.dp))
    // Country is shown by name only. Clicking clears focus and dispatches ConfirmAddress, and the
    // error text is a fixed resource with no isError flag passed.
    FormTextField(
        value = country.name,
        onClick = {
            focusManager.clearFocus()
            onAction(ConfirmAddress)
        },
        label = R.string.user_country_label,
        error = R.string.empty_string,
        modifier = Modifier
            .fillMaxWidth()
    )
}

/**
 * The check counts UTF-16 chars through String.length, so a 35-character name passes and a
 * 36-character one fails.
 */
private fun String.isWithinMaxLength(): Boolean {
    return length <= 35
}
