/*
 * Runs a registration form for title, first and last name, contact number and address, keeping
 * every value and validation result in one immutable ContactAddressViewState inside a StateFlow
 * and sending one-off navigation through a SharedFlow. Field setters replace a value and reset its
 * result to valid, while separate calls check single fields through the injected validators.
 * Titles and countries load in parallel at construction to fill the pickers. confirm checks every
 * field, then either submits or writes all results back. A failed submit re-enables the button and
 * offers a retry that runs confirm again.
 */
package identity.registration.ui

import account.registration.AddressSearchState
import account.registration.ContactAddressViewState
import account.registration.ContactNumberValidationResult
import account.registration.CountryHandler
import account.registration.CountrySelectableItems
import account.registration.NavigationEffect
import account.registration.TitleSelectableItems
import account.registration.UiEvent
import account.registration.ValidationResult
import account.registration.toAlert
import account.registration.toPhoneNumberState
import account.registration.toValidationResult
import app.branch.availability.BranchAvailabilityChecker
import app.branch.availability.ContentValidator
import app.branch.availability.DeliveryTypeResolver
import app.branch.availability.PhoneNumberValidator
import app.branch.availability.RegistrationItemsFetcher
import app.branch.availability.RegistrationStatusFetcher
import app.branch.availability.RegistrationSubmitter
import app.resources10.StringResources
import app.utils2.removeSpaces
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.sdk.shared.exceptions.NetworkException
import com.alrato.ui.buttons.AlratoButtonState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.address.Country
import app.checkout.address.Title
import registration.events.RegistrationEventLogger
import registration.events.RegistrationEvents

/**
 * RegistrationEvents is implemented by delegation to oAuthAnalyticsDelegate, and three of its
 * members are also overridden below to forward to that same object, so both paths reach the one
 * logger.
 */
