/*
 * Backs the join screen. navigateToScreen publishes the next screen through LiveData, getUrl
 * returns the provider's URL, and entry events go to the tracker. saveToGooglePay launches a
 * coroutine in viewModelScope. It reads the first cached customer details, then the membership,
 * and builds a RalteZoCard only when both are present and the membership is active. If so it saves
 * the card with the caller's activity and request code; otherwise it logs a warning. Exceptions in
 * that coroutine reach ExceptionHandler, which logs them.
 */
package com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.activities.viewmodel

import android.app.Activity
import ai0.Membership
import aj0.unwrap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bl0.UrlProvider
import com.alrato.groceries.features.raltezo.membership.model.RalteZoCard
import com.alrato.groceries.features.raltezo.membership.model.RalteZoCard.CardType
import com.alrato.groceries.features.raltezo.nomembership.joinmywaitrose.activities.JoinRalteZoView
import ho.GetMembership
import jw.GetCachedCustomerDetails
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import lw.SaveRalteZoCardToGooglePay
import qb0.Logger
import wp0.GetCustomerId
import z50.RalteZoEventTracker

class JoinRalteZoActivityViewModel(
    private val getCachedCustomerDetails: GetCachedCustomerDetails,
    private val getMembership: GetMembership,
    private val getCustomerId: GetCustomerId,
    private val saveRalteZoCardToGooglePay: SaveRalteZoCardToGooglePay,
    private val urlProvider: UrlProvider,
    private val registerForRalteZoEventTracker: RalteZoEventTracker,
    private val logger: Logger,
) : ViewModel(), JoinRalteZoView {

    /**
     * Holds the most recent screen name requested through navigateToScreen, for observers to react
     * to.
     */
    private val targetScreenLiveData = MutableLiveData<String>()

    /**
     * Checks whether the given membership exists and is in an active status.
     *
     * @param membership Membership linked to the customer
     * @return true if the membership is present and active
     */

    private fun isMembershipActive(membership: Membership?): Boolean {
        return membership != null && membership.isActive
    }

    override fun getTargetScreenLiveData(): MutableLiveData<String> {
        return targetScreenLiveData
    }

    override fun getUrl(): String {
        return urlProvider.url
    }

    override fun logEntryEvent(source: String, isCaldeTiaFlow: Boolean) {
        registerForRalteZoEventTracker.track(
            RalteZoEventTracker.Entry(
                source,
                isCaldeTiaFlow,
            ),
        )
    }

    override fun saveToGooglePay(activity: Activity, requestCode: Int) {
        viewModelScope.launch(createExceptionHandler()) {
            // Only the first emission is used; a flow that ends without emitting yields null.
            val customerDetails = getCachedCustomerDetails().firstOrNull()
            val membership = getMembership().unwrap()
            // The extra membership null check lets the compiler smart-cast, since the check inside
            // isMembershipActive is not visible at this point.
            val card: RalteZoCard? = if (isMembershipActive(membership) && customerDetails != null && membership != null) {
                // getCustomerId is called only when a card is actually built.
                RalteZoCard(
                    cardHolderId = customerDetails.id,
                    membershipId = membership.cardNumber,
                    cardType = CardType.from(membership.cardType),
                    customerId = getCustomerId(),
                )
            } else {
                null
            }

            // also returns the non-null card, so the elvis branch runs only when no card was
            // built.
            card?.also {
                logger.debug(TAG, msg = "Building loyalty wallet object")
                saveRalteZoCardToGooglePay.save(
                    card = it,
                    activity = activity,
                    requestCode = requestCode,
                )
            } ?: run {
                logger.warning(TAG, msg = "Unable to create RalteZoCard instance!")
            }
        }
    }

    override fun navigateToScreen(targetScreen: String) {
        // LiveData's value setter must be called on the main thread.
        getTargetScreenLiveData().value = targetScreen
    }

    private fun createExceptionHandler(): CoroutineExceptionHandler = ExceptionHandler(this)

    /**
     * Any failure from unwrap, getCustomerId or save ends the coroutine here. It is logged without
     * a retry, and the exception does not propagate further.
     */
    private class ExceptionHandler(
        private val model: JoinRalteZoActivityViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.logger.error(TAG, exception, msg = "💥 Error saving to google pay. 💥")
        }
    }

    companion object {
        private const val TAG = "JoinRalteZoActivityViewModel"
    }
}
