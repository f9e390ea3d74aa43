/*
 * Holds an address and user details as LiveData and derives the screen's validity flags, summary
 * state and save switch from them. Data flows from address through displayUserDetailsState and
 * addressValidity into summaryState, which joins showDetails to feed isSaveEnabled and then
 * loading; the StateFlows are computed only while subscribed. Setters and selectors write to
 * address or userDetails, and some reassign the same value so that observers recompute. On
 * creation a coroutine loads countries and then titles, and then either preselects the UK or
 * matches an unlabelled country to a loaded one; failures there are only logged.
 */
package addresssummary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.address6.AddressStateFactory
import app.address6.AddressViewState
import app.formatting.SlotAddressFormatter as AddressValidator
import address2.toCachedAddress
import app.address6.toAddress
import app.content.AcknowledgmentsLoader
import app.countries.CountryRepository
import app.customer.address.TitlesLoader
import app.customer.addressmapping.toAddress
import app.dispatch.DispatcherProvider
import app.extensions2.zip
import identity.UserDetailsIdentity
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.groceries.features.registration.userdetails.title.model.SelectableTitle
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class AddressSummaryViewModel(
    initialUserDetails: UserDetails,
    displayUserDetails: Boolean,
    requiresUkOrCiAddress: Boolean,
    preselectUk: Boolean,
    isRegistrationAddress: Boolean,
    private val initialAddress: Address,
    private val countriesDataSource: AcknowledgmentsLoader,
    private val getTitleList: TitlesLoader,
    private val dispatcher: DispatcherProvider,
    private val addressViewStateProvider: AddressStateFactory,
    private val logger: Logger,
    customerRepository: CustomerRepository,
) : ViewModel(), AddressSummaryState {

    /**
     * Starts false, so showDetails and everything built on it stay false until
     * setValidUserDetails(true) is called.
     */
    private val hasValidUserDetails: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Computed at construction and used by isUserDetailsChanged; userDetails starts out holding
     * the same initialUserDetails object, which selectTitle edits in place.
     */
    private val initialUserDetailsId: UserDetailsIdentity = initialUserDetails.toModel()

    override val userDetails: MutableLiveData<UserDetails?> = MutableLiveData(initialUserDetails)
    override val address: MutableLiveData<Address> = MutableLiveData(initialAddress)

    // Emits the first saved address; the edited address falls back to the initial country when none is saved
    private val addressUpdates: Flow<Address?> = customerRepository
        .getAddressesFlow()
        .map {
            // An empty address list maps to null and leaves address untouched. Because map is a
            // cold operator, this write runs again on every collection, and as a LiveData setValue
            // it must run on the main thread.
            it.firstOrNull()?.toAddress()?.also { mapped ->
                address.value = when {
                    // Example: a saved address with no country keeps the initial address's
                    // country; if neither has one, the saved address passes through unchanged.
                    mapped.selectableCountry == null && initialAddress.selectableCountry != null -> {
                        mapped.copy(selectableCountry = initialAddress.selectableCountry)
                    }
                    else -> mapped
                }
            }
        }

    /**
     * requiresUkOrCiAddress fixes which check every address value gets: isEligibleAddress when
     * true, isValidDeliveryAddress otherwise.
     */
    private val displayUserDetailsState: LiveData<Boolean> = address.map {
        when (requiresUkOrCiAddress) {
            true -> AddressValidator.isEligibleAddress(it)
            else -> AddressValidator.isValidDeliveryAddress(it)
        }
    }

    private val addressValidity = zip(address, displayUserDetailsState)

    /**
     * True only when both the address check and the user details flag are true; the second value
     * is asserted non-null.
     */
    override val showDetails: LiveData<Boolean> = zip(displayUserDetailsState, hasValidUserDetails)
        .map { (validAddress, validDetails) ->
            validAddress && validDetails!!
        }

    /**
     * Empty until the init coroutine loads it, and stays empty if that load fails.
     */
    override var countries: List<SelectableCountry> = emptyList()

    /**
     * Stays empty if either load in init fails.
     */
    override var titles: List<SelectableTitle> = emptyList()

    /**
     * The user details flag is zipped in but never read. A valid address produces the state from
     * createState, using a cached address that carries userDetails only when this is not a
     * registration address. An invalid address gives Idle, which is also the value before any
     * subscriber.
     */
    override val summaryState: StateFlow<AddressViewState> = zip(addressValidity, hasValidUserDetails)
        .asFlow()
        .map { (validAddress, _) ->
            when (validAddress.second) {
                true -> addressViewStateProvider.createState(
                    addressEntity = validAddress.first.toCachedAddress(
                        userDetails = userDetails.value.takeIf { isRegistrationAddress.not() },
                    ),
                    isLoading = false,
                    isRegistrationAddress = isRegistrationAddress,
                )

                else -> AddressViewState.Idle
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AddressViewState.Idle)

    // Enabled when the details are valid and either the address or the user details differ from the initial ones
    override val isSaveEnabled: StateFlow<Boolean> = zip(displayUserDetailsState, showDetails)
        .asFlow()
        .combine(summaryState) { (_, validDetails), state -> validDetails to state }
        .map { (validDetails, state) ->
            val addressChanged = isAddressChanged(state)
            // userDetails is not a source of this flow; its current value is read only when
            // another source emits.
            val userDetailsChanged = isUserDetailsChanged(userDetails.value)
            (addressChanged || userDetailsChanged) && validDetails
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Mirrors isSaveEnabled, except when displayUserDetails is false.
     */
    override val loading: StateFlow<Boolean> = isSaveEnabled
        .map { validAddress ->
            when {
                // When user details are not displayed, the flag is always true regardless of the
                // save state.
                displayUserDetails.not() -> true
                else -> validAddress
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Follows the country of each address value, and is null when the address has none.
     */
    override val selectedCountry: LiveData<SelectableCountry?> = address.map { it.selectableCountry }

    /**
     * Collecting this is what runs the address write in addressUpdates; without a collector, saved
     * addresses never reach address.
     */
    override fun observeAddress(): Flow<Address?> = addressUpdates

    override fun observeDisplayUserDetails(): LiveData<Boolean> = displayUserDetailsState

    override fun observeAddressValidity(): LiveData<Pair<Address, Boolean>> = addressValidity

    init {
        // An exception from either load goes to DataSourceErrorHandler and ends the block, so the
        // country step below is also skipped.
        viewModelScope.launch(DataSourceErrorHandler(viewModel = this)) {
            countries = fetchCountries()
            titles = getTitleList.loadTitles()

            // Runs only after countries are loaded, because matchAddressCountry looks up the
            // loaded list.
            when (preselectUk) {
                true -> updateCountry(SelectableCountry.createUnitedKingdom())
                else -> matchAddressCountry()
            }
        }
    }

    // Replaces a country without a label by the loaded country with the same value
    private fun matchAddressCountry() {
        // Example: a country with an empty label whose value appears in countries is replaced by
        // that loaded entry; if nothing matches, firstOrNull gives null and the country is
        // cleared. A labelled or missing country keeps current, which is still set again.
        val current = address.value ?: return
        address.value = current.selectableCountry
            ?.takeIf { it.label.isEmpty() }
            ?.let { selected ->
                current.copy(selectableCountry = countries.firstOrNull { it.value == selected.value })
            }
            ?: current
    }

    /**
     * Runs on the IO dispatcher, decoding the loader's content with its Gson into
     * CountryRepository and then converting it to the selectable list.
     */
    private suspend fun fetchCountries(): List<SelectableCountry> = withContext(dispatcher.io()) {
        val source = countriesDataSource
        source.gson().fromJson(source.loadContent(), CountryRepository::class.java).toSelectableCountries()
    }

    /**
     * Only a Loaded state can count as changed; Idle and every other state give false.
     */
    private fun isAddressChanged(currentState: AddressViewState) = when (currentState) {
        is AddressViewState.Loaded -> currentState.data.toAddress() != initialAddress
        else -> false
    }

    private fun isUserDetailsChanged(currentDetails: UserDetails?): Boolean {
        return when (currentDetails) {
            // Missing details count as unchanged.
            null -> false
            else -> currentDetails.toModel() != initialUserDetailsId
        }
    }

    /**
     * True only when the current address has a country with the same value as the given one; a
     * null address or null country gives false.
     */
    override fun canSelectCountry(selectedCountry: SelectableCountry): Boolean {
        return when (val data = address.value) {
            null -> false
            else -> data.selectableCountry?.hasSameValue(selectedCountry) ?: false
        }
    }

    override fun updateCountry(country: SelectableCountry) {
        // Replaces the current address with a copy holding the new country; a null address leaves
        // nothing to change.
        // Setting the copy is what makes the LiveData notify observers of the
        // change.
        address.value = address.value?.copy(selectableCountry = country)
    }

    override fun submit() {
        // Reassigning the same value makes LiveData notify observers again, which re-runs the
        // validity chain and everything built on it.
        address.value = address.value
    }

    override fun setValidUserDetails(hasValidUserDetails: Boolean) {
        this.hasValidUserDetails.value = hasValidUserDetails
    }

    override fun updateUserDetails(userDetails: UserDetails) {
        this.userDetails.value = userDetails
    }

    override fun selectTitle(title: SelectableTitle) {
        // Changes the title on the existing object, then reassigns it so observers see the change;
        // if details are null, nothing changes and null is set again.
        userDetails.value?.title = title
        userDetails.value = userDetails.value
    }

    override fun selectCountry(country: SelectableCountry) {
        // Replaces the whole address with a fresh one for the country, whereas updateCountry
        // changes only the country.
        address.value = Address.forCountry(country)
    }

    override fun setAddress(address: Address) {
        // Mutates the caller's address object: a missing country is filled in from the current
        // address, so the country survives an address that arrives without one.
        address.selectableCountry = address.selectableCountry
            ?: this.address.value?.selectableCountry

        this.address.value = address
    }

    /**
     * create takes the per-instance values; the titles loader, dispatcher, state factory, logger
     * and customer repository are not among its parameters.
     */
    interface AddressSummaryViewModelFactory {
        fun create(
            address: Address,
            userDetails: UserDetails,
            displayUserDetails: Boolean,
            requiresUkOrCiAddress: Boolean,
            preselectUk: Boolean,
            isRegistrationAddress: Boolean,
            countriesDataSource: AcknowledgmentsLoader,
        ): AddressSummaryViewModel
    }

    companion object {}

    /**
     * Installed as the exception handler of the init coroutine; it only logs through the
     * ViewModel's logger and leaves countries and titles as they were when the failure occurred.
     */
    private class DataSourceErrorHandler(private val viewModel: AddressSummaryViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.logger.logError(
                "AddressSummaryViewModel",
                exception,
                "\uD83D\uDCA5 Reading data from data source \uD83D\uDCA5",
            )
        }
    }
}
