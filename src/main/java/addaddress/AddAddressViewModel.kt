/*
 * Runs the add-address screen's two jobs: saving an address and checking a postcode for delivery
 * branches. Each job launches in viewModelScope, does its repository call on dispatchers.io() and
 * handles the result back on the launching context. Save outcomes go out once through events as
 * AddressResult. Postcode checks move state through SupportState values. showLoading only sets
 * LOADING, and a later postcode check overwrites it with its outcome.
 */
package addaddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.summary.SupportState
import app.bookslot.address.AddressResult
import app.branch2.BranchRepository
import app.customer.address.AddressSaver
import app.dispatch.DispatcherProvider
import app.utils2.removeSpaces
import app.validation.Validator
import com.alrato.identity.registration.domain.model.Address
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.sdk.services.branch.model.FulfilmentType
import error.handling.ErrorHandlerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext
import logging.Logger

class AddAddressViewModel(
    private val addAddress: AddressSaver,
    private val branchService: BranchRepository,
    private val dispatchers: DispatcherProvider,
    private val errorHandler: ErrorHandlerImpl,
    private val logger: Logger,
) : ViewModel() {

    private val mutableState = MutableLiveData<SupportState>()
    /**
     * With default settings this flow has no replay, so a result emitted while nothing is
     * collecting is dropped.
     */
    private val mutableEvents = MutableSharedFlow<AddressResult>()

    val state: LiveData<SupportState> = mutableState
    val events: Flow<AddressResult> = mutableEvents

    fun saveAddress(address: Address, userDetails: UserDetails) {
        viewModelScope.launch {
            try {
                // The country passed to the saver is always "GB", whatever the address holds.
                val result = withContext(dispatchers.io()) {
                    addAddress.addAddress(
                        address = address,
                        userDetails = userDetails,
                        selectableCountry = "GB"
                    )
                }
                logger.logDebug(TAG, message = "Address added with success.")
                mutableEvents.emit(AddressResult.AddedAddress(result))
            } catch (error: Exception) {
                logger.logError(TAG, error, message = "💥 Error adding address.")
                // If classify returns null, the coroutine ends without emitting anything, so the
                // screen receives no error event for that failure.
                val resultType = errorHandler.classify(error) ?: return@launch
                mutableEvents.emit(AddressResult.Error(resultType.isNetworkError))
            }
        }
    }

    fun showLoading() {
        mutableState.value = SupportState.LOADING
    }

    fun validatePostcode(address: Address) {
        // The caller's Address is changed in place, so the validator, the branch lookup and the
        // caller all see the postcode with its spaces removed.
        address.postcode = address.postcode.removeSpaces()
        // A non-null validation result means the postcode is invalid.
        if (Validator.PostcodeValidator().validate(address.postcode) != null) {
            // An invalid postcode ends at NONE without any branch lookup.
            mutableState.value = SupportState.NONE
            return
        }

        // Maps any failure of the lookup to ERROR. This includes awaitFirst throwing
        // NoSuchElementException when the stream completes without an item.
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            logger.logError(TAG, error, message = "💥 Error validating address 💥")
            mutableState.value = SupportState.ERROR
        }

        viewModelScope.launch(exceptionHandler) {
            val response = withContext(dispatchers.io()) {
                branchService.findBranchesByPostCode(address.postcode, FulfilmentType.DELIVERY).awaitFirst()
            }
            // An empty branch list gives NONE, and one or more branches gives DELIVERY.
            mutableState.value = if (response.branches.isEmpty()) {
                SupportState.NONE
            } else {
                SupportState.DELIVERY
            }
        }
    }

    companion object {
        private const val TAG = "AddAddressFragmentViewModel"
    }
}
