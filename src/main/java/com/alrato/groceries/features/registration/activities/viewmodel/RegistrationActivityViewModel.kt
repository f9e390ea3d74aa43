/*
 * Holds the registration screen's state as LiveData and decides whether an address can be served.
 * checkAddress formats and validates a GB postcode, looks for delivery branches first and falls
 * back to grocery collection branches, then publishes a FulfilmentState plus the nearest branch's
 * name and distance. An authenticator flow keeps the logged-in flag current for the life of the
 * ViewModel. Rx subscriptions from address checks are gathered in one CompositeDisposable and
 * released in onCleared.
 */
package com.alrato.groceries.features.registration.activities.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ax.GetStartedOnboardingVariant
import c60.SignUpEventTracker
import com.google.gson.JsonSyntaxException
import com.alrato.groceries.features.address.model.Address
import com.alrato.groceries.features.registration.activities.RegistrationActivityContract
import com.alrato.groceries.features.registration.address.country.model.SelectableCountry
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import dk0.BranchService
import kc0.RegistrationRequestResult
import kotlinx.coroutines.launch
import o20.FulfilmentState
import on.FeatureToggleHelper
import rp0.RxSchedulers
import sq.RegistrationRequestFactory
import st0.addTo
import tm.TrackerHelper
import v70.PostcodeValidator
import ws0.CompositeDisposable
import yj0.Authenticator
import zl.PostcodeFormatter

class RegistrationActivityViewModel(
    authenticator: Authenticator,
    getGetStartedOnboardingVariant: GetStartedOnboardingVariant,
    featureToggleHelper: FeatureToggleHelper,
    private val branchService: BranchService,
    private val rxSchedulers: RxSchedulers,
    private val signUpEventTracker: SignUpEventTracker
) : ViewModel(), RegistrationActivityContract {
    /**
     * Owns every subscription started by checkAddress so that onCleared can cancel any branch
     * lookups still running.
     */
    private val disposable = CompositeDisposable()

    private val fulfilmentStateLiveData: MutableLiveData<FulfilmentState> = MutableLiveData()
    private val branchNameLiveData: MutableLiveData<String> = MutableLiveData()
    private val distanceLiveData: MutableLiveData<Float> = MutableLiveData()
    private val loggedInLiveData = MutableLiveData<Boolean>()
    private val redirectLiveData: MutableLiveData<Pair<String, String?>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Both flags are read once when the ViewModel is built and do not change afterwards.
     */
    private val getStartedOnboardingEnabled = getGetStartedOnboardingVariant.variant() != null
    private val featureEnabled = featureToggleHelper.isEnabled()

    init {
        // set default value for loading state
        loadingLiveData.value = false

        // set loggedInLiveData default value, then keep it in sync with the authenticator
        loggedInLiveData.value = false
        // The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            authenticator.authenticationState()
                .collect { authState ->
                    val loggedIn = authState.isLoggedIn()
                    // Writing only on a change means observers are not notified again when the
                    // same login state arrives repeatedly.
                    if (loggedInLiveData.value != loggedIn) {
                        loggedInLiveData.value = loggedIn
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    override fun buildRegistrationRequest(
        address: Address?,
        userDetails: UserDetails?
    ): RegistrationRequestResult {
        // Both checks throw IllegalArgumentException with the given message when a value is null,
        // so callers must have collected both before building the request.
        requireNotNull(address) { "Address cannot be null at this point" }
        requireNotNull(userDetails) { "UserDetails cannot be null at this point" }
        // The flag passed with the request is always true here.
        return RegistrationRequestResult(
            RegistrationRequestFactory.create(address, userDetails),
            true
        )
    }

    override fun navigateToScreen(targetScreen: String, redirectToScreen: String?) {
        // The screen to open and the optional screen to redirect to afterwards travel together as
        // one value for the observer.
        redirectLiveData.value = Pair(targetScreen, redirectToScreen)
    }

    override fun checkAddress(address: Address) {
        // Any country other than GB, or no country at all, ends the check at once with NONE.
        if (address.country?.value != "GB") {
            fulfilmentStateLiveData.value = FulfilmentState.NONE
            return
        }
        // The formatted postcode is written back into the caller's Address, so both branch lookups
        // use the formatted value.
        address.postcode = PostcodeFormatter.format(address.postcode)
        // A non-null result from the validator counts as invalid, and no network lookup is made.
        if (PostcodeValidator().validate(address.postcode) != null) {
            fulfilmentStateLiveData.value = FulfilmentState.NONE
            return
        }

        branchService.getBranchesByFulfilment(address.postcode, FulfilmentType.DELIVERY)
            .doOnSuccess {
                // This runs on the io scheduler before observeOn, which is why it uses postValue
                // rather than setting value.
                if (it.branches.isNotEmpty()) {
                    fulfilmentStateLiveData.postValue(FulfilmentState.DELIVERY)
                }
            }
            .filter { it.branches.isEmpty() }
            .flatMap {
                // Reached only when the delivery lookup found no branches, because the filter ends
                // the chain otherwise. The success handler below therefore handles only collection
                // results.
                branchService.getBranchesByFulfilmentAndService(
                    address.postcode,
                    FulfilmentType.COLLECTION,
                    ServiceType.GROCERY
                )
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe(
                { branchesByFulfilmentResponse ->
                    if (branchesByFulfilmentResponse.totalCount != 0) {
                        // For example, no delivery branches and a collection totalCount of 3
                        // publish the first listed branch's distance and name and set COLLECTION.
                        // If the list is empty despite a non-zero count, only the state is set.
                        branchesByFulfilmentResponse.branches.firstOrNull()?.let {
                            distanceLiveData.value = it.distance
                            branchNameLiveData.value = it.branch.name
                        }
                        fulfilmentStateLiveData.value = FulfilmentState.COLLECTION
                    } else {
                        fulfilmentStateLiveData.value = FulfilmentState.NONE
                    }
                },
                {
                    // A response that cannot be parsed is treated like "no service" (NONE), while
                    // any other failure reports ERROR.
                    fulfilmentStateLiveData.value = when (it) {
                        is JsonSyntaxException -> FulfilmentState.NONE
                        else -> FulfilmentState.ERROR
                    }
                }
            )
            .addTo(disposable)
    }

    override fun getFulfilmentState(): MutableLiveData<FulfilmentState> = fulfilmentStateLiveData
    override fun getBranchName(): MutableLiveData<String> = branchNameLiveData
    /**
     * Selecting GB leaves the current fulfilment state unchanged. Only other countries set
     * UNSUPPORTED_COUNTRY.
     */
    override fun onCountrySelected(country: SelectableCountry) {
        if (country.value != "GB") {
            fulfilmentStateLiveData.value = FulfilmentState.UNSUPPORTED_COUNTRY
        }
    }

    override fun getDistance() = distanceLiveData
    override fun getLoggedIn(): MutableLiveData<Boolean> = loggedInLiveData
    override fun getRedirect(): MutableLiveData<Pair<String, String?>> = redirectLiveData
    override fun isGetStartedOnboardingEnabled() = getStartedOnboardingEnabled
    override fun isFeatureEnabled() = featureEnabled

    override fun trackSignUp() {
        TrackerHelper.track(signUpEventTracker)
    }

    companion object
}
