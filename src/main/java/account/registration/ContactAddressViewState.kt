/*
 * Holds one immutable snapshot of the contact address form, pairing each input with its own
 * validation result, plus selectable title and country lists and the next button state. Being a
 * data class, it changes by copying with new field values.
 */
package account.registration

import app.checkout.address.Country
import app.checkout.address.Title
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.ui.buttons.AlratoButtonState

/**
 * Defaults describe an untouched form: blank title, names and number, every result valid, empty
 * selectable lists, an enabled next button, and an address whose country comes from
 * SelectableCountry.createUnitedKingdom().
 */
data class ContactAddressViewState(
    val title: Title = Title(""),
    val titleValidationResult: ValidationResult = ValidationResult.Valid,
    val titleSelectableItems: TitleSelectableItems = TitleSelectableItems(),
    val firstName: String = "",
    val firstNameValidationResult: ValidationResult = ValidationResult.Valid,
    val lastName: String = "",
    val lastNameValidationResult: ValidationResult = ValidationResult.Valid,
    val contactNumber: String = "",
    val contactNumberValidationResult: ContactNumberValidationResult = ContactNumberValidationResult.ContactNumberValid,
    val countrySelectableItems: CountrySelectableItems = CountrySelectableItems(),
    val address: Address = Address(selectableCountry = SelectableCountry.createUnitedKingdom()),
    val addressVerificationResult: AddressSearchState = AddressSearchState.ValidAddress,
    val nextButtonState: AlratoButtonState = AlratoButtonState.Enabled(),
)