class RegistrationViewModel2(
    private val oAuthAnalyticsDelegate: RegistrationEventLogger,
    private val getTitles: RegistrationItemsFetcher,
    private val getCountries: RegistrationStatusFetcher,
    private val validateUserDetail: ContentValidator,
    private val validateContactNumber: PhoneNumberValidator,
    private val verifyAvailableServicesForAddress: BranchAvailabilityChecker,
    private val validateAddress: DeliveryTypeResolver,
    private val saveAddress: RegistrationSubmitter,
    private val logger: Logger
) : ViewModel(), QuaneTixUi, CountryHandler, RegistrationEvents by oAuthAnalyticsDelegate {

    private val uiState = MutableStateFlow(ContactAddressViewState())
    override val state = uiState

    /**
     * With the default replay and buffer of zero, an effect emitted while nothing collects effects
     * is dropped rather than queued.
     */
    private val events = MutableSharedFlow<NavigationEffect>()
    override val effects = events

    /**
     * Loading starts as soon as the instance is built, so the pickers fill without any call from
     * the screen.
     */
    init {
        loadRegistrationData()
    }

    private fun currentState() = uiState.value

    /**
     * MutableStateFlow.update may run the block more than once when updates race, so each block
     * only derives a copy from the given state and has no side effects.
     */
    private fun updateState(updateBlock: ContactAddressViewState.() -> ContactAddressViewState) {
        uiState.update { updateBlock(it) }
    }

    /**
     * Emitting in a new coroutine lets non-suspending callers send effects without waiting for a
     * collector.
     */
    private fun emitEffect(effect: NavigationEffect) {
        viewModelScope.launch { events.emit(effect) }
    }

    /**
     * NetworkException maps to NoNetworkError and every other failure to RequestFailedError. Both
     * carry ::confirm, so a retry validates the whole form again rather than resubmitting the old
     * values.
     */
    private fun onSaveFailure(throwable: Throwable) {
        logger.logDebug(TAG, throwable, "💥 Failure saving user address 💥")
        val nextEvent = when (throwable) {
            is NetworkException -> NavigationEffect.RetryableError.NoNetworkError(::confirm)
            else -> NavigationEffect.RetryableError.RequestFailedError(::confirm)
        }
        updateState { copy(nextButtonState = AlratoButtonState.Enabled()) }
        emitEffect(nextEvent)
    }

    private fun onSaveSuccess() {
        emitEffect(NavigationEffect.NavigateHome)
    }

    /**
     * Loading is set before the snapshot is read, so with() sees the state that already shows the
     * spinner. Only the failure path sets the button back to Enabled, while success navigates
     * home.
     */
    private suspend fun submitAddress() {
        updateState { copy(nextButtonState = AlratoButtonState.Loading) }
        with(currentState()) {
            runCatching {
                saveAddress.submitRegistration(title.name, firstName, lastName, contactNumber, address)
            }.onSuccess {
                onSaveSuccess()
            }.onFailure {
                onSaveFailure(it)
            }
        }
    }

    /**
     * Inside coroutineScope, a failure in either fetch cancels the other and reaches the catch
     * below, so the state gets either both lists or neither.
     */
    private fun loadRegistrationData() {
        viewModelScope.launch {
            try {
                coroutineScope {
                    val titles = async { getTitles.fetchItems() }
                    val countries = async { getCountries.fetchRegistration() }
                    val registrationTitles = titles.await()
                    val registrationCountries = countries.await()

                    updateState {
                        copy(
                            titleSelectableItems = TitleSelectableItems(registrationTitles),
                            countrySelectableItems = CountrySelectableItems(
                                featuredItems = registrationCountries.featured,
                                nonFeaturedItems = registrationCountries.nonFeatured,
                                index = registrationCountries.featured.indexOf(
                                    address.country
                                )
                            )
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation of viewModelScope from being logged and swallowed
                // as an ordinary failure.
                throw e
            } catch (e: Exception) {
                logger.logDebug(TAG, e, "Failure loading registration data")
            }
        }
    }

    /**
     * The first-name, last-name and title checks share validateContent and differ only in the
     * string resource attached as the error.
     */
    private fun checkFirstName(firstName: String): ValidationResult {
        return validateUserDetail
            .validateContent(firstName)
            .toValidationResult(StringResources.first_name_error_no_content)
    }

    private fun checkLastName(lastName: String): ValidationResult {
        return validateUserDetail
            .validateContent(lastName)
            .toValidationResult(StringResources.last_name_error_no_content)
    }

    private fun checkTitle(title: String): ValidationResult {
        return validateUserDetail
            .validateContent(title)
            .toValidationResult(StringResources.title_error_no_content)
    }

    private suspend fun checkContactNumber(contactNumber: String): ContactNumberValidationResult {
        return validateContactNumber
            .validatePhoneNumber(contactNumber).toPhoneNumberState()
    }

    /**
     * The callback given to toAlert calls updateAddress with the same address, which stores it
     * again and starts another verification. The result is returned only after the check and then
     * the 500 ms pause.
     */
    private suspend fun verifyAddress(address: Address): AddressSearchState {
        val state = verifyAvailableServicesForAddress
            .checkCollectionAvailability(address)
            .toAlert { updateAddress(address) }
        // Short pause before the verification result is returned
        delay(500)
        return state
    }

    /**
     * Only the title is checked again here, and the other fields and their results stay as they
     * were.
     */
    override fun reset() {
        viewModelScope.launch {
            val titleValidationResult = checkTitle(currentState().title.name)
            updateState {
                copy(titleValidationResult = titleValidationResult)
            }
        }
    }

    override fun editAddress(currentAddress: Address) {
        emitEffect(NavigationEffect.NavigateToAddAddress(currentAddress))
    }

    /**
     * The checks run one after another in this coroutine, and the contact number check suspends.
     * The address goes through resolveDeliveryType, not the availability check used by
     * verifyAddress.
     */
    override fun confirm() {
        viewModelScope.launch {
            with(currentState()) {
                val title = checkTitle(title.name)
                val firstName = checkFirstName(firstName)
                val lastName = checkLastName(lastName)
                val contactNumber = checkContactNumber(contactNumber)
                val address = validateAddress
                    .resolveDeliveryType(currentState().address)
                    .toAlert { updateAddress(currentState().address) }

                if (title.isValid &&
                    firstName.isValid &&
                    lastName.isValid &&
                    contactNumber.isValid &&
                    address.isValid
                ) {
                    // submitAddress reads state again, so it submits the values current at that
                    // moment rather than the ones just validated.
                    submitAddress()
                } else {
                    // All five results are written together, including the valid ones, so an error
                    // shown earlier for a field that now passes is cleared. When everything
                    // passes, these results are not stored.
                    updateState {
                        copy(
                            titleValidationResult = title,
                            firstNameValidationResult = firstName,
                            lastNameValidationResult = lastName,
                            contactNumberValidationResult = contactNumber,
                            addressVerificationResult = address
                        )
                    }
                }
            }
        }
    }

    override fun confirmAddress() {
        emitEffect(NavigationEffect.NavigateNext)
    }

    override fun dismiss() {
        emitEffect(NavigationEffect.Empty)
    }

    /**
     * This emits the same NavigateClose effect as navigateBack.
     */
    fun onBackClicked() {
        emitEffect(NavigationEffect.NavigateClose)
    }

    /**
     * Unlike confirm, this submits the current state without validating it first.
     */
    override fun saveAddress() {
        viewModelScope.launch { submitAddress() }
    }

    /**
     * Unlike the name and number setters, this leaves titleValidationResult unchanged, so a title
     * error stays shown until reset or confirm checks it again.
     */
    override fun updateTitle(newTitle: String, newIndex: Int) {
        updateState {
            copy(
                title = Title(newTitle),
                titleSelectableItems = titleSelectableItems.copy(index = newIndex)
            )
        }
    }

    override fun navigateBack() {
        emitEffect(NavigationEffect.NavigateClose)
    }

    /**
     * Only the first name is checked, and its result replaces the stored one.
     */
    override fun proceed() {
        viewModelScope.launch {
            val firstNameValidationResult = checkFirstName(currentState().firstName)
            updateState {
                copy(
                    firstNameValidationResult = firstNameValidationResult
                )
            }
        }
    }

    /**
     * Spaces are stripped before storing, and the result is set to Valid, so the field shows no
     * error until the next check. For example, an entry of "Ann Marie" would be stored as
     * "AnnMarie".
     */
    override fun updateFirstName(newName: String) {
        updateState {
            copy(
                firstName = newName.removeSpaces(),
                firstNameValidationResult = ValidationResult.Valid
            )
        }
    }

    override fun updateLastName(newName: String) {
        updateState {
            copy(
                lastName = newName.removeSpaces(),
                lastNameValidationResult = ValidationResult.Valid
            )
        }
    }

    /**
     * Only the last name is checked here.
     */
    override fun requestNumber() {
        viewModelScope.launch {
            val lastNameValidationResult = checkLastName(currentState().lastName)
            updateState {
                copy(
                    lastNameValidationResult = lastNameValidationResult
                )
            }
        }
    }

    /**
     * Only the contact number is checked here, through the suspending phone validator.
     */
    override fun saveDetails() {
        viewModelScope.launch {
            val contactNumberValidationResult = checkContactNumber(currentState().contactNumber)
            updateState {
                copy(
                    contactNumberValidationResult = contactNumberValidationResult
                )
            }
        }
    }

    /**
     * The number is stored as typed, with spaces kept, unlike the names.
     */
    override fun updateContactNumber(newNumber: String) {
        updateState { copy(contactNumber = newNumber, contactNumberValidationResult = ContactNumberValidationResult.ContactNumberValid) }
    }

    /**
     * The address first shows as ValidAddress and the picker index follows its country, then the
     * verification result replaces it after the check and pause. The index is looked up in the
     * state read when the coroutine starts.
     */
    override fun updateAddress(newAddress: Address) {
        viewModelScope.launch {
            val newIndex = currentState()
                .countrySelectableItems.indexOfCountry(newAddress.country)

            updateState {
                copy(
                    countrySelectableItems = countrySelectableItems.copy(index = newIndex),
                    address = newAddress,
                    addressVerificationResult = AddressSearchState.ValidAddress
                )
            }

            val addressVerificationResult = verifyAddress(newAddress)

            updateState {
                copy(
                    addressVerificationResult = addressVerificationResult
                )
            }
        }
    }

    /**
     * Only selectableCountry changes on a copy of the current address. The picker index comes from
     * the caller, not from a lookup.
     */
    override fun updateCountry(newCountry: Country, newIndex: Int) {
        viewModelScope.launch {
            val address = currentState().address.copy(
                selectableCountry = SelectableCountry.fromCountry(newCountry)
            )

            updateState {
                copy(
                    countrySelectableItems = countrySelectableItems.copy(index = newIndex),
                    address = address,
                    addressVerificationResult = AddressSearchState.ValidAddress
                )
            }

            val addressVerificationResult = verifyAddress(address)

            updateState {
                copy(
                    addressVerificationResult = addressVerificationResult
                )
            }
        }
    }

    override fun trackExitRegistrationConfirmed() {
        oAuthAnalyticsDelegate.trackExitRegistrationConfirmed()
    }

    override fun trackAccountStatusUpdate() {
        oAuthAnalyticsDelegate.trackAccountStatusUpdate()
    }

    override fun setAccountStatus(isComplete: Boolean) {
        oAuthAnalyticsDelegate.setAccountStatus(isComplete)
    }

    /**
     * The action calls back into whichever CountryHandler method it stands for on this instance,
     * after its description is logged.
     */
    override fun dispatch(action: UiEvent<CountryHandler>) {
        logger.logDebug(TAG, message = "Handling action $action")
        action.dispatchTo(this)
    }

    companion object {
        private const val TAG = "RegistrationViewModel"
    }
}
