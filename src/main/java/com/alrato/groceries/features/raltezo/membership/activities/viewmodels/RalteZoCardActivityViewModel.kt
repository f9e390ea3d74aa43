/*
 * Turns a fetched membership and the observed user details into a RalteZoCard for the card screen,
 * and reports fetch failures as error messages. loadMemberships starts a one-shot fetch, whose
 * success feeds membershipsFlow. A combine pipeline started in init pairs that membership with the
 * latest user to build each card and pushes it into cardFlow. The screen reads cards from
 * getCardFlow and errors from getErrorMessage.
 */
package com.alrato.groceries.features.raltezo.membership.activities.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.raltezo.membership.activities.RalteZoCardViewContract
import com.alrato.groceries.features.raltezo.membership.model.RalteZoCard
import ai0.Membership
import aj0.CacheResult
import e60.AppShortcut
import e60.AppShortcutsTracker
import ho.GetMembership
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nd0.ViewLoyaltyCardEventTracker
import ld0.MembershipAnalytics
import on.FeatureToggleHelper
import qb0.Logger
import r70.ErrorHandler
import t80.ErrorMessage
import jw.GetUserDetails

class RalteZoCardActivityViewModel(
    savedStateHandle: SavedStateHandle,
    getUserDetails: GetUserDetails,
    private val getMembership: GetMembership,
    private val customerId: () -> Int,
    private val appShortcutsTracker: AppShortcutsTracker,
    private val viewLoyaltyCardEventTracker: ViewLoyaltyCardEventTracker,
    private val membershipAnalytics: MembershipAnalytics,
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger,
    private val errorHandler: ErrorHandler,
) : ViewModel(), RalteZoCardViewContract {

    private val membershipsFlow = MutableSharedFlow<Membership>()
    private val errorMessage = MutableLiveData<ErrorMessage?>()
    private val cardFlow = MutableSharedFlow<RalteZoCard>()
    /**
     * The saved-state entry must be present when the view model is created; if it is missing, !!
     * throws and construction fails.
     */
    private val firebaseScreen: String = savedStateHandle.get<String>(FIREBASE_SCREEN_KEY)!!

    init {
        // combine emits nothing until both the memberships flow and the user flow have produced a
        // value, then rebuilds the card whenever either one changes.
        combine(membershipsFlow, getUserDetails.observe()) { membership, user ->
            RalteZoCard(
                name = user.name,
                number = membership.number,
                type = RalteZoCard.CardType.fromKey(membership.type),
                customerId = customerId(),
            )
        }
            .distinctUntilChanged()
            .onEach { getCardFlow().emit(it) }
            .catch { logger.e(TAG, it, "Error fetching myW card data") }
            .launchIn(viewModelScope)
    }

    private fun fetchMemberships() {
        viewModelScope.launch {
            when (val membership = getMembership.fetch()) {
                is CacheResult.Failure -> {
                    logger.e(TAG, membership.throwable, "💥 Error while fetching memberships 💥")
                    // An error is posted only when the handler maps the throwable to a message;
                    // otherwise the failure is only logged.
                    errorHandler.messageFor(membership.throwable)?.let { getErrorMessage().postValue(it) }
                }
                is CacheResult.Success -> membershipsFlow.emit(membership.value)
            }
        }
    }

    override fun trackScreenView() {
        membershipAnalytics.trackScreen(firebaseScreen)
    }

    override fun addAppShortcut() {
        appShortcutsTracker.track(AppShortcutsTracker.Add(AppShortcut.MY_ALRATO))
    }

    /**
     * cardFlow has no replay, so a collector sees only cards emitted after it starts collecting.
     */
    override fun getCardFlow(): MutableSharedFlow<RalteZoCard> = cardFlow

    override fun getErrorMessage(): MutableLiveData<ErrorMessage?> = errorMessage

    override fun loadMemberships() = fetchMemberships()

    companion object {
        private const val TAG = "RalteZoCardActivityViewModel"
        private const val FIREBASE_SCREEN_KEY = "firebaseScreen"
    }
}
