/*
 * Checks whether a UK address can be served by delivery or collection and publishes the outcome
 * through LiveData for the registration screen. fillAddress validates the country and postcode,
 * asks for delivery branches first and only then for collection branches, and writes a
 * SupportState plus the nearest collection branch's name and distance. At construction two boolean
 * LiveData are seeded with false and the authenticator's login state is mirrored into
 * observeIsLoading. Rx lookups are held in disposables and cancelled in onCleared, while the auth
 * collection ends with viewModelScope.
 */
package app.onboarding4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events7.SignUpEvent
import app.auth4.AuthClient
import app.branch2.BranchRepository
import app.featuretoggle.FeatureToggleHelper
import app.loyalty.presentation.PreselectedMembershipAddress
import io.reactivex.rxjava3.kotlin.addTo
import app.utils2.removeSpaces
import app.validation.Validator
import address.summary.SupportState
import address2.toCachedAddress
import com.google.gson.JsonSyntaxException
import com.alrato.groceries.features.registration.activities.RegistrationView
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry
import com.alrato.sdk.services.authenticator.model.isLoggedIn
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import registration.GetGetStartedOnboardingVariant
import schedulers.RxSchedulers

internal class FulfilmentCheckViewModel(
    authenticator: AuthClient,
    getGetStartedOnboardingVariant: GetGetStartedOnboardingVariant,
    featureToggleHelper: FeatureToggleHelper,
    private val branchService: BranchRepository,
    private val rxSchedulers: RxSchedulers,
    private val signUpEventTracker: SignUpEvent
) : ViewModel(), RegistrationView {
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction; true whenever findStatus returns any non-null value, and it is
     * what shouldShowBack reports.
     */
    private val isGetStartedVariant = getGetStartedOnboardingVariant.findStatus() != null
    private val availabilityState = MutableLiveData<SupportState>()
    private val branchName = MutableLiveData<String>()
    private val branchDistance = MutableLiveData<Float>()
    private val loggedInState = MutableLiveData<Boolean>()
    private val redirectScreen = MutableLiveData<Pair<String, String?>>()
    private val loadingState = MutableLiveData<Boolean>()
    private val featureEnabled = featureToggleHelper.isOauthFlagEnabled

    init {
        // Seeding false gives observers a defined value before the authenticator emits its first
        // state.
        observeLoadingState().value = false
        observeIsLoading().value = false

        viewModelScope.launch {
            authenticator
                .states
                .collect { viewModelState ->
                    val isLoggedIn = viewModelState.isLoggedIn()
                    // Setting a LiveData notifies observers even with an equal value, so the check
                    // suppresses repeat emissions of the same login state.
                    if (observeIsLoading().value != isLoggedIn) {
                        observeIsLoading().value = isLoggedIn
                    }
                }
        }
    }

    override fun navigateTo(targetScreen: String, redirectToScreen: String?) {
        // Uses setValue, so callers must be on the main thread.
        observeResults().value = Pair(targetScreen, redirectToScreen)
    }

    override fun shouldShowBack(): Boolean {
        return isGetStartedVariant
    }

    /**
     * Holds the nearest collection branch name written by fillAddress, not an error text.
     */
    override fun observeErrorMessage(): MutableLiveData<String> {
        return branchName
    }

    /**
     * Holds the nearest collection branch distance written by fillAddress.
     */
    override fun observeProgress(): MutableLiveData<Float> {
        return branchDistance
    }

    override fun observeIsLoading(): MutableLiveData<Boolean> {
        return loggedInState
    }

    override fun observeResults(): MutableLiveData<Pair<String, String?>> {
        return redirectScreen
    }

    fun observeLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    override fun onRetryRequested() {
        // Only records a tracking event; no lookup is re-run here.
        this.signUpEventTracker.track()
    }

    override fun isEnabled(): Boolean {
        return featureEnabled
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels any postcode lookup still running, so its callbacks cannot write LiveData after
        // the ViewModel is cleared.
        disposables.dispose()
    }

    override fun selectCountry(country: SelectableCountry) {
        // GB leaves the current state untouched; any other country becomes UNSUPPORTED_COUNTRY.
        if (country.value == "GB") return

        observeUiState().value = SupportState.UNSUPPORTED_COUNTRY
    }

    override fun observeUiState(): MutableLiveData<SupportState> {
        return availabilityState
    }

    override fun fillAddress(address: Address) {
        // A null country also takes this branch and yields NONE.
        if (address.selectableCountry?.value != "GB") {
            observeUiState().value = SupportState.NONE
            return
        }

        // Mutates the caller's address, e.g. "SW1A 1AA" becomes "SW1A1AA" before validation and
        // both lookups.
        address.postcode = address.postcode.removeSpaces()

        // A non-null validator result is treated as a rejection, so no network call is made.
        if (Validator.PostcodeValidator().validate(address.postcode) != null) {
            observeUiState().value = SupportState.NONE
            return
        }

        // Collection branches are only looked up when no delivery branch serves the postcode
        branchService
            .findBranchesByPostCode(address.postcode, FulfilmentType.DELIVERY)
            .doOnNext {
                // This runs upstream of observeOn, on the io scheduler, hence postValue; the
                // filter then drops this emission, so the subscribe callback never runs and
                // DELIVERY stays.
                if (it.branches.isNotEmpty()) {
                    observeUiState().postValue(SupportState.DELIVERY)
                }
            }
            .filter { it.branches.isEmpty() }
            .flatMap { branchService.rallaNix(address.postcode, FulfilmentType.COLLECTION, ServiceType.GROCERY) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.main())
            .subscribe({
                // Keys off totalCount, not the list, so a count of 3 with an empty list still
                // gives COLLECTION but leaves name and distance unchanged.
                if (it.totalCount != 0) {
                    it.branches.firstOrNull()?.let { branch ->
                        observeProgress().value = branch.distance
                        observeErrorMessage().value = branch.branch.name
                    }
                    observeUiState().value = SupportState.COLLECTION
                } else {
                    observeUiState().value = SupportState.NONE
                }
            }, {
                // A malformed JSON response counts as no service (NONE); any other failure becomes
                // ERROR.
                observeUiState().value = when (it) {
                    is JsonSyntaxException -> SupportState.NONE
                    else -> SupportState.ERROR
                }
            })
            .addTo(this.disposables)
    }

    override fun buildSaveRequest(address: Address?, userDetails: UserDetails?): PreselectedMembershipAddress {
        // Each require throws IllegalArgumentException with its message when its argument is null.
        require(address != null) { "Address cannot be null at this point" }
        require(userDetails != null) { "UserDetails cannot be null at this point" }

        return PreselectedMembershipAddress(
            address.toCachedAddress(userDetails),
            true
        )
    }

    companion object
}
